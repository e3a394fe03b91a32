package com.ixvafen.yaoxue.modules.detail.presenter;

/**
 * 资料详情预约
 */
public interface PlaceBookOrderPresenter {
    /**
     * 获取默认地址
     *
     * @param m_id
     * @param token
     */
    void doGetDefaultAddress(String m_id, String token);

    /**
     * 下预约单
     *
     * @param address_id
     * @param id
     */
    void doAddBookOrder(String address_id, String id);
}
