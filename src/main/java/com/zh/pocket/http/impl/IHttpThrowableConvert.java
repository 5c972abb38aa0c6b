/*
 * Converts a Throwable into an HttpError; HttpThrowableConvert implements it.
 */
package com.zh.pocket.http.impl;

public interface IHttpThrowableConvert {
    HttpError convert(Throwable throwable);
}
