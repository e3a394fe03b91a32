/*
 * Looks up location data for a city name and passes the result's info to the view. It shows no
 * loading state, so onCompleted has nothing to do, and both other callbacks stop when mView is
 * null.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.LocationResultBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.LocationModel;
import com.ixvafen.yaoxue.modules.main.model.LocationModelImpl;
import com.ixvafen.yaoxue.modules.main.view.LocationView;

public class LocationPresenterImpl extends BasePresenterImpl<LocationView> implements LocationPresenter {

    LocationModel mLocationModel;

    public LocationPresenterImpl(LocationView view) {
        this.mView = view;
        mLocationModel = new LocationModelImpl();
    }

    @Override
    public void doGetLocation(String city_name) {
        mLocationModel.getLocation(city_name, new MySubscriber<InfoResult<LocationResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A cleared view ends error handling here, so the message is dropped.
                if (mView == null) {
                    return;
                }
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<LocationResultBean> locationResultBeanInfoResult) {
                // The info is extracted even when the view is gone; it is only delivered if mView
                // is still set.
                LocationResultBean info = locationResultBeanInfoResult.getInfo();
                if (mView!=null) {
                    mView.getLocationSuccess(info);
                }
            }
        });
    }
}
