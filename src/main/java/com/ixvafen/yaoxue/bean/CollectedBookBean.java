/*
 * Holds one book from the user's collection: the same six string fields as a book list entry plus
 * a time string, all exposed through unchecked getters and setters.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 收藏的图书
 */
public class CollectedBookBean extends BaseBean {
    private String id;
    private String name;
    private String image;
    private String author;
    private String publishing;
    /**
     * Price stays a string like the other fields, so null or non-numeric values pass through
     * untouched.
     */
    private String price;
    /**
     * Time is kept as unparsed text, so ordering or formatting by it needs parsing by the caller.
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
