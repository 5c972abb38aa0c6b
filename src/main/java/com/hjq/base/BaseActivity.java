package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.http.listener.RequestHolder;

/**
 * The base of every screen: onCreate runs {@link #initParams()}, which sets the layout from
 * {@link #getLayoutId()} and then runs {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseActivity extends AppCompatActivity implements RequestHolder, View.OnClickListener {

    /** What a screen started with {@link #startActivityForResult(Intent, Bundle, OnActivityCallback)} answers. */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>();
    private int lastRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    public void initParams() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onClick(View view) {
    }

    /** Makes this screen the click listener of each view. */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /** The string extra of the intent that started this screen. */
    public String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Intent intent, Bundle options, OnActivityCallback callback) {
        // request codes of a FragmentActivity must fit in 16 bits
        lastRequestCode = (lastRequestCode + 1) & 0xFFFF;
        activityCallbacks.put(lastRequestCode, callback);
        startActivityForResult(intent, lastRequestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        activityCallbacks.remove(requestCode);
        callback.onActivityResult(resultCode, data);
    }

    public boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
