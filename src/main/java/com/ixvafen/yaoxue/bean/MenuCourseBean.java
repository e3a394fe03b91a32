/*
 * Models the course filter menu as a three-level category tree (Categary to Two to Three) and a
 * two-level place tree (Area to Street). Each level keeps its children in a List that its setter
 * stores as given. Reaching a Three therefore means walking categary, then getTwo, then getThree,
 * checking each list for null or empty on the way. The nested classes share names with those in
 * MenuBean and MenuBookBean but are separate types.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.util.List;

/**
 * 课程筛选菜单(getCourse的lists节点): categary为三级分类, area为区域
 */
public class MenuCourseBean extends BaseBean {
    private List<Categary> categary;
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
     * 一级分类, toString的JSON传给CategaryFragment后再解析
     */
    public static class Categary extends BaseBean {
        private String id;
        private String name;
        /**
         * Second-level list. For example, choosing categary index 1 and two index 0 gives
         * getCategary().get(1).getTwo().get(0), whose getThree list holds the leaves.
         */
        private List<Two> two;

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

        public List<Two> getTwo() {
            return two;
        }

        public void setTwo(List<Two> two) {
            this.two = two;
        }
    }

    /**
     * 二级分类
     */
    public static class Two extends BaseBean {
        private String id;
        private String name;
        /**
         * Third-level children; this is the deepest level, with no further list below Three.
         */
        private List<Three> three;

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

        public List<Three> getThree() {
            return three;
        }

        public void setThree(List<Three> three) {
            this.three = three;
        }
    }

    /**
     * 三级分类
     */
    public static class Three extends BaseBean {
        /**
         * Leaf category with only an id and a name, so a chosen leaf is identified by this id
         * string.
         */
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
         * Streets belong to their parent area; the list may be null or empty when an area has
         * none.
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
         * Street holds the same two string fields as Area but has no streets list, which ends the
         * place tree.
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
