package app.frame.http.config;

import okhttp3.OkHttpClient;

/**
 * A server the app talks to: its host, the path before each api, the client that sends the
 * requests and the body type it takes.
 */
public interface IRequestServer extends IRequestType {
    String getHost();

    String getPath();

    OkHttpClient getClient();
}
