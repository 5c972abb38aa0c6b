package com.zh.pocket.executor;

import android.os.Handler;
import android.os.SystemClock;

/**
 * 可调度的任务抽象类
 * 任务执行期间的同时，可以在{@code onPrepare()}和{@code onCompleted()}
 * 中执行一些准备工作和收尾工作
 */
public abstract class Callable<T> implements Runnable {

    /**
     * 主线程消息处理器
     */
    public Handler mainHandler;

    public void setMainHandler(Handler handler){
        this.mainHandler = handler;
    }

    /**
     * onBackground runs on the calling thread, and mainHandler must be set before this runs;
     * ThreadExecutor.execute(Callable) sets it.
     */
    @Override
    public void run() {
        // Posted rather than called, so onPrepare may still be pending while onBackground runs.
        // This task is its token, so only this task's posts can be dropped below.
        mainHandler.postAtTime(
                new Runnable() {
                    @Override
                    public void run() {
                        onPrepare();
                    }
                }, this, SystemClock.uptimeMillis());

        final T result = onBackground();
        // Drops this task's onPrepare if it has not run yet, before completion is posted; other
        // tasks' posts on the shared handler stay.
        mainHandler.removeCallbacksAndMessages(this);
        mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        onCompleted(result);
                    }
                });
    }

    /**
     * 准备(主线程)
     */
    public void onPrepare(){}

    /**
     * 工作(子线程)
     */
    public abstract T onBackground();

    /**
     * 完成(主线程)
     * @param t {@code onBackground()}返回的结果值
     */
    public abstract void onCompleted(T t);
}
