/*
 * Callback contract for a view that receives the result of a successful location lookup.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.LocationResultBean;

public interface LocationView extends BaseView {
    void getLocationSuccess(LocationResultBean locationResultBean);
}
