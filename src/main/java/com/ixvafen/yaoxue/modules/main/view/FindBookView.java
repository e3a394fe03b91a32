/*
 * Callback contract for a book-browsing view, which receives a loaded book list and, through a
 * separate call, a menu result.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.MenuBookResult;

import java.util.List;

public interface FindBookView extends BaseView {

    void onGetBookListSuccess(List<BookBean> bookBeans);

    void onGetMenuListSuccess(MenuBookResult menuBookResult);
}
