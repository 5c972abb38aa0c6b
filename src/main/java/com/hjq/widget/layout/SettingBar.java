/*
 * Inflates a row of two texts into itself and fills both texts from its layout attributes. The two
 * views are public, so callers can change the texts later.
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivitor.lzpan.R;

/**
 * A settings row: a left text (what the row is) and a right text (its value). Layout attributes
 * bar_leftText and bar_rightText give the texts.
 */
public class SettingBar extends LinearLayout {

    public final TextView leftView;
    public final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot true makes the inflated views children of this bar, and the findViewById
        // calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this, true);
        leftView = findViewById(R.id.tv_setting_bar_left);
        rightView = findViewById(R.id.tv_setting_bar_right);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // An absent attribute gives null, and a TextView shows null as empty text.
        leftView.setText(array.getString(R.styleable.SettingBar_bar_leftText));
        rightView.setText(array.getString(R.styleable.SettingBar_bar_rightText));
        array.recycle();
        // Clickable, so the whole row takes taps.
        setClickable(true);
        setBackgroundResource(R.drawable.setting_bar_bg);
    }

    public String getRightText() {
        return rightView.getText().toString();
    }
}
