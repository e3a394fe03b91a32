/*
 * Generic wrapper carrying one payload of type T in info. The field is package-visible as well as
 * exposed through its accessors.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * info节点
 */
public class InfoResult<T> extends BaseBean {
    T info;

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }
}
