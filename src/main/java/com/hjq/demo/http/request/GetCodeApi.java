/*
 * Request carrying one phone field for the /code/get path.
 */
package com.hjq.demo.http.request;

import app.frame.http.config.IRequestApi;

/**
 *    desc   : 请求验证码
 */
public final class GetCodeApi implements IRequestApi {

    /** 手机号 */
    public String phone;

    /**
     * Returns this so the call can be chained onto construction.
     */
    public GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "/code/get";
    }
}
