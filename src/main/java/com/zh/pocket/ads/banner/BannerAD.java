/*
 * Loads a banner into a container: it first fetches ad info for the id through BaseAD, then
 * creates the banner for that info's source through the factory and forwards the banner's
 * callbacks to the app listener. A platform failure while ReRequest is false sets ReRequest and
 * fetches ad info again, so a second banner can replace the failed one. Once ReRequest is true,
 * failures go to the app listener instead. The activity is held weakly, and destroy releases the
 * listener, the request token, the current platform banner and the activity reference.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.http.bean.ADInfoBean;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.LoggerUtil;

import java.lang.ref.WeakReference;

public class BannerAD extends BaseAD implements IBannerAD {

    public WeakReference<Activity> mActivityRef;
    public final String mId;
    /**
     * The platform banner now loading or shown; each onADInfoSuccess destroys it and creates a new
     * one.
     */
    public IBannerAD mBannerAD;
    public BannerADListener mBannerADListener;
    public ViewGroup mContainer;

    public BannerAD(Activity context, String mId) {
        mActivityRef = new WeakReference<>(context);
        this.mId = mId;
    }

    @Override
    public void destroy() {
        mBannerADListener = null;
        mRequestToken = null;
        if (mBannerAD != null) mBannerAD.destroy();
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    public void setBannerADListener(BannerADListener bannerADListener) {
        mBannerADListener = bannerADListener;
    }

    @Override
    public void loadAD(ViewGroup container) {
        // A null container is only logged; no listener callback fires.
        if (container == null) {
            LoggerUtil.e("container容器不能为空");
            return;
        }
        container.removeAllViews();
        mContainer = container;
        getADInfo(mId);
    }

    @Override
    public void onADInfoSuccess(ADInfoBean adInfoBean) {
        // Info without a request token is handled the same way as a failed info request.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // After destroy, or once the activity has been collected, the info is dropped with no
        // callback.
        if (mActivityRef == null || mActivityRef.get() == null) return;
        mRequestToken = adInfoBean.getRequest_token();
        // A retry replaces the platform banner that failed: it is released and its view removed.
        if (mBannerAD != null) {
            mBannerAD.destroy();
        }
        mContainer.removeAllViews();
        mBannerAD = BannerADFactoryHelper.getInstance().getBannerADFactory()
                .createBannerAd(adInfoBean.getSource(), mActivityRef.get(), mId, new BannerADListener() {
            @Override
            public void onADClicked() {
                if (mBannerADListener != null) mBannerADListener.onADClicked();
                clickAD();
            }

            @Override
            public void onADClosed() {
                if (mBannerADListener != null) mBannerADListener.onADClosed();
            }

            @Override
            public void onADExposure() {
                if (mBannerADListener != null) mBannerADListener.onADExposure();
                adExposure();
            }

            @Override
            public void onFailed(LEError error) {
                // Every platform failure is reported, together with whether ReRequest was already
                // set.
                adErrorReport(ReRequest, error.getCode(), error.getMessage());
                // This class never sets ReRequest back to false, so after one retry further
                // failures reach the app listener.
                if (!ReRequest) {
                    ReRequest = true;
                    getADInfo(mId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                } else if (mBannerADListener != null) {
                    mBannerADListener.onFailed(error);
                }
            }

            @Override
            public void onSuccess() {
                mSource = -1;
                if (mBannerADListener != null) mBannerADListener.onSuccess();
            }
        });
        mBannerAD.loadAD(mContainer);
    }

    @Override
    public void onADInfoFail() {
        // A failed info request goes straight to the listener as REQUEST_AD_FAIL, without the
        // platform retry.
        if (mBannerADListener != null) mBannerADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
    }
}
