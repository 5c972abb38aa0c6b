/*
 * Plain holder of msg, data, online and time, exposed both as public fields and through matching
 * getters and setters.
 */
package com.hjq.demo.http.response;

//账号类
public class KVDefult {

    public String msg;
    public String data;
    /**
     * A boolean, so it reads false until set, unlike the String fields, which read null.
     */
    public boolean online;
    public String time;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
