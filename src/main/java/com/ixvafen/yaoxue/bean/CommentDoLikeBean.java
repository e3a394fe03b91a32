/*
 * Holder for one int id with a getter and setter. It does not extend BaseBean, so its toString is
 * Object's.
 */
package com.ixvafen.yaoxue.bean;

public class CommentDoLikeBean {
    private int message_reply_id;

    public int getMessage_reply_id() {
        return message_reply_id;
    }

    public void setMessage_reply_id(int message_reply_id) {
        this.message_reply_id = message_reply_id;
    }
}
