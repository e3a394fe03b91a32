/*
 * Holds one book in the user's book list: order number, title, cover image, author, publisher and
 * price. All are strings with plain getters and setters and no checks, so any field may be null
 * when the source leaves it out.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 我的图书
 */
public class MyBookBean extends BaseBean {
    private String order_no;
    private String name;
    private String image;
    private String author;
    private String publishing;
    private String price;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishing() {
        return publishing;
    }

    public void setPublishing(String publishing) {
        this.publishing = publishing;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
