/*
 * Sends the address requests through the shared Retrofit service. Each method first signs its
 * parameters by joining them as key=value pairs in alphabetical key order, appending a fixed
 * suffix and hashing the text with StringUtils.stringToMD5. It then cancels whatever mSubscription
 * still holds, runs the call on an IO thread, unwraps the HttpResult with ResultFunc and delivers
 * the payload on the Android main thread. A single field holds the subscription, so starting a
 * second call on the same instance cancels the first.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressModelImpl implements AddressModel {
    /**
     * Handle to the latest request; every method replaces it, and unSubscribe reads it.
     */
    Subscription mSubscription;

    /**
     * Does nothing when no request was started or the last one already finished. It is public, so
     * owners can cancel the current request themselves.
     */
    public void unSubscribe() {
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void getAddressList(String mid, String token, MySubscriber<ListResult<AddressBean>> subscriber) {
        // Example: mid 7 and token abc give "mid=7&token=abc" plus the suffix before hashing. The
        // pair order is part of the signed text, so reordering it changes the hash.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&token=" + token+"tkm");
        // Cancelling before subscribing stops a late reply from an earlier call on this instance
        // from reaching its subscriber.
        unSubscribe();
        Observable<HttpResult<ListResult<AddressBean>>> observable = RetrofitManager.builder().apiService.getAddressList(mid, token, signature);
        // The HTTP work runs on the IO scheduler, and results and errors arrive on the main
        // thread, where views may be touched. ResultFunc turns the HttpResult into the ListResult
        // the subscriber takes.
        mSubscription = observable.map(new ResultFunc<ListResult<AddressBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void addAddress(String mid, String consignee, String tel, String province, String city, String area, String address, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        // Starting at empty means a field left unencoded when encode throws still puts a definite
        // string into the signature.
        String encode_address, encode_area, encode_city, encode_consignee, encode_province;
        encode_address = "";
        encode_area = "";
        encode_city = "";
        encode_consignee = "";
        encode_province = "";
        // Text fields are URL-encoded as UTF-8 before signing (a space becomes "+"), while mid,
        // tel and token are signed as given. A null field makes encode throw NullPointerException,
        // which is not caught here.
        try {
            encode_address = URLEncoder.encode(address, "UTF-8");
            encode_area = URLEncoder.encode(area, "UTF-8");
            encode_city = URLEncoder.encode(city, "UTF-8");
            encode_consignee = URLEncoder.encode(consignee, "UTF-8");
            encode_province = URLEncoder.encode(province, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The keys come in alphabetical order: address, area, city, consignee, mid, province, tel,
        // token, followed by the fixed suffix.
        String signature = StringUtils.stringToMD5("address=" + encode_address + "&area=" + encode_area + "&city=" + encode_city + "&consignee=" + encode_consignee + "&mid=" + mid
                + "&province=" + encode_province + "&tel=" + tel + "&token=" + token+"tkm");
        unSubscribe();
        // The request carries the raw field values; only the signature is built from the encoded
        // ones.
        Observable<HttpResult<InfoResult<IdResultBean>>> observable = RetrofitManager.builder().apiService.addAddress(mid, consignee, tel, province, city, area, address, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void updateAddress(String id, String mid, String consignee, String tel, String province, String city, String area, String address, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        String encode_address, encode_area, encode_city, encode_consignee, encode_province;
        encode_address = "";
        encode_area = "";
        encode_city = "";
        encode_consignee = "";
        encode_province = "";
        try {
            encode_address = URLEncoder.encode(address, "UTF-8");
            encode_area = URLEncoder.encode(area, "UTF-8");
            encode_city = URLEncoder.encode(city, "UTF-8");
            encode_consignee = URLEncoder.encode(consignee, "UTF-8");
            encode_province = URLEncoder.encode(province, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same order as addAddress, with id placed between consignee and mid to keep the keys
        // alphabetical.
        String signature = StringUtils.stringToMD5("address=" + encode_address + "&area=" + encode_area + "&city=" + encode_city + "&consignee=" + encode_consignee + "&id=" + id
                + "&mid=" + mid +
                "&province=" + encode_province + "&tel=" + tel + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<IdResultBean>>> observable = RetrofitManager.builder().apiService.updateAddress(id, mid, consignee, tel, province, city, area, address, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void deleteAddress(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        // For id 3, mid 7 and token abc, the signed text is "id=3&mid=7&token=abc" plus the
        // suffix.
        String signature = StringUtils.stringToMD5("id=" + id + "&mid=" + mid + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<IdResultBean>>> observable = RetrofitManager.builder().apiService.deleteAddress(id, mid, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
