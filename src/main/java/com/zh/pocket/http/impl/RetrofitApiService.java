package com.zh.pocket.http.impl;

import java.util.Map;

import l.d_2;
import l.e0.a;
import l.e0.e_2;
import l.e0.i_2;
import l.e0.k_2;
import l.e0.n;
import l.e0.q;
import l.e0.t;
import l.e0.v;
import l.e0.w;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 支持 Restful 的 API 接口定义
 *
 */
public interface RetrofitApiService {

    /**
     * Every method returns a raw ResponseBody, so turning it into a typed result is left to the
     * caller.
     */
    @e_2
    d_2<ResponseBody> get(@i_2 Map<String, String> headers, @w String endPointUrl, @t(encoded = true) Map<String, String> parameters);

    @n
    d_2<ResponseBody> post(@i_2 Map<String, String> headers, @w String endPointUrl, @a RequestBody body);

    @e_2
    @v
    d_2<ResponseBody> download(@w String endPointUrl);

    @k_2
    @n
    d_2<ResponseBody> upload(@i_2 Map<String, String> headers, @w String endPointUrl, @q Map<String, RequestBody> parts);
}
