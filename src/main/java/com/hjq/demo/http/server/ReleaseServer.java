package com.hjq.demo.http.server;

import app.frame.http.config.IRequestServer;
import app.frame.http.model.BodyType;
import app.frame.http.request.HttpRequest;
import okhttp3.OkHttpClient;

/**
 * The app's own search server: host, no path prefix, the shared client, form bodies.
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        return "http://v2.search.example";
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public OkHttpClient getClient() {
        return HttpRequest.CLIENT;
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }
}
