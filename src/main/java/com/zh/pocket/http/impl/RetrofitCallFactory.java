/*
 * Adapts Retrofit to the YaCall interface. The constructor builds a RetrofitApiService for the
 * base URL. newCall wraps a YaRequest in a call that, on enqueue, posts the request's parameters
 * as a form to its endpoint with its headers. The call then passes either the converted body or an
 * error to the YaCallback. Nothing is sent before enqueue, and every enqueue posts again.
 */
package com.zh.pocket.http.impl;

import com.zh.pocket.http.restful.YaCall;
import com.zh.pocket.http.restful.YaCallback;
import com.zh.pocket.http.restful.YaConvert;
import com.zh.pocket.http.restful.YaRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 基于 Retrofit 发送请求：参数作为表单提交，响应文本由 GsonConvert 转换
 */
public class RetrofitCallFactory implements YaCall.Factory {
    private final RetrofitApiService apiService;
    private final YaConvert convert = new GsonConvert();

    public RetrofitCallFactory(String baseUrl) {
        // No converter factory is added, so the service returns a raw ResponseBody, and convert
        // parses it later.
        apiService = new Retrofit.Builder().baseUrl(baseUrl).build().create(RetrofitApiService.class);
    }

    @Override
    public <T> YaCall<T> newCall(final YaRequest request) {
        return new YaCall<T>() {
            @Override
            public void enqueue(final YaCallback<T> callback) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : request.getParameters().entrySet()) {
                    // String.valueOf turns a null value into the text "null" instead of passing
                    // null to the form.
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
                apiService.post(request.getHeaders(), request.endPointUrl(), form.build())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // A non-2xx status goes to onFailed as an HttpException, and the
                                // body is not read.
                                if (!response.isSuccessful()) {
                                    callback.onFailed(new HttpException(response));
                                    return;
                                }
                                // try-with-resources closes the body after it is read; a missing
                                // body is converted as an empty string.
                                try (ResponseBody body = response.body()) {
                                    String raw = body == null ? "" : body.string();
                                    callback.onSuccess(convert.<T>convert(raw, request.getReturnType()));
                                } catch (IOException e) {
                                    callback.onFailed(e);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                callback.onFailed(t);
                            }
                        });
            }
        };
    }
}
