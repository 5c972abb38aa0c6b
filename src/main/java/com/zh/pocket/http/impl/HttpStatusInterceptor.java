/*
 * Interceptor that reads the response's code in the response phase when a response exists, and
 * returns false in every phase.
 */
package com.zh.pocket.http.impl;

import com.zh.pocket.http.restful.YaInterceptor;
import com.zh.pocket.http.restful.YaResponse;

/**
 * http状态拦截器
 */

public class HttpStatusInterceptor implements YaInterceptor {
    @Override
    public boolean intercept(Chain chain) {
        YaResponse response = chain.response();
        if(!chain.isRequestPeriod() && null != response){
            response.getCode();
        }
        return false;
    }
}
