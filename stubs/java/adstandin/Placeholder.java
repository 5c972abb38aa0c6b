/*
 * Shared by the stand-ins for the three ad networks' SDKs (com.bytedance.sdk.openadsdk, com.qq.e,
 * com.kwad.sdk.api), which no registry serves. Instead of fetching and drawing real ads they show
 * this placeholder: a solid shape with the word "AD" in the network's colour. Like the SDKs they
 * answer on the main thread, after the call that asked.
 */
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    /** How long a splash ad counts down, and how long a video ad plays. */
    public static final long PLAY_MILLIS = 5000;

    public static final int GDT_COLOR = 0xFF1E5BD8;
    public static final int BYTE_COLOR = 0xFF222222;
    public static final int KS_COLOR = 0xFFE8590C;

    private Placeholder() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, millis);
    }

    /**
     * The ad view: onShown runs once, after the view first reaches a window; onTap on each tap.
     */
    public static View view(Context context, int color, final Runnable onShown, final Runnable onTap) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(28);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        view.setBackground(shape);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (onTap != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTap.run();
                }
            });
        }
        if (onShown != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    post(onShown);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /**
     * Covers the activity with the ad view for PLAY_MILLIS, then takes it away and runs onEnd.
     */
    public static void showFullScreen(Activity activity, final View view, final Runnable onEnd) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(view);
                onEnd.run();
            }
        }, PLAY_MILLIS);
    }
}
