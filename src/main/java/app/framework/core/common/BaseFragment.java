package app.framework.core.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.hjq.demo.common.MyActivity;

import app.frame.http.listener.RequestHolder;
import toast.ToastUtils;

/**
 * The base of every page: its view comes from {@link #getLayoutId()}, made once and handed back
 * each time the page is attached again. Once it is made, {@link #initHeader()} and
 * {@link #initView()} run, then {@link #initData()} (at once, or on the first resume when
 * {@link #lazyLoad} is set). The first {@link TitleBar} of the layout calls
 * onLeftClick / onTitleClick / onRightClick.
 */
public abstract class BaseFragment<A extends MyActivity> extends Fragment implements RequestHolder, TitleBar.OnTitleBarListener {

    /** The activity this page is attached to, null while detached. */
    public A activity;
    public A attachActivity;
    /** Set by {@link app.framework.base.FragmentAdapter#init()}: initData waits for the first resume. */
    public boolean lazyLoad;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View rootView;
    private TitleBar titleBar;
    private boolean viewInitialized;
    private boolean dataLoaded;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (A) requireActivity();
        attachActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        attachActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewInitialized) {
            return;
        }
        viewInitialized = true;
        titleBar = MyActivity.findTitleBar(view);
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        initHeader();
        initView();
        if (!lazyLoad) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded && rootView != null) {
            loadData();
        }
    }

    private void loadData() {
        dataLoaded = true;
        initData();
    }

    public abstract int getLayoutId();

    public void initHeader() {
    }

    public abstract void initView();

    public void initData() {
    }

    public <V extends View> V findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void setTitle(CharSequence title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setLeftIcon(int id) {
        if (titleBar != null) {
            titleBar.setLeftIcon(id);
        }
    }

    @Override
    public void onLeftClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
