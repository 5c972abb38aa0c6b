/*
 * Request settings handed to the HTTP layer: each setter stores an override and returns this for
 * chaining, and each getter falls back when the override is null (cache mode DEFAULT, body type
 * FORM, host from AppConfig.getBaseUrl). createClient passes this object to OkHttpFactory to build
 * the client.
 */
package com.torsator.cloud.helps;

import config.OkHttpFactory;
import config.RequestConfig;

import okhttp3.OkHttpClient;

import app.frame.http.model.BodyType;
import model.CacheMode;

public class RequestServer implements RequestConfig {

    /**
     * Stays 0 unless set; unlike the other settings it has no fallback.
     */
    public long cacheTime = 0L;

    public String host;

    public CacheMode cacheMode;

    public BodyType bodyType;

    @Override
    public CacheMode getCacheMode() {
        if (cacheMode != null) {
            return cacheMode;
        }
        return CacheMode.DEFAULT;
    }

    @Override
    public String getHost() {
        if (host != null) {
            return host;
        }
        // Resolved on every call, so a host left null follows the current remote config value.
        return AppConfig.getBaseUrl();
    }

    @Override
    public long getCacheTime() {
        return cacheTime;
    }


    public RequestServer setHost(String host) {
        this.host = host;
        return this;
    }


    public RequestServer setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public RequestServer setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public RequestServer setBodyType(BodyType bodyType) {
        this.bodyType = bodyType;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        if (bodyType != null) {
            return bodyType;
        }
        return BodyType.FORM;
    }


    @Override
    public OkHttpClient createClient() {
        return OkHttpFactory.create(this);
    }
}
