package com.zh.pocket.http.restful;

/**
 * 请求回调，在主线程执行
 */
public interface YaCallback<T> {
    /**
     * Any parseable answer arrives here, also when its code says failure: check isSuccess().
     */
    void onSuccess(YaResponse<T> response);

    void onFailed(Throwable throwable);
}
