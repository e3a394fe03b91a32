/*
 * Carries one course list entry as six string fields with plain getters and setters; none of them
 * parse or validate, so unset fields return null.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 课程列表项
 */
public class CourseBean extends BaseBean {
    private String id;
    private String name;
    private String image;
    /**
     * Price and total_hours are both strings, so sorting or summing them requires parsing first.
     */
    private String price;
    private String total_hours;
    /**
     * Area is an opaque string, and this class does not interpret its meaning.
     */
    private String area;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_hours() {
        return total_hours;
    }

    public void setTotal_hours(String total_hours) {
        this.total_hours = total_hours;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
