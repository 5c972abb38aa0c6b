package com.zh.pocket.http.restful;

/**
 * 一次请求
 */
public interface YaCall<T> {
    /**
     * Sends the request in the background and returns at once. The callback may be null.
     */
    void enqueue(YaCallback<T> callback);

    /**
     * Makes the calls that carry a request over the network.
     */
    interface Factory {
        <T> YaCall<T> newCall(YaRequest request);
    }
}
