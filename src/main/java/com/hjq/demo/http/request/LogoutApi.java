/*
 * Request descriptor with no parameters whose getApi names the /user/logout path.
 */
package com.hjq.demo.http.request;

import app.frame.http.config.IRequestApi;

/**
 *    desc   : 退出登录
 */
public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/user/logout";
    }
}
