/*
 * Reports a request's result: a failure code and message, or the parsed data.
 */
package com.zh.pocket.http;

/**
 * 请求回调
 */

public interface Callback<T> {

    int DEF_ERROR_CODE = 60000;

    void onFail(int errCode, String errMsg);

    void onSuccess(T data);
}
