/*
 * Singleton that converts a Throwable into an HttpError carrying the throwable and its message,
 * and assigns a code only for unknown-host failures.
 */
package com.zh.pocket.http.impl;

import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Http异常错误转换器
 */

public class HttpThrowableConvert implements IHttpThrowableConvert {
    public static HttpThrowableConvert sInstance;

    public HashMap<Class<? extends Throwable>, HttpError> errorMap = new HashMap<>();

    public static HttpThrowableConvert getInstance(){
        if(null == sInstance){
            synchronized (HttpThrowableConvert.class){
                if(null == sInstance){
                    sInstance = new HttpThrowableConvert();
                }
            }
        }
        return sInstance;
    }

    @Override
    public HttpError convert(Throwable throwable){
        HttpError httpError = new HttpError();
        httpError.setThrowable(throwable);
        // getMessage may return null, and that null is passed through unchanged.
        httpError.setMessage(throwable.getMessage());
        // UnknownHostException gets ResponseCode.UNKNOWN_HOST_EXCEPTION, which is 10001; no code
        // is set for any other throwable.
        if(throwable instanceof UnknownHostException){
            httpError.setCode(ResponseCode.UNKNOWN_HOST_EXCEPTION);
        }
        return httpError;
    }
}
