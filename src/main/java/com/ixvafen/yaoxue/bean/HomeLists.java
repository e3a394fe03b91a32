/*
 * Groups home-page data into two lists, one of CategoryBean and one of BestInstitutionBean; either
 * list is null until set, and the setters keep the given list objects.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.util.List;

/**
 * 首页数据: 分类和推荐机构
 */
public class HomeLists extends BaseBean {
    private List<CategoryBean> category;
    private List<BestInstitutionBean> institution;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<BestInstitutionBean> getInstitution() {
        return institution;
    }

    public void setInstitution(List<BestInstitutionBean> institution) {
        this.institution = institution;
    }
}
