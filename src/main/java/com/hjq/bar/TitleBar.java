/*
 * Builds its three text views in code and adds them to the frame with start, centre and end
 * gravity, so the title stays centred whatever the side views hold. The constructor sets sizes and
 * colours first, then reads the layout attributes, so attribute text and icons replace the empty
 * defaults. The bar is the click listener of all three views and forwards each click to the one
 * listener set by setOnTitleBarListener; with none set, clicks are dropped.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivitor.lzpan.R;

/**
 * A title bar: a left view, a centred title view and a right view, each a TextView that may carry
 * an icon. Clicks go to the {@link OnTitleBarListener} (the screen that holds the bar). In a
 * layout: app:title, app:leftTitle, app:rightTitle, app:leftIcon, app:rightIcon.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    public interface OnTitleBarListener {
        void onLeftClick(View view);

        void onTitleClick(View view);

        void onRightClick(View view);
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The left and right views get 12dp of side padding; the title view gets none.
        int padding = dp(12);
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, padding);
        titleView = addText(Gravity.CENTER, 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, padding);
        // The children match the parent's height, so each fills at least this 48dp.
        setMinimumHeight(dp(48));
        setBackgroundColor(ContextCompat.getColor(context, R.color.title_bar_background));

        // attrs is null when the one-argument constructor is used; getText and getDrawable then
        // return null, which leaves the text empty and no icon set.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(array.getText(R.styleable.TitleBar_title));
        leftView.setText(array.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        setLeftIcon(array.getDrawable(R.styleable.TitleBar_leftIcon));
        setIcon(rightView, array.getDrawable(R.styleable.TitleBar_rightIcon), false);
        // The array is recycled once it has been read and must not be used afterwards.
        array.recycle();
    }

    private TextView addText(int gravity, int padding) {
        TextView view = new TextView(getContext());
        // This centres the text inside each view; the gravity argument only places the view within
        // the frame.
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bar_text));
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates the result, so 12dp at
        // density 2.75 is 33px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static void setIcon(TextView view, Drawable icon, boolean left) {
        // The icon goes before the text in the left view and after it in the others, at its own
        // size. The other sides are cleared, so each call replaces the earlier icon.
        view.setCompoundDrawablesWithIntrinsicBounds(left ? icon : null, null, left ? null : icon, null);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // The views are compared by identity, and only these three views carry this listener.
        if (view == leftView) {
            listener.onLeftClick(view);
        } else if (view == titleView) {
            listener.onTitleClick(view);
        } else if (view == rightView) {
            listener.onRightClick(view);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftIcon(int id) {
        // An id of 0 clears the icon instead of being looked up.
        setLeftIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    private void setLeftIcon(Drawable icon) {
        setIcon(leftView, icon, true);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }
}
