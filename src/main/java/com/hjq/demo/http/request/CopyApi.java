/*
 * Request descriptor with no parameters whose getApi returns an empty string.
 */
package com.hjq.demo.http.request;

import app.frame.http.config.IRequestApi;

/**
 *    desc   : 复制
 */
public final class CopyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "";
    }
}
