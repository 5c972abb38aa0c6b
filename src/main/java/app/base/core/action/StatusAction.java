/*
 * Shows a screen's error hint with a retry action on the hint layout the screen supplies; a tap on
 * the hint hides it and then hands the click to the caller's listener.
 */
package app.base.core.action;

import android.view.View;

import com.hjq.demo.widget.HintLayout;
import com.mivitor.lzpan.R;

/**
 *    desc   : 状态布局意图
 */
public interface StatusAction {

    /**
     * 获取提示布局
     */
    HintLayout getHintLayout();

    /**
     * 显示加载失败，点击重试时隐藏提示并回调
     */
    default void showErrorRetry(View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        layout.show(layout.getContext().getString(R.string.hint_layout_error_retry), v -> {
            // Hiding first means a listener that shows a new hint is not undone by this hide.
            layout.hide();
            listener.onClick(v);
        });
    }
}
