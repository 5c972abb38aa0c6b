/*
 * Business result codes: SUCCESS is 1, the 4030s and 5000s name server-side errors as their
 * comments describe, and 10001 is the code HttpThrowableConvert assigns to an
 * UnknownHostException.
 */
package com.zh.pocket.http.impl;

/**
 * 业务返回码
 */

public class ResponseCode {
    public static final int SUCCESS = 1;
    public static final int RC_ACCOUNT_INVALID = 5001;//账号无效
    public static final int RC_PWD_INVALID = 5002;//密码错误
    public static final int RC_NEED_LOGIN = 5003;//需要登录
    public static final int RC_HAS_ERROR = 5000;//返回错误

    public static final int RC_AUTH_TOKEN_EXPIRED = 4030;//Token过期
    public static final int RC_AUTH_TOKEN_INVALID = 4031;//Token无效

    public static final int UNKNOWN_HOST_EXCEPTION = 10001;//无效的域名
}
