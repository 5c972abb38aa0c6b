package com.hjq.demo.http.server;

/**
 * The user server (accounts, avatars, VIP cards): the main server address AppConfig falls back to.
 */
public class ReleaseUserServer extends ReleaseServer {

    @Override
    public String getHost() {
        return "http://server.example";
    }
}
