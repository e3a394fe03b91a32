/*
 * Holds one course from the user's collection as six strings, mirroring a course list entry
 * without its area but with an added time string.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 收藏的课程
 */
public class CollectedCourseBean extends BaseBean {
    private String id;
    private String name;
    private String image;
    private String price;
    /**
     * Total hours is kept as text, and the setter does not check that it is numeric.
     */
    private String total_hours;
    /**
     * Time is stored as given, with no parsing or format check.
     */
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
