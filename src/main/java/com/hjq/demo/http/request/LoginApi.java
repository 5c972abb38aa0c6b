/*
 * Request holding phone and password fields for the /user/login path; each setter stores its value
 * and returns this, so both can be set in one chain.
 */
package com.hjq.demo.http.request;

import app.frame.http.config.IRequestApi;

/**
 *    desc   : 登录
 */
public final class LoginApi implements IRequestApi {

    /** 手机号 */
    public String phone;
    /** 密码 */
    public String password;

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/login";
    }
}
