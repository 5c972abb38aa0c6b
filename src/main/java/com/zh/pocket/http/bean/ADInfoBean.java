/*
 * Only getters expose the two fields, and nothing in the class sets them.
 */
package com.zh.pocket.http.bean;

/**
 * 广告信息 ad/info：本次使用的广告平台和请求标识
 */
public class ADInfoBean {
    private int source;
    private String request_token;

    public int getSource() {
        return source;
    }

    public String getRequest_token() {
        return request_token;
    }
}
