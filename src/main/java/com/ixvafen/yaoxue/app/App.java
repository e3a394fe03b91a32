/*
 * Application singleton that stores itself in mInstance during onCreate. There it also opens the
 * default SharedPreferences and initializes the image loader and the LitePal database. Login state
 * lives in that preference file: the user as Gson JSON under PreferenceUtil's key, and the token
 * under "token". It also keeps the list of activities that BaseActivity adds and removes, so that
 * exit can finish them together. getInstance returns null until onCreate has run.
 */
package com.ixvafen.yaoxue.app;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.ixvafen.yaoxue.bean.UserBean;
import com.ixvafen.yaoxue.common.utils.PreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局Application: 保存登录用户和token, 管理打开的Activity, 初始化图片加载和数据库
 */
public class App extends Application {

    public static App mInstance;

    private static final String PRFERENCE_TOKEN = "token";

    /**
     * Holds a strong reference to each registered activity until it is removed or exit clears the
     * list.
     */
    private List<Activity> activityList = new ArrayList<Activity>();

    private SharedPreferences preference;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        preference = PreferenceManager.getDefaultSharedPreferences(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        LitePal.initialize(this);
    }

    public static App getInstance() {
        return mInstance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * 未登录时返回null
     */
    public UserBean getUserInfo() {
        String json = preference.getString(PreferenceUtil.PRFERENCE_USER_INFO, "");
        // The key is missing before the first save and after clearUserInfo, and the default then
        // has length 0.
        if (json.length() == 0) {
            return null;
        }
        // A new Gson is built on each read; the JSON must match UserBean's fields as saveUserInfo
        // wrote them.
        return new Gson().fromJson(json, UserBean.class);
    }

    public void saveUserInfo(UserBean userBean) {
        // commit writes synchronously, so the value is on disk when this returns.
        preference.edit().putString(PreferenceUtil.PRFERENCE_USER_INFO, new Gson().toJson(userBean)).commit();
    }

    public void clearUserInfo() {
        preference.edit().remove(PreferenceUtil.PRFERENCE_USER_INFO).commit();
    }

    /**
     * 未登录时返回""
     */
    public String getToken() {
        return preference.getString(PRFERENCE_TOKEN, "");
    }

    public void saveToken(String token) {
        preference.edit().putString(PRFERENCE_TOKEN, token).commit();
    }

    public void clearToken() {
        preference.edit().remove(PRFERENCE_TOKEN).commit();
    }
}
