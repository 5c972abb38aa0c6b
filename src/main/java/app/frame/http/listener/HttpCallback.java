package app.frame.http.listener;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Receives a request's answer. The body is parsed into T, the type argument a subclass gives
 * (String, or none: the body as it is; a bean: through Gson). onSucceed and onFail run on the main
 * thread, and neither runs once the holder is destroyed. A failed request, an error status and an
 * answer that does not parse reach onFail.
 */
public class HttpCallback<T> implements Callback {
    public final RequestHolder holder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpCallback(RequestHolder holder) {
        this.holder = holder;
    }

    public void onSucceed(T result) {
    }

    public void onFail(Exception e) {
        Log.w("HttpCallback", "request failed", e);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(null, e);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + call.request().url());
            }
            String text = body.string();
            Type type = resultType();
            Object result = type == String.class ? text : new Gson().fromJson(text, type);
            if (result == null) {
                throw new JsonParseException("empty answer from " + call.request().url());
            }
            deliver((T) result, null);
        } catch (IOException | RuntimeException e) {
            deliver(null, e);
        }
    }

    private void deliver(T result, Exception error) {
        handler.post(() -> {
            if (holder.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (error == null) {
                onSucceed(result);
            } else {
                onFail(error);
            }
        });
    }

    /** The type argument the subclasses give HttpCallback (through their own); String when none. */
    private Type resultType() {
        Map<Type, Type> bound = new HashMap<>();
        for (Class<?> c = getClass(); c != HttpCallback.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
            }
        }
        Type type = bound.get(HttpCallback.class.getTypeParameters()[0]);
        return type instanceof Class || type instanceof ParameterizedType ? type : String.class;
    }
}
