/*
 * Holds a server answer's path and message, read through getters.
 */
package com.hjq.demo.http.response;

/**
 *    desc   : 上传文件的回答（文件在服务器上的地址）
 */
public final class UploadFile {

    public String path;
    public String msg;

    public String getPath() {
        return path;
    }

    public String getMsg() {
        return msg;
    }
}
