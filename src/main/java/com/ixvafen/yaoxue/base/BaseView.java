/*
 * Callbacks a view implements to show an error message and toggle a loading indicator.
 */
package com.ixvafen.yaoxue.base;

public interface BaseView {
    void showErrorMsg(String errorMsg);

    void showLoading();

    void hideLoading();

}
