/*
 * Region record that LitePal can persist because it extends DataSupport. Each row carries an id, a
 * name, a parent id, a sort value, a depth, an is_del flag and two timestamps. The sample above
 * shows the root entry with parent 0 and depth 0. It extends DataSupport rather than BaseBean, so
 * it defines its own JSON toString.
 */
package com.ixvafen.yaoxue.bean;

import com.google.gson.Gson;

import org.litepal.crud.DataSupport;

public class ProvinceBean extends DataSupport {

    /**
     * area_id : 1
     * area_name : 中国
     * area_parent_id : 0
     * area_sort : 255
     * area_deep : 0
     * is_del : 1
     * create_time : 0
     * update_time : 0
     */

    private int area_id;
    private String area_name;
    private int area_parent_id;
    private int area_sort;
    private int area_deep;
    /**
     * Kept as a raw int; the sample row holds 1.
     */
    private int is_del;
    /**
     * Both timestamps are long while the other numbers are int; the sample row holds 0 for each.
     */
    private long create_time;
    private long update_time;

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setArea_parent_id(int area_parent_id) {
        this.area_parent_id = area_parent_id;
    }

    public void setArea_sort(int area_sort) {
        this.area_sort = area_sort;
    }

    public void setArea_deep(int area_deep) {
        this.area_deep = area_deep;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getArea_parent_id() {
        return area_parent_id;
    }

    public int getArea_sort() {
        return area_sort;
    }

    public int getArea_deep() {
        return area_deep;
    }

    public int getIs_del() {
        return is_del;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    /**
     * Repeats BaseBean's Gson rendering, because this class extends DataSupport instead.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
