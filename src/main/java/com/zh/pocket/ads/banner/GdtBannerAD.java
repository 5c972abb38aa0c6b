/*
 * Shows a banner from the UnifiedBannerView SDK inside a container the caller supplies, and passes
 * its events on to a BannerADListener. loadAD checks the activity and then the ad-slot id looked
 * up for this source. A missing activity is reported through onFailed as PARAM_NULL and a missing
 * id as AD_ID_NULL. Otherwise it builds the view, adds it to the container at screen width and
 * starts loading. destroy releases the view and drops the listener and activity, so later SDK
 * callbacks do nothing.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.ReferenceUtil;

import java.lang.ref.WeakReference;

public class GdtBannerAD implements IBannerAD {
    /**
     * Weak so that a banner outliving its screen does not keep the activity alive; destroy clears
     * it and nulls it.
     */
    public WeakReference<Activity> mActivityRef;
    /**
     * App-level slot id; loadAD passes it to PocketAdConfig.getSourceAdId to get the id the SDK is
     * given.
     */
    public final String mId;
    public BannerADListener mBannerADListener;
    public UnifiedBannerView mBannerView;

    public GdtBannerAD(Activity activity, String id, BannerADListener bannerADListener) {
        mActivityRef = new WeakReference<>(activity);
        mId = id;
        mBannerADListener = bannerADListener;
    }

    @Override
    public void loadAD(ViewGroup bannerContainer) {
        Activity activity = ReferenceUtil.getReference(mActivityRef);
        String adId = PocketAdConfig.getSourceAdId(SourceDef.GDT, mId);
        if (activity == null) {
            if (mBannerADListener != null) {
                mBannerADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }

        if (TextUtils.isEmpty(adId)) {
            if (mBannerADListener != null) {
                mBannerADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }

        // Each loadAD call builds a new view and stores it here, and both onADClosed and destroy
        // release the stored one.
        mBannerView = new UnifiedBannerView(activity, adId, new UnifiedBannerADListener() {
            // Successful loads are not forwarded, so the listener first hears of a shown banner
            // through onADExposure.
            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADExposure();
                }
            }

            @Override
            public void onADClosed() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADClosed();
                }
                // The listener is told about the close before the view is released, unless
                // destroy() released it already.
                if (mBannerView != null) {
                    mBannerView.destroy();
                }
            }

            @Override
            public void onADClicked() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (mBannerADListener != null) {
                    mBannerADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        });
        // The view goes into the container before loading starts, and bannerContainer must be
        // non-null.
        bannerContainer.addView(mBannerView, getBannerLayoutParams());
        mBannerView.loadAD();
    }

    /**
     * 获取广告容器布局参数
     *
     * @return FrameLayout.LayoutParams
     */
    private FrameLayout.LayoutParams getBannerLayoutParams() {
        // Width is the display's full width and height keeps a 6.4:1 ratio: a 1080-pixel-wide
        // display gives 1080 / 6.4 = 168.75, rounded to 169. The activity is read again from the
        // weak reference, relying on the non-null check loadAD has just made.
        Point point = new Point();
        Activity activity = ReferenceUtil.getReference(mActivityRef);
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    @Override
    public void destroy() {
        // Releases the banner view, then drops references. Later SDK callbacks find a null
        // listener and do nothing.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        mBannerView = null;
        mBannerADListener = null;
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }
}
