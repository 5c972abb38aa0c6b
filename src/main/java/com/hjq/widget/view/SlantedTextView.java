package com.hjq.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label on a band slanted by 45 degrees, white text on red, for a corner of a screen.
 */
public class SlantedTextView extends AppCompatTextView {

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(45);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.RED);
        setTextColor(Color.WHITE);
    }
}
