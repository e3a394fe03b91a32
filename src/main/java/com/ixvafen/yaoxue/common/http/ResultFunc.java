/*
 * Rx mapping step that logs an HttpResult, then unwraps it to its data or throws ApiException.
 */
package com.ixvafen.yaoxue.common.http;

import android.util.Log;

import com.ixvafen.yaoxue.app.Constants;

import rx.functions.Func1;

public class ResultFunc<T> implements Func1<HttpResult<T>, T> {
    @Override
    public T call(HttpResult<T> httpResult) {
        Log.e("#HTTP RESPONSE#", httpResult.toString());
        // Only status 1 reaches the return. For example, status 0 throws with the server's info
        // text, while -1 and -2 throw with fixed Constants messages instead.
        if (httpResult.getStatus()!= 1&&httpResult.getStatus()!= -1&&httpResult.getStatus()!=-2) {
            throw new ApiException(httpResult.getInfo());
        }else if (httpResult.getStatus()==-1){
            throw new ApiException(Constants.STATUS_ILLEGAL);
        }else if (httpResult.getStatus()==-2){
            throw new ApiException(Constants.STATUS_LOGOUT);
        }
        Log.e("HTTP##getData==",String.valueOf(httpResult.getData()));
        return httpResult.getData();
    }
}
