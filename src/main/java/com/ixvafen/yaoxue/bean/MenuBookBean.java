/*
 * Models the book filter menu as a flat list of price ranges (Price) and a two-level category
 * tree, in which each Category holds a list of second-level Two entries. All nodes extend BaseBean
 * and store strings and lists through plain accessors that keep the caller's objects.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.util.List;

/**
 * 图书筛选菜单(getBook的lists节点): price为价格区间, category为分类
 */
public class MenuBookBean extends BaseBean {
    private List<Price> price;
    /**
     * The category tree stops at the second level; unlike MenuCourseBean, there is no third level
     * in this menu.
     */
    private List<Category> category;

    public List<Price> getPrice() {
        return price;
    }

    public void setPrice(List<Price> price) {
        this.price = price;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    /**
     * 价格区间, id作为order_by提交
     */
    public static class Price extends BaseBean {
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
     * 一级分类
     */
    public static class Category extends BaseBean {
        private String id;
        private String name;
        /**
         * Holds the child categories; it may be null or empty when a category has none, so check
         * it before indexing.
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
     * 二级分类, id作为category_id提交
     */
    public static class Two extends BaseBean {
        /**
         * This Two is a nested class of MenuBookBean, separate from the Two nested in
         * MenuCourseBean, and has no child list.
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
}
