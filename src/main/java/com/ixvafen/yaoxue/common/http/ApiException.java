/*
 * An unchecked exception whose message carries a status code or the server's info text.
 */
package com.ixvafen.yaoxue.common.http;

/**
 * 接口返回的错误: 消息为状态码("-1"/"-2")或服务器的info
 */
public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }
}
