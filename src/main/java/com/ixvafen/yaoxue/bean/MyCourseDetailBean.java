/*
 * Holds the detail of one purchased course: name, hours, consult and class times, order time,
 * price, number, use and refund state, an intro and an array of images. Every value passes through
 * getters and setters untouched, so parsing and display rules belong to the callers.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 我的课程详情
 */
public class MyCourseDetailBean extends BaseBean {
    private String name;
    private String total_hours;
    private String consult_time;
    private String class_time;
    private String create_time;
    private String price;
    private String number;
    /**
     * is_use and refund_status are uninterpreted strings; test them by string comparison so that a
     * null value simply fails the match.
     */
    private String is_use;
    private String refund_status;
    private String intro;
    /**
     * An array of image addresses that is null when absent; code showing a gallery must guard
     * against both null and an empty array.
     */
    private String[] image;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String[] getImage() {
        return image;
    }

    public void setImage(String[] image) {
        this.image = image;
    }
}
