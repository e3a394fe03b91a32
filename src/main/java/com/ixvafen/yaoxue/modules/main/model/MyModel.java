/*
 * Declares the logout operation for the current user's data.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 我的数据
 */

public interface MyModel {

    /**
     * Takes mid and token explicitly, and its untyped result arrives as Object.
     */
    void logout(String mid, String token, MySubscriber<Object> subscriber);

}
