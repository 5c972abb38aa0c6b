/*
 * Loads and shows one express banner from TTAdSdk for a pocket ad id. loadAD checks the activity
 * and the mapped platform id, then requests a banner sized to the display width. It attaches
 * interaction and dislike callbacks to the returned ad before rendering it, and the view is added
 * to the container only when rendering succeeds. Every callback forwards to the BannerADListener
 * given at construction; destroy sets that listener to null, so SDK callbacks that arrive later
 * are dropped.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.DisplayUtil;
import com.zh.pocket.utils.ReferenceUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ByteBannerAD implements IBannerAD {

    /**
     * Held weakly; loadAD reports PARAM_NULL when ReferenceUtil yields no activity from it.
     */
    public WeakReference<Activity> mActivityRef;
    public final String mId;
    /**
     * Kept once an ad loads, so destroy can release it.
     */
    public TTNativeExpressAd mTTAd;
    public BannerADListener mBannerADListener;

    public ByteBannerAD(Activity context, String mId, BannerADListener bannerADListener) {
        mActivityRef = new WeakReference<>(context);
        this.mId = mId;
        mBannerADListener = bannerADListener;
    }

    @Override
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        mBannerADListener = null;
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    @Override
    public void loadAD(ViewGroup container) {
        Activity activity = ReferenceUtil.getReference(mActivityRef);
        // BYTE selects the ByteDance id, the same value BannerADFactory uses to choose this
        // class.
        String sourceAdId = PocketAdConfig.getSourceAdId(SourceDef.BYTE, mId);
        // A missing activity or a missing platform id is reported through onFailed with its own
        // code, and nothing is requested.
        if (activity == null) {
            if (mBannerADListener != null) mBannerADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            return;
        }
        if (TextUtils.isEmpty(sourceAdId)) {
            if (mBannerADListener != null) mBannerADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            return;
        }
        // The banner is the display width in dp by a quarter of that width: a 360 dp wide display
        // asks for 360 × 90.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sourceAdId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(DisplayUtil.getDisplayWidthDp(activity),
                        DisplayUtil.getDisplayWidthDp(activity) / 4)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (mBannerADListener != null) mBannerADListener.onFailed(new LEError(code, msg));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is reported as REQUEST_AD_FAIL; otherwise only the first ad
                // is kept.
                if (list == null || list.isEmpty()) {
                    if (mBannerADListener != null) mBannerADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    return;
                }
                mTTAd = list.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                       if (mBannerADListener != null) mBannerADListener.onADClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mBannerADListener != null) mBannerADListener.onADExposure();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (mBannerADListener != null) mBannerADListener.onFailed(new LEError(code, msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // This is the container passed to loadAD, and it receives the view only
                        // here, after a successful render.
                        container.addView(view);
                        if (mBannerADListener != null) mBannerADListener.onSuccess();
                    }
                });

                mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        // Opening the dislike dialog closes nothing. The banner view is removed,
                        // and onADClosed reported, only when a reason is selected.
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason empties the whole container before onADClosed
                        // is reported.
                        container.removeAllViews();
                        if (mBannerADListener != null) mBannerADListener.onADClosed();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // render is called only after both callbacks are attached, so its outcome reaches
                // the listener set above.
                mTTAd.render();
            }
        });

    }
}
