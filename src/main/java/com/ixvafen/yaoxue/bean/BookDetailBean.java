/*
 * Carries the full record of one book: descriptive text fields, collection state and an array of
 * image addresses. It extends BaseBean and also implements Serializable, so every field, including
 * the String array, must stay serializable for the object to be passed or stored that way.
 * Accessors only copy references and do no checks.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.io.Serializable;

/**
 * 图书详情
 */
public class BookDetailBean extends BaseBean implements Serializable {
    private String id;
    private String name;
    private String thumb;
    private String author;
    private String publishing;
    private String publication_date;
    private String price;
    private String intro;
    private String catalog;
    /**
     * The collection flag is a string rather than a boolean, and its allowed values are not
     * checked here.
     */
    private String is_collect;
    /**
     * Kept alongside is_collect, but nothing in this class keeps the two values consistent with
     * each other.
     */
    private String collect_id;
    /**
     * The setter stores the caller's array itself, so later changes to that array show through
     * getImage; null and empty arrays are both accepted.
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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
