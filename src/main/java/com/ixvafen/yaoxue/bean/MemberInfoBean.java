/*
 * Holds a member's profile as three strings: a nickname, a sex code and an avatar address. The
 * setter stores the sex code as given and accepts any value, not only the two codes.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 会员资料, sex "0"男 "1"女, url为头像地址
 */
public class MemberInfoBean extends BaseBean {
    private String nickname;
    private String sex;
    private String url;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
