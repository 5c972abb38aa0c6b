package com.hjq.demo.http.response;

/**
 *    desc   : 登录
 */
public final class LoginBean {

    /** 用于得到用户登录 token */
    public String token;

    /**
     * token is null until assigned, and the class has no setter for it.
     */
    public String getToken() {
        return token;
    }
}
