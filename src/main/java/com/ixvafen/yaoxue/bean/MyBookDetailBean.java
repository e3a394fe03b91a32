/*
 * Holds the detail of one purchased book: descriptive text, price and times as strings, plus an
 * array of image addresses. It only carries data through getters and setters. Nothing here parses
 * the dates, the price or the order status, so callers get them as the text they arrived as.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 我的图书详情
 */
public class MyBookDetailBean extends BaseBean {
    private String name;
    private String author;
    private String publishing;
    /**
     * publication_date and create_time stay raw strings; any formatting or comparing is left to
     * the code that shows them.
     */
    private String publication_date;
    private String price;
    private String create_time;
    /**
     * order_status is an uninterpreted string; its values are not defined in this class.
     */
    private String order_status;
    private String intro;
    private String catalog;
    /**
     * Unlike the single image in the list bean, this is an array, and it is null when no images
     * are set, so check it before reading its length.
     */
    private String[] image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPublication_date() {
        return publication_date;
    }

    public void setPublication_date(String publication_date) {
        this.publication_date = publication_date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String[] getImage() {
        return image;
    }

    public void setImage(String[] image) {
        this.image = image;
    }
}
