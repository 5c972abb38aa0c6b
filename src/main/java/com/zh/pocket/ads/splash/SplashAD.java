/*
 * Shows a splash ad in a caller-given container. It asks for ad info, then builds a
 * platform-specific ad through SplashAdFactoryHelper from the returned source and shows it. The
 * inner ad's callbacks are wrapped: each is forwarded to the outer listener, with exposure, click
 * and error reports added. One inner failure starts a fresh info request, and a failure after that
 * reaches the listener.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.ads.base.GetADConfigListener;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.http.bean.ADInfoBean;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.LoggerUtil;

/**
 * Desc 开屏广告
 */
public class SplashAD extends BaseAD implements ISplashAD {
    /**
     * Every use checks for null, so this may stay unset or be cleared by destroy; the caller then
     * hears nothing, but exposure and click reporting still run.
     */
    public SplashADListener mSplashADListener;
    /**
     * The inner ad built for each ad info response, held so a retry or destroy can release it.
     */
    public ISplashAD mSplashAD;
    public ViewGroup mContainer;           //广告需要显示的父容器
    public final String mSplashADId;    //开屏广告的id
    public Activity mActivity;

    /**
     * 开屏广告的构造方式
     *
     * @param activity       Activity
     * @param splashADId     id
     * @param adListener     SplashADListener
     */
    public SplashAD(Activity activity, String splashADId,
                    SplashADListener adListener) {
        mActivity = activity;
        mSplashADListener = adListener;
        mSplashADId = splashADId;
    }

    public SplashAD(Activity activity, String splashADId) {
        this(activity, splashADId, null);
    }

    @Override
    public void show(ViewGroup viewGroup) {
        if (viewGroup == null) {
            LoggerUtil.e("ViewGroup容器不能为空");
            return;
        }
        // Stored for onADInfoSuccess, which shows the inner ad in it once info arrives; a null
        // container returns above before any request is made.
        mContainer = viewGroup;
        if (!TextUtils.isEmpty(mSplashADId)) {
            getADInfo(mSplashADId);
        } else {
            // With no id, the ad config is fetched first. A config failure reaches the listener as
            // REQUEST_AD_CONFIG_ERR, and a success that still finds no id reaches it as
            // AD_ID_NULL.
            getADConfig(new GetADConfigListener() {

                @Override
                public void onSuccess() {
                    if (!TextUtils.isEmpty(mSplashADId)) {
                        getADInfo(mSplashADId);
                    } else if (mSplashADListener != null) {
                        mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
                    }
                }

                @Override
                public void onFail() {
                    if (mSplashADListener != null) {
                        mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_CONFIG_ERR.toLEError());
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Clearing the listener silences later forwarded callbacks from an inner ad that is still
        // running.
        mActivity = null;
        mSplashADListener = null;
        if (mSplashAD != null) {
            mSplashAD.destroy();
            mSplashAD = null;
        }
    }

    @Override
    public void onADInfoSuccess(ADInfoBean bean) {
        // An empty request token stops here after logging, as a failed ad info request.
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        mRequestToken = bean.getRequest_token();
        // A retry replaces the platform ad that failed, which is released first.
        if (mSplashAD != null) {
            mSplashAD.destroy();
        }
        // The factory picks the platform from bean.getSource(); the listener below sits between
        // that ad and the caller's listener.
        mSplashAD = SplashAdFactoryHelper.getInstance().getSplashAdFactory().createSplashAd(
                bean.getSource(), mActivity, mSplashADId, new SplashADListener() {
                    @Override
                    public void onADExposure() {
                        mSource = -1;
                        if (mSplashADListener != null) {
                            mSplashADListener.onADExposure();
                        }
                        adExposure();
                    }

                    @Override
                    public void onADDismissed() {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADDismissed();
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADClicked();
                        }
                        clickAD();
                    }

                    @Override
                    public void onFailed(LEError error) {
                        // The failure is reported together with the ReRequest value it had before
                        // this call.
                        adErrorReport(ReRequest, error.getCode(), error.getMessage());
                        // Only a failure seen while the flag is unset starts a retry. The flag is
                        // set before getADInfo, so if the new ad also fails, the error goes to the
                        // caller instead of another request.
                        if (!ReRequest) {
                            ReRequest = true;
                            getADInfo(mSplashADId);
                            LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是："
                                    + error.toString());
                        } else if (mSplashADListener != null) {
                            mSplashADListener.onFailed(error);
                        }
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADTick(millisUntilFinished);
                        }
                    }
                });
        mSplashAD.show(mContainer);
    }

    @Override
    public void onADInfoFail() {
        if (mSplashADListener != null) {
            // Used both for a failed info request and for the empty-token case above, so both map
            // to REQUEST_AD_FAIL.
            mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    public void setSplashADListener(SplashADListener splashADListener) {
        // Lets a listener be attached after construction, for example after the two-argument
        // constructor, which leaves it null.
        this.mSplashADListener = splashADListener;
    }
}
