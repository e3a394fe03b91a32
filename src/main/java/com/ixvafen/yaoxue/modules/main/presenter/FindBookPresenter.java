package com.ixvafen.yaoxue.modules.main.presenter;

public interface FindBookPresenter {

    void doGetMenuList();
    /**
     * The filters and p are passed through unchanged, all as strings.
     */
    void doGetBookList(String major_id, String category_id,String p);
}
