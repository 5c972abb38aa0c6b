package com.hjq.demo.common;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.mivitor.lzpan.R;

import toast.ToastUtils;

/**
 * A screen with the app's frame: the first {@link TitleBar} of its layout calls
 * onLeftClick / onTitleClick / onRightClick, the status bar is set from
 * {@link #createStatusBarConfig()}, and toast and a waiting dialog are at hand.
 */
public abstract class MyActivity extends BaseActivity implements TitleBar.OnTitleBarListener {

    private TitleBar titleBar;
    private Dialog waitDialog;

    @Override
    protected void initLayout() {
        super.initLayout();
        titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        createStatusBarConfig().init();
    }

    /** The first title bar in a view tree, or null. */
    public static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar found = findTitleBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The status bar settings of this screen; subclasses adjust the returned bar. */
    public ImmersionBar createStatusBarConfig() {
        ImmersionBar bar = ImmersionBar.with(this);
        if (titleBar != null) {
            bar.titleBar(titleBar);
        }
        return bar;
    }

    /** Whether a swipe from the edge may close this screen. */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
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

    /** Shows the waiting dialog. */
    public void showDialog() {
        if (waitDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            TextView message = new TextView(this);
            message.setText(R.string.common_loading);
            message.setPadding(padding, 0, 0, 0);
            message.setGravity(Gravity.CENTER_VERTICAL);
            layout.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            waitDialog = new Dialog(this);
            waitDialog.setContentView(layout);
            waitDialog.setCancelable(false);
        }
        if (!waitDialog.isShowing() && !isFinishing()) {
            waitDialog.show();
        }
    }

    /** Hides the waiting dialog if it shows. */
    public void hideDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
