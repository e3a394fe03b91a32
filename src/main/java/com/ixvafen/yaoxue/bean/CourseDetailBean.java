/*
 * Carries the full record of one course: schedule text, price, description, location, owning
 * institution, collection state and image addresses. It extends BaseBean and implements
 * Serializable, so all fields, including the String array, must stay serializable for the bean to
 * be passed that way. Accessors store and return references without copying or validation.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.io.Serializable;

/**
 * 课程详情
 */
public class CourseDetailBean extends BaseBean implements Serializable {
    private String id;
    private String name;
    private String total_hours;
    private String consult_time;
    private String class_time;
    private String price;
    private String intro;
    private String address;
    /**
     * Latitude and longitude are strings, so map code must parse them, and a null or non-numeric
     * value will fail there rather than here.
     */
    private String lat;
    private String lng;
    /**
     * Institution id and name are stored separately, and nothing ties them to each other or to a
     * loaded institution record.
     */
    private String institution_id;
    private String institution_name;
    /**
     * The collection flag and collect_id are independent strings, and nothing here keeps them in
     * step.
     */
    private String is_collect;
    private String collect_id;
    /**
     * setImage keeps the caller's array, so later edits to it show through getImage.
     */
    private String[] image;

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

    public String getTotal_hours() {
        return total_hours;
    }

    public void setTotal_hours(String total_hours) {
        this.total_hours = total_hours;
    }

    public String getConsult_time() {
        return consult_time;
    }

    public void setConsult_time(String consult_time) {
        this.consult_time = consult_time;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getInstitution_id() {
        return institution_id;
    }

    public void setInstitution_id(String institution_id) {
        this.institution_id = institution_id;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String[] getImage() {
        return image;
    }

    public void setImage(String[] image) {
        this.image = image;
    }
}
