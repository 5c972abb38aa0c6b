/*
 * Generic Retrofit endpoints where every call takes its URL through @Url instead of a fixed path
 * and returns the raw ResponseBody for later conversion. GET sends query parameters that are
 * already encoded, POST sends a prebuilt body, download streams the body instead of buffering it,
 * and upload sends multipart parts keyed by name.
 */
package com.zh.pocket.http.impl;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 支持 Restful 的 API 接口定义
 *
 */
public interface RetrofitApiService {

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String endPointUrl, @QueryMap(encoded = true) Map<String, String> parameters);

    @POST
    Call<ResponseBody> post(@HeaderMap Map<String, String> headers, @Url String endPointUrl, @Body RequestBody body);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String endPointUrl);

    @Multipart
    @POST
    Call<ResponseBody> upload(@HeaderMap Map<String, String> headers, @Url String endPointUrl, @PartMap Map<String, RequestBody> parts);
}
