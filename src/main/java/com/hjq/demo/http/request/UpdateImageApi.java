/*
 * Upload request that wraps the File passed to its constructor, and implements IRequestType as
 * well as IRequestApi so getType can ask the framework for a FORM body.
 */
package com.hjq.demo.http.request;

import app.frame.http.model.BodyType;

import app.frame.http.config.IRequestApi;
import app.frame.http.config.IRequestType;

import java.io.File;

/**
 *    desc   : 上传图片
 */
public final class UpdateImageApi implements IRequestApi, IRequestType {

    /** 文件对象 */
    public File file;

    public UpdateImageApi(File file) {
        this.file = file;
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/api/upimgs/";
    }
}
