/*
 * Loads and renders one native express ad through the ByteDance open ad SDK into a caller's
 * container. loadAD sizes the request to the container's width in dp, waiting for a layout pass if
 * the width is still zero, and keeps the first ad returned. show sets the interaction and dislike
 * callbacks and starts rendering, and a successful render replaces the container's content with
 * the ad view. destroy removes a pending layout listener, releases the ad and drops the activity
 * and listener.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ByteNativeAD implements INativeAD {

    /**
     * Held weakly so the ad does not keep the activity alive; the dislike callback needs it, and
     * show does nothing once it is cleared.
     */
    public WeakReference<Activity> mActivityRef;
    public TTNativeExpressAd mTTNativeExpressAd;
    public final ViewGroup mContainer;
    public NativeADListener mNativeADListener;
    /**
     * Built on the first loadAD that finds a zero width, then reused; kept in a field so destroy
     * can remove it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    public final String mId;

    public ByteNativeAD(Activity activity, ViewGroup container, String id, NativeADListener nativeADListener) {
        // A null container or activity fails here with NullPointerException, not later during load
        // or show.
        if (container == null) {
            throw new NullPointerException("param container can't null");
        }
        if (activity == null) {
            throw new NullPointerException("param activity can't null");
        }
        mContainer = container;
        mActivityRef = new WeakReference<>(activity);
        mId = id;
        mNativeADListener = nativeADListener;
    }

    @Override
    public void show() {
        // show() does nothing before onAdLoader; until then mTTNativeExpressAd is null.
        if (mActivityRef == null || mActivityRef.get() == null || mTTNativeExpressAd == null) {
            return;
        }
        // Callbacks are set on every show, just before render, so events from that render reach
        // the listener.
        mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (mNativeADListener != null) {
                    mNativeADListener.onADClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (mNativeADListener != null) {
                    mNativeADListener.onADExposure();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (mNativeADListener != null) {
                    mNativeADListener.onFailed(new LEError(code, msg));
                }
            }

            // The container is emptied first, so it holds only the ad view, even if render
            // succeeds more than once.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (mContainer != null) {
                    mContainer.removeAllViews();
                    mContainer.addView(view);
                }
            }
        });
        //广告关闭的回调
        mTTNativeExpressAd.setDislikeCallback(mActivityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        //调用render开始渲染广告
        mTTNativeExpressAd.render();
    }

    @Override
    public void destroy() {
        // A load still waiting for the container's layout is dropped.
        if (mOnGlobalLayoutListener != null) {
            mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.destroy();
            // Nulling the ad makes a later show return early instead of touching a released ad.
            mTTNativeExpressAd = null;
        }

        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }

        mNativeADListener = null;
    }

    @Override
    public void loadAD() {
        // 2: 穿山甲广告源
        String id = PocketAdConfig.getSourceAdId(SourceDef.BYTE, mId);
        /**
         * 在布局完成后再获取布局的宽度
         */
        if (mContainer.getWidth() == 0) {
            // The listener is built once and captures the mapped id, so a later wait reuses the
            // same object.
            if (mOnGlobalLayoutListener == null) {
                mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout passes with a zero width are ignored. The first non-zero width
                        // removes the listener, so this wait leads to one request.
                        if (mContainer.getWidth() != 0) {
                            if (mOnGlobalLayoutListener != null) {
                                mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                            }
                            // The container width is converted from pixels to dp before it becomes
                            // the accepted ad width.
                            doLoadAd(id, DisplayUtil.px2dp(mContainer.getWidth()));
                        }
                    }
                };
            }
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } else {
            // A container that is already laid out is loaded at once, with no layout listener.
            doLoadAd(id, DisplayUtil.px2dp(mContainer.getWidth()));
        }
    }

    private void doLoadAd(String id, int width) {
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = adManager.createAdNative(mContainer.getContext());
        // One ad is requested with deep links allowed. The accepted height passed is zero, so only
        // the width comes from the container.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(id).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, 0).build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (mNativeADListener != null) {
                    // The SDK's error code and message are forwarded unchanged.
                    mNativeADListener.onFailed(new LEError(code, msg));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result is reported through onFailed.
                if (list == null || list.isEmpty()) {
                    if (mNativeADListener != null) {
                        mNativeADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    }
                    return;
                }
                // Only the first ad is kept, and it waits here until show renders it.
                mTTNativeExpressAd = list.get(0);
                if (mNativeADListener != null) {
                    mNativeADListener.onAdLoader();
                }
            }
        });
    }
}
