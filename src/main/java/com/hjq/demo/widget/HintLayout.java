/*
 * Frame that lays a hint view, with a message and a retry button, over its content. show builds
 * that view once and then updates it on later calls; hide makes it gone.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivitor.lzpan.R;

/**
 *    desc   : 提示布局：在内容之上显示提示文字和重试按钮
 */
public final class HintLayout extends FrameLayout {

    private View hintView;

    public HintLayout(Context context) {
        super(context);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示提示，点击重试按钮时回调
     */
    public void show(CharSequence hint, View.OnClickListener retryListener) {
        if (hintView == null) {
            // It is inflated with attachToRoot false and then added, so it becomes the last child
            // and draws over the content.
            hintView = LayoutInflater.from(getContext()).inflate(R.layout.widget_hint_layout, this, false);
            addView(hintView);
        }
        ((TextView) hintView.findViewById(R.id.tv_hint_text)).setText(hint);
        // Each call replaces the retry listener set by the previous call.
        hintView.findViewById(R.id.btn_hint_retry).setOnClickListener(retryListener);
        hintView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏提示
     */
    public void hide() {
        // Before the first show there is no hint view, so this does nothing.
        if (hintView != null) {
            hintView.setVisibility(GONE);
        }
    }
}
