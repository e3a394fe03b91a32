/*
 * A single method reporting whether the network is connected for a given Context.
 */
package com.ixvafen.yaoxue.base;

import android.content.Context;

/**
 * 网络链接的接口
 */
public interface INetConnect {

    public boolean isNetConnect(Context context);
}
