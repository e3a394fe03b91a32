/*
 * Gives subclasses a toString that serializes their fields with a fresh Gson instance.
 */
package com.ixvafen.yaoxue.base;

import com.google.gson.Gson;

/**
 * 简单数据bean的基类，toString输出JSON
 */
public class BaseBean {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
