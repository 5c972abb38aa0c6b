/*
 * Loads and renders one native express ad through the NativeExpressAD2 SDK into a caller's
 * container. The constructor checks the activity, maps the slot id and builds the loader. loadAD
 * sizes the loader to the container in dp, waiting for a layout pass if the width is still zero,
 * and asks for one ad. The loaded list is kept until show, which renders its first item once and
 * then clears the list. A successful render puts the ad view into the container, and destroy
 * removes a pending layout listener and releases the shown ad data.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.DisplayUtil;

import java.util.List;

public class GdtNativeAD implements INativeAD {

    public NativeADListener mNativeADListener;
    public NativeExpressAD2 mNativeExpressAD2;
    public final ViewGroup mAdContainer;
    public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * Holds the list from the latest successful load; show consumes it and sets it back to null.
     */
    public List<NativeExpressADData2> mList;
    /**
     * The ad data now shown, kept so a later render or destroy can release it.
     */
    public NativeExpressADData2 mNativeExpressADData2;
    /**
     * Passed to loadAd as the number of ads to request; only the first item of the list is ever
     * rendered.
     */
    public final static int LOAD_AD_NUM = 1;

    public GdtNativeAD(Activity activity, ViewGroup container, String id, NativeADListener nativeADListener) {
        mNativeADListener = nativeADListener;
        mAdContainer = container;
        // On a null activity or an empty mapped id, the constructor reports failure and returns
        // with mNativeExpressAD2 null, and loadAD then does nothing.
        if (activity == null) {
            if (mNativeADListener != null) {
                mNativeADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        // 1: 腾讯广告源
        String adId = PocketAdConfig.getSourceAdId(SourceDef.GDT, id);
        if (TextUtils.isEmpty(adId)) {
            if (mNativeADListener != null) {
                mNativeADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }

        // The loader is built here, before any loadAD, with the mapped id; its results come back
        // as onAdLoader or onFailed.
        mNativeExpressAD2 = new NativeExpressAD2(activity, adId, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                // A new load replaces a list that has not yet been shown.
                mList = list;
                if (mNativeADListener != null) {
                    mNativeADListener.onAdLoader();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (mNativeADListener != null) {
                    mNativeADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        });
    }

    private void renderAd(List<NativeExpressADData2> list) {
        // An empty list renders nothing and leaves the container as it is.
        if (list.size() > 0) {
            mAdContainer.removeAllViews();
            // The ad data shown before is released first.
            if (mNativeExpressADData2 != null) {
                mNativeExpressADData2.destroy();
            }
            mNativeExpressADData2 = list.get(0);
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    if (mNativeADListener != null) {
                        mNativeADListener.onADClicked();
                    }
                }

                @Override
                public void onExposed() {
                    if (mNativeADListener != null) {
                        mNativeADListener.onADExposure();
                    }
                }

                @Override
                public void onAdClosed() {
                    // On close, the ad view is removed and its data released before the caller
                    // hears onADClosed.
                    mAdContainer.removeAllViews();
                    mNativeExpressADData2.destroy();
                    if (mNativeADListener != null) {
                        mNativeADListener.onADClosed();
                    }
                }

                @Override
                public void onRenderSuccess() {
                    // The container is emptied before adding, so it holds at most one ad view; a
                    // null ad view leaves it empty.
                    mAdContainer.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null) {
                        mAdContainer.addView(mNativeExpressADData2.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                }
            });
            // Video events are received, but none of them reaches the caller.
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {

                @Override
                public void onVideoCache() {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoError() {
                }
            });

            // Rendering starts only after both listeners are set, so the render result reaches
            // onRenderSuccess.
            mNativeExpressADData2.render();
        }
    }

    @Override
    public void show() {
        if (mList != null) {
            renderAd(mList);
        }
        // The list is cleared after every show, so a second show renders nothing until a new load
        // succeeds.
        mList = null;
    }

    @Override
    public void destroy() {
        // A load still waiting for the container's layout is dropped, and the shown ad data is
        // released.
        if (mOnGlobalLayoutListener != null) {
            mAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        if (mNativeExpressADData2 != null) {
            mNativeExpressADData2.destroy();
        }
        // Every callback checks this listener for null, so nulling it silences all later events.
        mNativeADListener = null;
    }

    @Override
    public void loadAD() {
        // The loader is null when the constructor returned early on a null activity or an empty
        // id; that failure was already reported.
        if (mNativeExpressAD2 == null) {
            return;
        }
        /**
         * 在布局完成后再获取布局的宽度
         */
        if (mAdContainer.getWidth() == 0) {
            // Built on the first wait, then reused; kept in a field so destroy can remove it.
            if (mOnGlobalLayoutListener == null) {
                mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout passes with a zero width are skipped. The first non-zero width
                        // removes the listener, so this wait leads to one load.
                        if (mAdContainer.getWidth() != 0) {
                            if (mOnGlobalLayoutListener != null) {
                                mAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                            }
                            // Width and height both come from the container in dp; a container
                            // with a non-zero width but zero height gives a height of zero.
                            mNativeExpressAD2.setAdSize(DisplayUtil.px2dp(mAdContainer.getWidth()), DisplayUtil.px2dp(mAdContainer.getHeight()));
                            mNativeExpressAD2.loadAd(LOAD_AD_NUM);
                        }
                    }
                };
            }
            mAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } else {
            // A container that is already laid out is sized and loaded at once, with no listener.
            mNativeExpressAD2.setAdSize(DisplayUtil.px2dp(mAdContainer.getWidth()), DisplayUtil.px2dp(mAdContainer.getHeight()));
            mNativeExpressAD2.loadAd(LOAD_AD_NUM);
        }
    }
}
