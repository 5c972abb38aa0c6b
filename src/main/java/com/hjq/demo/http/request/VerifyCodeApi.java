/*
 * Request holding phone and code for the /code/checkout path; both setters return this, so callers
 * can chain setPhone and setCode in either order.
 */
package com.hjq.demo.http.request;

import app.frame.http.config.IRequestApi;

/**
 *    desc   : 验证验证码
 */
public final class VerifyCodeApi implements IRequestApi {

    /** 手机号 */
    public String phone;
    /** 验证码 */
    public String code;

    public VerifyCodeApi setCode(String code) {
        this.code = code;
        return this;
    }

    public VerifyCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "/code/checkout";
    }
}
