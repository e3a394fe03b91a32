/*
 * Holds the detail record of one institution: identity, logo, address, traffic text, description,
 * coordinates, image addresses and a list of reviews. Because it implements Serializable, the List
 * implementation placed in comment_list and each JigouCommentBean in it must also be serializable,
 * or serializing the whole bean fails.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 机构详情
 */
public class JigouInfoBean extends BaseBean implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String address;
    private String traffic;
    private String intro;
    /**
     * Coordinates are strings, so map display must parse them and cope with null.
     */
    private String lat;
    private String lng;
    private String[] image;
    /**
     * The setter keeps the given list, so later changes to it are visible through getComment_list;
     * an empty or null list means no reviews are held.
     */
    private List<JigouCommentBean> comment_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String[] getImage() {
        return image;
    }

    public void setImage(String[] image) {
        this.image = image;
    }

    public List<JigouCommentBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<JigouCommentBean> comment_list) {
        this.comment_list = comment_list;
    }
}
