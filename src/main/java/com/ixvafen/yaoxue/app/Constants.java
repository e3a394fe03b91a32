/*
 * Holds app-wide string keys for passing extras and beans between screens, code values, the server
 * host URLs, and mutable static fields that screens share. Fields that are not final, such as the
 * isFrom flags, the selected province, city and area, and the chosen ids, act as plain globals: a
 * reader sees whatever the last writer stored, and nothing in this class resets them.
 * getBannerBean builds placeholder banners that point at bundled drawables.
 */
package com.ixvafen.yaoxue.app;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final String PLEASE_LOGIN = "请先登录";
    public static final String MALE = "0";
    public static final String FEMALE = "1";
    public static final String BOOK_DETAIL_BEAN = "book_detail_bean";
    public static final String ADD_ORDER_RESULT_BEAN = "addOrderResultBean";
    public static final String COURSEETAIL_BEAN = "courseetail_bean";
    public static final String INSTITUTIONBEAN = "institutionbean";
    public static final String ADDRESS_BEAN = "address_bean";
    public static final String CIRCLE_MSG_BEAN = "circle_msg_bean";
    public static final String JIGOU_LNG = "jigou_lng";
    public static final String JIGOU_LAT = "jigou_lat";
    public static final String STATUS_ILLEGAL = "-1";
    public static final String STATUS_LOGOUT = "-2";
    /**
     * Shared flags that default to false and keep the last value written, so a screen that sets
     * one should clear it when done.
     */
    public static boolean isFromSelet = false;
    public static boolean isFromAdd = false;
    /**
     * Region selections start as empty strings and are filled in by whichever screen records the
     * choice.
     */
    public static String PROVINCE="";
    public static String CITY="";
    public static String AREA="";
    public static String slectCity="";
    /**
     * Unlike most keys here these two are not final, so they can be reassigned at runtime.
     */
    public static  String REGISTER_GET_CODE="1";
    public static  String FINDPWD_GET_CODE="2";
    public static final String BOOK_ID="book_id";
    public static final String COURSE_ID="course_id";
    public static final String JIGOU_ID="jigou_id";
    public static final String CATEGORY_ID="category_id";
    public static final String WEB_PATH = "web_path";
    public static final String WEB_TITLE = "web_title";
    public static final String ADDCOURSEORDERBEAN = "addcourseorderbean";
    /**
     * The three pay types use distinct ints (course 1, book 2, jigou 3), so one int can select
     * among them.
     */
    public static final int BOOK_PAY = 2;
    public static final int COURSE_PAY = 1;
    public static final int JIGOU_PAY = 3;
    public static final String COURSE_DETAIL_BEAN = "course_detail_bean";
    public static final String STYLE_PAY = "style_pay";
    public static final String ORDER_NO = "order_no";
    public static String BASE_MAIN_HOST_ = "http://app.appserver.example";

    /**
     * Computed once when the class is initialised, so assigning BASE_MAIN_HOST_ later does not
     * change this value.
     */
    public static String BASE_MAIN_HOST = BASE_MAIN_HOST_ + "/";
    public static String BASE_LOCAL_HOST = "http://192.168.3.84:8080/";
    public static boolean isSelectAddress = false;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static boolean isFromPayment = false;

    public static boolean isFromMyBookDetail = false;

    public static boolean isFromMyCourseDetail = false;

    public static boolean isFromJigouDetail = false;

    public static boolean WECHATPAY_RESULT = false;

    public static final String COLLECT="1";
    public static final String NOT_COLLECT="0";
    /**
     * Null until some screen stores a bean here.
     */
    public static AddressBean EditBean;

    /**
     * Null until assigned; the three ids below default to 0.
     */
    public static List<ProvinceBean> datas;

    public static int provinceId;

    public static int cityId;

    public static int areaId;


    public static List<BannerBean> getBannerBean() {
        List<BannerBean> list = new ArrayList<BannerBean>();
        BannerBean mBannerBean = new BannerBean();
        mBannerBean.setImage("drawable://" + R.drawable.banner_default1);
        list.add(mBannerBean);
        BannerBean mBannerBean1 = new BannerBean();
        mBannerBean1.setImage("drawable://" + R.drawable.banner_default2);
        list.add(mBannerBean1);
        return list;
    }

}
