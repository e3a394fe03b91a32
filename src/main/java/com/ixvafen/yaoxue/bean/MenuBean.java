/*
 * Models the institution filter menu as two lists: categories (Categary), and areas (Area) that
 * each nest a list of streets (Street). Every nested class extends BaseBean and holds strings or
 * lists through plain accessors. Each list setter keeps the caller's list object unchanged.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.util.List;

/**
 * 机构筛选菜单(getNear的lists节点): categary为分类, area为区域; 第0项为"全部"
 */
public class MenuBean extends BaseBean {
    private List<Categary> categary;
    /**
     * Each Area carries its own streets list, so streets are reached only through their parent
     * area.
     */
    private List<Area> area;

    public List<Categary> getCategary() {
        return categary;
    }

    public void setCategary(List<Categary> categary) {
        this.categary = categary;
    }

    public List<Area> getArea() {
        return area;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }

    /**
     * 分类
     */
    public static class Categary extends BaseBean {
        private String id;
        private String name;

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
    }

    /**
     * 区域及其街道
     */
    public static class Area extends BaseBean {
        private String id;
        private String city_name;
        /**
         * May be null or empty for an area with no streets, so callers should check it before
         * indexing.
         */
        private List<Street> streets;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public List<Street> getStreets() {
            return streets;
        }

        public void setStreets(List<Street> streets) {
            this.streets = streets;
        }
    }

    /**
     * 街道
     */
    public static class Street extends BaseBean {
        /**
         * Street and Area share the same id and city_name string fields, but they are distinct
         * types and not interchangeable.
         */
        private String id;
        private String city_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
