/*
 * Builds one Retrofit client on first use and turns the ApiManagerService interface into a
 * callable service for uploads. getApiRetrofit creates the client once and then returns the cached
 * one. getApiService asks that client for an interface proxy on each call. uploadMemberIcon passes
 * a multipart image part through the proxy.
 */
package com.ixvafen.yaoxue.common.utils;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.http.ApiManagerService;
import com.ixvafen.yaoxue.common.http.HttpResult;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtil {

    private static Retrofit retrofit;

    /**
     * Timeout in seconds; only the connect phase is limited by it.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    private static Retrofit getApiRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl("http://api.example/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static ApiManagerService getApiService() {
        return getApiRetrofit().create(ApiManagerService.class);
    }

    public static Call<HttpResult<InfoResult<UploadResult>>> uploadMemberIcon(MultipartBody.Part selfPart) {
        // The Call comes back unexecuted, so the caller must execute or enqueue it.
        return getApiService().binaryUploadImage(selfPart);
    }
}
