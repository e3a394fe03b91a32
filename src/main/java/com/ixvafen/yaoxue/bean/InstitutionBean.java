/*
 * Holds one institution list entry as nine string fields covering identity, logo, address,
 * distance, category, course count and coordinates. Accessors store and return values unchanged,
 * so numeric values arrive as text.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 机构列表项, lat/lng为字符串
 */
public class InstitutionBean extends BaseBean {
    private String id;
    private String name;
    private String logo;
    private String address;
    /**
     * Distance is kept as text, and its unit is not defined here, so values can only be compared
     * after parsing.
     */
    private String distance;
    private String category;
    /**
     * The course count is a string; display can use it directly, but arithmetic needs parsing.
     */
    private String course_nums;
    /**
     * Both coordinates must be parsed before use, and either may be null.
     */
    private String lat;
    private String lng;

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCourse_nums() {
        return course_nums;
    }

    public void setCourse_nums(String course_nums) {
        this.course_nums = course_nums;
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
}
