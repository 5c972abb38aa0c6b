package com.hjq.demo.http.request;

import d.m.d.g.a;

/**
 *    desc   : 复制
 */
public final class CopyApi implements a {

    @Override
    public String getApi() {
        return "";
    }
}
