/*
 * Declares three paged keyword searches, each given the search word and page as strings.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

public interface SearchPresenter {


    public void doGetSearchtList(String word, String page);

    public void doGetSearchKCList(String word, String page);

    public void doGetSearchBookList(String word, String page);


}
