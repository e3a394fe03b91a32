/*
 * Rx Subscriber base that adds an onBegin hook, which does nothing unless overridden.
 */
package com.ixvafen.yaoxue.common.http;

import rx.Subscriber;

/**
 * 扩展的观察者
 */
public abstract class MySubscriber<T> extends Subscriber<T> {

    public void onBegin() {
        return;
    }
}
