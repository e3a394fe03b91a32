/*
 * Callback contract for a view that is told when logout succeeds.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;

public interface MyView extends BaseView {

    void onLogoutSuccess();
}
