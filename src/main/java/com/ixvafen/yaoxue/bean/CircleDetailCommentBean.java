/*
 * Holds one reply to a circle post: the author's nickname and avatar, the text, a like count, the
 * like state and a time. All fields are strings except is_like, which is an int.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 圈子帖子的回复, is_like为0/1
 */
public class CircleDetailCommentBean extends BaseBean {
    private String id;
    private String nickname;
    private String head_img;
    private String content;
    /**
     * The like count is stored as text, so showing it needs no parsing but changing it does.
     */
    private String like;
    /**
     * Being a primitive int, it defaults to 0 when never set, unlike the string fields, which
     * default to null.
     */
    private int is_like;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
