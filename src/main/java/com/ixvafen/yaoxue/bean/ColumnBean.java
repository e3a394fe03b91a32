/*
 * Only id uses accessors; as a primitive int it reads 0 until setId is called.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 首页栏目(本地数据, DataControl): name和urlPath直接赋值, id为drawable资源id
 */
public class ColumnBean extends BaseBean {
    public String name;
    public String urlPath;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
