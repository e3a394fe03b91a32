/*
 * Builds one Retrofit client and its ApiManagerService for the current base host, and shares them
 * until that host changes. Replies are converted with Gson and returned through the RxJava call
 * adapter. The OkHttp client has a 10-second connect timeout.
 */
package com.ixvafen.yaoxue.common.http;

import com.ixvafen.yaoxue.app.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的Retrofit封装, 以Constants.BASE_MAIN_HOST为根地址
 */
public class RetrofitManager {

    private static final int DEFAULT_TIMEOUT = 10;

    private static RetrofitManager instance;

    private final String host;

    /**
     * Created once per instance, so a caller may keep it, but it stays bound to the host that was
     * current when it was built.
     */
    public final ApiManagerService apiService;

    private RetrofitManager(String host) {
        this.host = host;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiManagerService.class);
    }

    /**
     * 根地址变了就重新创建
     */
    public static synchronized RetrofitManager builder() {
        String host = Constants.BASE_MAIN_HOST;
        // Comparing hosts lets a change to Constants.BASE_MAIN_HOST take effect on the next call;
        // synchronized keeps two threads from building separate instances.
        if (instance == null || !instance.host.equals(host)) {
            instance = new RetrofitManager(host);
        }
        return instance;
    }
}
