/*
 * Mutable error holder: code starts as Callback.DEF_ERROR_CODE until setCode replaces it, and
 * message and throwable stay null unless they are set.
 */
package com.zh.pocket.http.impl;

import com.zh.pocket.http.Callback;

/**
 * 网络异常转换后的错误信息
 */
public class HttpError {
    public int code = Callback.DEF_ERROR_CODE;
    public String message;
    public Throwable throwable;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
