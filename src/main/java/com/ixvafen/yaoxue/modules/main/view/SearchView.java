/*
 * Callback contract for a search view, with a separate success hook for each kind of result:
 * institutions, books and courses.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InstitutionBean;

import java.util.List;

public interface SearchView extends BaseView {
    void onGetSearchListSuccess(List<InstitutionBean> institutionBeanList);

    void onGetSearchBookListSuccess(List<BookBean> bookBeanList);

    /**
     * The KC hook carries CourseBean results.
     */
    void onGetSearchKCListSuccess(List<CourseBean> courseBeanList);
}
