/*
 * Holds one course in the user's course list: order number, title, image, price, total hours and
 * two flags. All are strings, and the accessors apply no checks.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 我的课程, is_use/is_comment为"0"/"1"
 */
public class MyCourseBean extends BaseBean {
    private String order_no;
    private String name;
    private String image;
    private String price;
    /**
     * total_hours is text, so it must be parsed before any arithmetic.
     */
    private String total_hours;
    /**
     * is_use and is_comment are strings, not booleans: compare with "1".equals(value), which also
     * treats null as not set.
     */
    private String is_use;
    private String is_comment;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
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

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }
}
