/*
 * Like-click payload holding the like flag as a string and the message id.
 */
package com.ixvafen.yaoxue.common.event;

public class IsLikeClickEvent {
    public String isLikeFlag;
    public String msg_id;

    public IsLikeClickEvent(String isLikeFlag, String msg_id) {
        this.isLikeFlag = isLikeFlag;
        this.msg_id = msg_id;
    }
}
