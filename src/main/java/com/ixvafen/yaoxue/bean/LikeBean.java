/*
 * Carries the message_id string linked to a like, with a plain getter and setter and no checks.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 点赞结果
 */
public class LikeBean extends BaseBean {
    private String message_id;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
}
