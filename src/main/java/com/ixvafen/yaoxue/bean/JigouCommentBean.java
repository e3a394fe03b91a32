/*
 * Holds one review of an institution: the reviewer's avatar and nickname, a score, a time, the
 * text, attached image addresses and a reply text. It implements Serializable, which JigouInfoBean
 * relies on because that class serializes its comment_list.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.io.Serializable;

/**
 * 机构评论
 */
public class JigouCommentBean extends BaseBean implements Serializable {
    private String head_img;
    private String nickname;
    /**
     * Score is a float, so it defaults to 0.0 when absent and can hold fractional ratings.
     */
    private float score;
    private String time;
    private String content;
    /**
     * The image array may be null or empty; the setter stores the caller's array as is.
     */
    private String[] image;
    private String reply_content;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getImage() {
        return image;
    }

    public void setImage(String[] image) {
        this.image = image;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
}
