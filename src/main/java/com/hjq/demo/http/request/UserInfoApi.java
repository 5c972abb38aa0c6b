/*
 * Request descriptor with no parameters whose getApi names the /user/info path.
 */
package com.hjq.demo.http.request;

import app.frame.http.config.IRequestApi;

/**
 *    desc   : 获取个人信息
 */
public final class UserInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/user/info";
    }
}
