package app.frame.http.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import app.frame.http.config.IRequestApi;
import app.frame.http.config.IRequestServer;
import app.frame.http.config.IRequestType;
import app.frame.http.listener.HttpCallback;
import app.frame.http.model.BodyType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One request to a server: the host (given as text, or by requestHost), the path before the api
 * (requestPath), the client (requestClient), the body type (requestType) and the api. request()
 * sends it and hands the answer to the callback. A request whose owner is destroyed is not sent.
 */
public abstract class HttpRequest<T extends HttpRequest<T>> {
    /** The client of requests whose server gives none. */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public IRequestServer requestHost;
    public IRequestServer requestPath;
    public IRequestServer requestClient;
    public IRequestType requestType;

    public final LifecycleOwner owner;
    public String host;
    public IRequestApi api;

    protected HttpRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public T host(String host) {
        this.host = host;
        return (T) this;
    }

    public T api(String api) {
        return api(() -> api);
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        this.api = api;
        return (T) this;
    }

    public void request(HttpCallback<?> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        String url = (host != null ? host : requestHost.getHost())
                + (requestPath != null ? requestPath.getPath() : "") + api.getApi();
        BodyType type = api instanceof IRequestType ? ((IRequestType) api).getType()
                : requestType != null ? requestType.getType() : null;
        OkHttpClient client = requestClient != null ? requestClient.getClient() : CLIENT;
        client.newCall(createRequest(url, type, params())).enqueue(callback);
    }

    /** The api object's public instance fields that hold a value. */
    public Map<String, Object> params() {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Field field : api.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                Object value = field.get(api);
                if (value != null) {
                    params.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    /** The OkHttp request for the url, the body type (null: none) and the parameters. */
    protected abstract Request createRequest(String url, BodyType type, Map<String, Object> params);
}
