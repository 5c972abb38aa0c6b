/*
 * Turns an annotated interface into working requests through a dynamic proxy. Each interface
 * method call builds a YaRequest from @POST and @Filed and returns an InterceptedCall that is not
 * sent until enqueue. On enqueue the interceptors run once with no response, the factory's call
 * carries the request, and on an answer they run again before the user's callback is posted to the
 * main thread. A failure skips the second interceptor pass.
 */
package com.zh.pocket.http.restful;

import android.os.Handler;
import android.os.Looper;

import com.zh.pocket.http.restful.annotation.Filed;
import com.zh.pocket.http.restful.annotation.METHOD;
import com.zh.pocket.http.restful.annotation.POST;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 根据带注解的接口生成请求：每个方法返回一个 YaCall，
 * 拦截器按添加顺序在请求前和响应后执行，回调在主线程执行
 */
public class YaRestful {
    private final String baseUrl;
    private final YaCall.Factory callFactory;
    /**
     * Copy-on-write, so an interceptor added while a chain is running does not disturb that loop.
     */
    private final List<YaInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public YaRestful(String baseUrl, YaCall.Factory callFactory) {
        this.baseUrl = baseUrl;
        this.callFactory = callFactory;
    }

    public void addInterceptor(YaInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Methods such as toString or equals are not requests; they are answered by the
                // handler object instead.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // A new request is built on every call, so any configuration error is thrown from
                // the interface method itself.
                return new InterceptedCall<>(buildRequest(method, args));
            }
        });
    }

    private YaRequest buildRequest(Method method, Object[] args) {
        POST post = method.getAnnotation(POST.class);
        Type returnType = method.getGenericReturnType();
        // A raw YaCall return is a Class, not a ParameterizedType, so it fails here just like a
        // missing @POST or a String return.
        if (post == null || !(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != YaCall.class) {
            throw new IllegalStateException(method + " needs @POST and a YaCall<T> return type");
        }
        // The type argument becomes the data type: YaCall<List<Foo>> gives List<Foo>. Every
        // request built here is a POST.
        YaRequest request = new YaRequest(METHOD.POST, baseUrl, post.value(),
                ((ParameterizedType) returnType).getActualTypeArguments()[0]);
        Annotation[][] annotations = method.getParameterAnnotations();
        // Annotations are indexed like args. A method with no parameters has an empty array, so a
        // null args is never read.
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                // A null value (an app id or token not known yet) is left out of the form.
                if (annotation instanceof Filed && args[i] != null) {
                    // Any argument type is sent as its String.valueOf text. Two parameters with
                    // the same field name leave the later value.
                    request.addParameter(((Filed) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        return request;
    }

    /**
     * A null response marks the request period.
     */
    private void intercept(final YaRequest request, final YaResponse<?> response) {
        YaInterceptor.Chain chain = new YaInterceptor.Chain() {
            @Override
            public YaRequest request() {
                return request;
            }

            @Override
            public YaResponse response() {
                return response;
            }

            @Override
            public boolean isRequestPeriod() {
                return response == null;
            }
        };
        for (YaInterceptor interceptor : interceptors) {
            // True stops only the later interceptors of this period. The request itself still goes
            // on.
            if (interceptor.intercept(chain)) {
                return;
            }
        }
    }

    private static void postToMain(Runnable runnable) {
        // Runs the task later on the main looper's queue, never inline, even when the caller is
        // already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private class InterceptedCall<T> implements YaCall<T> {
        private final YaRequest request;

        InterceptedCall(YaRequest request) {
            this.request = request;
        }

        @Override
        public void enqueue(final YaCallback<T> callback) {
            // Runs on the caller's thread before newCall, so changes made to the request's maps
            // are in place when the call reads them.
            intercept(request, null);
            callFactory.<T>newCall(request).enqueue(new YaCallback<T>() {
                @Override
                public void onSuccess(final YaResponse<T> response) {
                    // Runs on whatever thread the factory's call delivers on, before the
                    // main-thread hop.
                    intercept(request, response);
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            // The checks at 292 and 304 let enqueue(null) send the request and
                            // drop the result.
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(final Throwable throwable) {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(throwable);
                            }
                        }
                    });
                }
            });
        }
    }
}
