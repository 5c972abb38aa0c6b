/*
 * Holds one string, serverTime, as a public field with a getter and setter.
 */
package com.hjq.demo.http.response;

public class NetDate {

    public String serverTime;

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
