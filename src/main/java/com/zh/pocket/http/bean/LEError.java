/*
 * Immutable pair of an error code and a message; toString prints both, for example LEError{code=3,
 * message='timeout'}.
 */
package com.zh.pocket.http.bean;

/**
 * 广告错误
 */
public class LEError {
    private final int code;
    private final String message;

    public LEError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LEError{code=" + code + ", message='" + message + "'}";
    }
}
