/*
 * Shows a splash ad through the com.qq.e SDK and builds its own view layers: a full-size
 * FrameLayout for the ad and, above it, a RelativeLayout holding a skip/countdown TextView that is
 * handed to the SDK. show() adds both layers to the caller's container and constructs the SDK
 * SplashAD. A one-shot global-layout listener then calls showAd once the ad frame has been laid
 * out. SDK events go to the SplashADListener, and destroy() drops the SDK object, the listener and
 * the weak activity reference.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qq.e.comm.util.AdError;
import com.zh.pocket.R;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.DisplayUtil;

import java.lang.ref.WeakReference;

/**
 * @ClassName GdtSplashAD
 * @Description 开屏广告
 */
public class GdtSplashAD implements ISplashAD {
    public static final int AD_TIME_OUT = 4000;

    public WeakReference<Activity> mActivityWeakReference;
    public SplashADListener mSplashADListener;
    public com.qq.e.ads.splash.SplashAD mSplashAD;
    /**
     * Skip label handed to the SDK; its text, colour and background are rewritten on every tick.
     */
    public TextView timeTv;
    public String mId;

    public GdtSplashAD(Activity activity, String mId, SplashADListener mSplashADListener) {
        mActivityWeakReference = new WeakReference<>(activity);
        this.mId = mId;
        this.mSplashADListener = mSplashADListener;
    }

    /**
     * Returns null after destroy() and also after the activity has been collected.
     */
    private Activity getActivity() {
        return null != mActivityWeakReference ? mActivityWeakReference.get() : null;
    }

    @Override
    public void destroy() {
        mSplashAD = null;
        mSplashADListener = null;
        if (null != mActivityWeakReference) {
            mActivityWeakReference.clear();
            mActivityWeakReference = null;
        }
    }

    @Override
    public void show(ViewGroup container) {
        // Unlike the other platforms, a null container throws instead of reporting onFailed.
        if (null == container) {
            throw new IllegalArgumentException("Container of splashAd can't null");
        }

        // 1: source platform of this splash ad
        String adId = PocketAdConfig.getSourceAdId(SourceDef.GDT, mId);
        if (TextUtils.isEmpty(adId)) {
            if (null != mSplashADListener) {
                mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }

        // A missing activity returns without any listener callback.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }

        int margin1x = DisplayUtil.dp2px(1.0F);
        final FrameLayout adContainer = new FrameLayout(activity);
        // Runs after a layout pass, which comes after show() returns, so mSplashAD, assigned
        // further down, is already set. The listener removes itself, so showAd is called only
        // once.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSplashAD.showAd(adContainer);
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added before rlSkipHostView, so the skip layer is drawn above the ad frame.
        container.addView(adContainer);

        RelativeLayout rlSkipHostView = new RelativeLayout(activity);
        timeTv = new TextView(activity);
        timeTv.setGravity(Gravity.CENTER);
        timeTv.setTextSize(12.0F);
        timeTv.setText("跳过");
        // Alpha 00 makes the label fully transparent until the first tick turns it white, so
        // nothing shows before the countdown starts.
        timeTv.setTextColor(Color.parseColor("#00ffffff"));

        // The skip height is one fourteenth of the display width, using integer division: a width
        // of 1080 px gives 1080/7 = 154, then 154/2 = 77 px.
        int skipWH = DisplayUtil.getDisplayWidthInPx(activity) / 7 / 2;
        RelativeLayout.LayoutParams timeLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, skipWH);
        timeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timeLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Places the label 16 dp from the top and right edges, using the pixel size of 1 dp.
        timeLp.setMargins(0, 16 * margin1x, 16 * margin1x, 0);
        timeTv.setLayoutParams(timeLp);

        rlSkipHostView.addView(timeTv);
        container.addView(rlSkipHostView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adContainer.setVisibility(View.VISIBLE);
        mSplashAD = new com.qq.e.ads.splash.SplashAD(activity, timeTv, adId, new GdtSplashADListener() {
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                if (null != mSplashADListener) {
                    mSplashADListener.onADClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (null != mSplashADListener) {
                    mSplashADListener.onADTick(millisUntilFinished);
                }

                // Styling is reapplied on every tick. The label shows the remaining seconds
                // rounded, e.g. 2600 ms gives round(2.6) = 3, so the text reads 跳过 3.
                timeTv.setTextColor(Color.parseColor("#ffffff"));
                timeTv.setBackground(ContextCompat.getDrawable(adContainer.getContext(), R.drawable.le_background_circle));
                if (timeTv != null) {
                    timeTv.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
                }
            }

            @Override
            public void onADDismissed() {
                if (null != mSplashADListener) {
                    mSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (null != mSplashADListener) {
                    // The SDK error code and message are copied into an LEError.
                    mSplashADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADExposure() {
                if (null != mSplashADListener) {
                    mSplashADListener.onADExposure();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, AD_TIME_OUT);
    }

}
