/*
 * Event carrying the collected book whose entry should be deleted.
 */
package com.ixvafen.yaoxue.common.event;

import com.ixvafen.yaoxue.bean.CollectedBookBean;

public class DeleteBookEvent {

    public CollectedBookBean collectedBookBean;

    public DeleteBookEvent(CollectedBookBean collectedBookBean) {
        this.collectedBookBean = collectedBookBean;
    }
}
