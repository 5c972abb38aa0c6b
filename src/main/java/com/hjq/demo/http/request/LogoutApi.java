package com.hjq.demo.http.request;

import d.m.d.g.a;

/**
 *    desc   : 退出登录
 */
public final class LogoutApi implements a {

    /**
     * Has no fields of its own; only this path sets it apart from other requests.
     */
    @Override
    public String getApi() {
        return "/user/logout";
    }
}
