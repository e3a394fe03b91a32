/*
 * Holds a located city as its display name and an area_id string; both stay null until set and are
 * stored without checks.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 定位城市
 */
public class LocationResultBean extends BaseBean {
    private String city_name;
    private String area_id;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
}
