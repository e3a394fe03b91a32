/*
 * A generic reply envelope. Gson fills status, info and data by reflection, since there are no
 * setters, and callers read them through the getters.
 */
package com.ixvafen.yaoxue.common.http;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 服务器返回的外层结构: {"status":..,"info":..,"data":..}
 * status 1 成功, -1 非法请求, -2 登录信息过期
 */
public class HttpResult<T> extends BaseBean {

    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
