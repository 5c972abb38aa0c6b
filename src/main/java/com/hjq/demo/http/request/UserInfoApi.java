package com.hjq.demo.http.request;

import d.m.d.g.a;

/**
 *    desc   : 获取个人信息
 */
public final class UserInfoApi implements a {

    /**
     * Has no fields; this path alone defines the request.
     */
    @Override
    public String getApi() {
        return "/user/info";
    }
}
