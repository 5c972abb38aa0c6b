/*
 * Request holding phone, preCode and code fields for the /user/phone path; all three setters
 * return this, so a request can be built in one chained expression.
 */
package com.hjq.demo.http.request;

import app.frame.http.config.IRequestApi;

/**
 *    desc   : 更新手机号码
 */
public final class PhoneApi implements IRequestApi {

    /** 手机号 */
    public String phone;
    public String preCode;
    /** 验证码 */
    public String code;

    public PhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public PhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PhoneApi setPreCode(String preCode) {
        this.preCode = preCode;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/phone";
    }
}
