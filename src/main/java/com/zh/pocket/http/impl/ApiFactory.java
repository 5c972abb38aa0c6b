/*
 * Enum singleton that holds one YaRestful client built on HTTP_BASE_URL, adds an
 * HttpStatusInterceptor to it at construction, and produces API implementations from it.
 */
package com.zh.pocket.http.impl;

import com.zh.pocket.http.restful.YaInterceptor;
import com.zh.pocket.http.restful.YaRestful;

import java.util.HashMap;
import java.util.Map;

public enum ApiFactory {
    INSTANCE;

    public static final String HTTPS_BASE_URL = "https://api.example/as/";
    public static final String HTTP_BASE_URL = "https://ad-service.example/";

    public static final String KEY_DEGRADE_HTTP = "degrade_http";

    public final String baseUrl;
    public final YaRestful restful;


    public Map<String,Object> map;

    ApiFactory(){
        baseUrl = HTTP_BASE_URL;

        restful = new YaRestful(baseUrl, new RetrofitCallFactory(baseUrl));
        map = new HashMap<>();
        restful.addInterceptor(new HttpStatusInterceptor());
    }

    /**
     * 添加拦截器
     * @param interceptor
     */
    public static void addInterceptor(YaInterceptor interceptor){
        // Appends to the single shared client's interceptors, after HttpStatusInterceptor.
        INSTANCE.restful.addInterceptor(interceptor);
    }

    /**
     * ApiService实现类的生成工厂
     * 所有YaApi生成的接口实例都通过这个方法生成
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T create(Class<T> clazz){
        return INSTANCE.doCreate(clazz);
    }

    /**
     * 根据指定的ApiService类，生成ApiService接口实现类
     * @param clazz
     * @param <T>
     * @return
     */
    public  <T> T doCreate(Class<T> clazz){
        // Caches by the interface's simple name. The first call builds the implementation with
        // restful.create and stores it, and later calls return the stored object through an
        // unchecked cast, so each interface is built once.
        T apiService = null;
        String key = clazz.getSimpleName();
        if(!map.containsKey(key)){
            apiService = restful.create(clazz);
            map.put(key, apiService);
        }else {
            apiService = (T)map.get(key);
        }
        return apiService;
    }

}
