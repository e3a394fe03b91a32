/*
 * Declares one request: fetching the default address for m_id and token.
 */
package com.ixvafen.yaoxue.modules.detail.presenter;

/**
 * 课程详情预约
 */
public interface PlaceCourseOrderPresenter {
    void doGetDefaultAddress(String m_id, String token);

}
