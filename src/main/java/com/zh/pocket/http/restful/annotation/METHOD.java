/*
 * Integer codes for the request method, checked only at compile time.
 */
package com.zh.pocket.http.restful.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface METHOD {
    int GET = 0;
    int POST = 1;
}
