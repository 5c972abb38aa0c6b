/*
 * Marks an interface method parameter whose value, when not null, is sent as a form field.
 */
package com.zh.pocket.http.restful.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表单字段，value 为字段名
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Filed {
    String value();
}
