package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface RefundModel {
    void applyRefund(String mid, String token, String type, String reason, MySubscriber<InfoResult<IdResultBean>> subscriber);
}
