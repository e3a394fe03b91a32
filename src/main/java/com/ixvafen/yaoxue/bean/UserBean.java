/*
 * Holds the logged-in user's mid, token, login name, nickname and avatar image as plain strings,
 * without validation.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 登录用户信息(login的info节点)
 */
public class UserBean extends BaseBean {
    private String mid;
    /**
     * The token is stored as given; this class neither refreshes nor clears it, so replacing the
     * session means setting a new value or building a new bean.
     */
    private String token;
    private String login_name;
    private String nickname;
    private String head_img;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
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
}
