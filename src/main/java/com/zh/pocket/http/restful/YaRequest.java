/*
 * Describes one request: the method, the full address, the headers, the form parameters and the
 * type its data is read into. YaRestful builds it from an annotated interface method and passes
 * the same object to the interceptors and to the call factory.
 */
package com.zh.pocket.http.restful;

import com.zh.pocket.http.restful.annotation.METHOD;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求：方式、地址、请求头、参数和响应数据的类型
 */
public class YaRequest {
    @METHOD
    private final int httpMethod;
    private final String baseUrl;
    private final String relativeUrl;
    private final Type returnType;
    private final Map<String, String> headers = new HashMap<>();
    /**
     * A LinkedHashMap keeps the order in which fields were added, which buildRequest makes the
     * order of the method's parameters.
     */
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public YaRequest(@METHOD int httpMethod, String baseUrl, String relativeUrl, Type returnType) {
        this.httpMethod = httpMethod;
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.returnType = returnType;
    }

    @METHOD
    public int getHttpMethod() {
        return httpMethod;
    }

    public String endPointUrl() {
        // Joins the two parts as they are, with no slash added, so a base ending in a slash and a
        // relative path starting with one give a double slash.
        return baseUrl + relativeUrl;
    }

    public Type getReturnType() {
        return returnType;
    }

    public Map<String, String> getHeaders() {
        // Returns the map itself, not a copy, so an interceptor or caller that changes it changes
        // this request.
        return headers;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void addParameter(String key, String value) {
        // A duplicate key replaces the earlier value but keeps the place of the first insertion.
        parameters.put(key, value);
    }

    public void addParameters(Map<String, String> map) {
        parameters.putAll(map);
    }
}
