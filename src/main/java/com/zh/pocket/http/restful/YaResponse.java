/*
 * Holds one parsed answer: its code, message, typed data and the raw text. A code other than the
 * success value still arrives through YaCallback.onSuccess.
 */
package com.zh.pocket.http.restful;

import com.zh.pocket.http.impl.ResponseCode;

/**
 * 响应 {code, message, data}
 */
public class YaResponse<T> {
    /**
     * 0 until setCode is called.
     */
    private int code;
    private String message;
    private T data;
    private String rawData;

    public boolean isSuccess() {
        // The code alone decides success; message and data are not checked.
        return code == ResponseCode.SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
