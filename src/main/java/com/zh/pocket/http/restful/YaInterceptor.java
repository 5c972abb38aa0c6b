package com.zh.pocket.http.restful;

/**
 * 拦截器，请求发出前和响应返回后各调用一次
 */
public interface YaInterceptor {
    /**
     * @return true when the chain ends here, false to go on to the next interceptor
     */
    boolean intercept(Chain chain);

    interface Chain {
        YaRequest request();

        /**
         * Null in the request period.
         */
        YaResponse response();

        boolean isRequestPeriod();
    }
}
