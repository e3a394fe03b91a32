/*
 * Click event for a circle message: a style code, REVIEW_CLICK or IS_LIKE_CLICK, plus the like
 * payload for like clicks.
 */
package com.ixvafen.yaoxue.common.event;

public class CircleMsgClickEvent {
    public static final int REVIEW_CLICK=1;
    public static final int IS_LIKE_CLICK=0;
    public int clickEventStyle;
    public IsLikeClickEvent isLikeClickEvent;

    public CircleMsgClickEvent(int clickEventStyle,IsLikeClickEvent isLikeClickEvent) {
        this.clickEventStyle = clickEventStyle;
        this.isLikeClickEvent=isLikeClickEvent;
    }
    /**
     * Leaves isLikeClickEvent null, so handlers must check the style before reading it.
     */
    public CircleMsgClickEvent(int clickEventStyle) {
        this.clickEventStyle = clickEventStyle;
    }
}
