/*
 * Callback contract for a nearby-institutions view, which receives an institution list and,
 * through a separate call, a menu result.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.MenuResult;

import java.util.List;

public interface NearByView extends BaseView {

    void onGetInstListSuccess(List<InstitutionBean> list);

    void onGetMenuListSuccess(MenuResult menuResult);
}
