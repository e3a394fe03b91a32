/*
 * Holds the view that a subclass assigns; after detachView, mView is null.
 */
package com.ixvafen.yaoxue.base;

/**
 * Presenter基类: 子类在自己的构造方法里给mView赋值, 页面销毁时detachView置空
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected V mView;

    public void detachView() {
        mView = null;
    }
}
