/*
 * Callback contract for a view that is told when posting a review succeeds.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;

public interface CircleMsgCmetReviewView extends BaseView {
    void doPostReviewSuccess();
}
