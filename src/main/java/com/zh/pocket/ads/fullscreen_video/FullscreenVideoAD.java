/*
 * Full-screen video ad for which the server chooses the platform that serves a slot. loadAD asks
 * the server for ad info. On success the request token is kept, a platform ad is built through
 * FullscreenVideoADFactoryHelper for the returned source, and that ad is loaded. Its callbacks go
 * to the caller's listener, and clicks, exposures and completed plays are also reported to the
 * server under the token. A platform load error is reported and triggers one new ad info request,
 * which can pick another source; a second error goes to the caller.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.ADInfoBean;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.http.impl.ApiFactory;
import com.zh.pocket.utils.LoggerUtil;

import java.lang.ref.WeakReference;

/**
 * ============================================
 * 全屏广告
 * ============================================
 */
public class FullscreenVideoAD extends BaseAD implements IFullscreenVideoAD {
    public final String mId;
    public WeakReference<Activity> mActivityRef;
    /**
     * Caller's listener, set through setFullscreenVideoADListener. It is read at each callback, so
     * it can be set at any time before the events it should receive.
     */
    public FullscreenVideoADListener mFullscreenVideoADListener;
    /**
     * Platform ad built by initAD; showAD delegates to it, so showAD must follow a successful ad
     * info answer.
     */
    public IFullscreenVideoAD mIFullscreenVideoAD;

    public FullscreenVideoAD(Activity activity, String id) {
        mActivityRef = new WeakReference<>(activity);
        mId = id;
    }

    @Override
    public void loadAD() {
        getADInfo(mId);
    }

    @Override
    public void showAD(Activity activity) {
        mIFullscreenVideoAD.showAD(activity);
    }

    @Override
    public void onADInfoSuccess(ADInfoBean adInfoBean) {
        // An empty token logs and stops as a failed ad info request.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // initAD runs before the token is stored, but the token is in place before the platform ad
        // starts loading, so its callbacks report under the new token.
        initAD(adInfoBean.getSource());
        mRequestToken = adInfoBean.getRequest_token();
        // If the activity is gone, no platform ad is built and nothing loads.
        if (mIFullscreenVideoAD != null) {
            mIFullscreenVideoAD.loadAD();
        }
    }

    @Override
    public void onADInfoFail() {
        if (mFullscreenVideoADListener != null) {
            mFullscreenVideoADListener.onError(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    private void initAD(final int source) {
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        // On a retry, the failed platform ad is released before its replacement is built.
        if (mIFullscreenVideoAD != null) {
            mIFullscreenVideoAD.destroy();
        }
        mIFullscreenVideoAD = FullscreenVideoADFactoryHelper.getInstance().getFullScreenVideoFactory().createFullscreenVideoAD(source, mActivityRef.get(), mId, new FullscreenVideoADListener() {

            @Override
            public void onSuccess() {
                // A platform success sets the source back to -1 for the next ad info request.
                mSource = -1;
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onSuccess();
                }
            }

            @Override
            public void onError(LEError leError) {
                // 该特定错误直接忽略，不上报也不重试
                if (leError.getCode() == 6000 && TextUtils.equals("未知错误，详细码：3000", leError.getMessage())) {
                    return;
                }
                // Example: the first error is reported with reRequest false, sets ReRequest and
                // asks the server again with the current mSource. A second error is reported with
                // true and handed to the caller.
                adErrorReport(ReRequest, leError.getCode(), leError.getMessage());
                if (!ReRequest) {
                    ReRequest = true;
                    getADInfo(mId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + leError.toString());
                } else {
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onError(leError);
                    }
                }
            }

            @Override
            public void onPreload() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onPreload();
                }
                // When the platform ad signals preload, it is shown at once in the activity this
                // object was created with.
                mIFullscreenVideoAD.showAD(mActivityRef.get());
            }

            @Override
            public void onVideoCached() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onVideoCached();
                }
            }

            @Override
            public void onADLoaded() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADLoaded();
                }
            }

            @Override
            public void onADShow() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADShow();
                }
            }

            @Override
            public void onADClicked() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADClicked();
                }
                // The caller is told first, then the click is reported to the server.
                clickAD();
            }

            @Override
            public void onADClosed() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADClosed();
                }
            }

            @Override
            public void onADExposure() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADExposure();
                }
                adExposure();
            }

            @Override
            public void onVideoComplete() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onVideoComplete();
                }
                // 全屏视频播放完成，上报服务器
                ApiFactory.create(ADApi.class).fullScreenVideoPlayComplete(mRequestToken).enqueue(null);
            }

            @Override
            public void onSkippedVideo() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onSkippedVideo();
                }
            }
        });
    }

    public void setFullscreenVideoADListener(FullscreenVideoADListener fullscreenVideoADListener) {
        mFullscreenVideoADListener = fullscreenVideoADListener;
    }

    @Override
    public void destroy() {
        // destroy releases the platform ad, then drops the activity and listener, so pending
        // callbacks reach no caller.
        if (mIFullscreenVideoAD != null) {
            mIFullscreenVideoAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        mFullscreenVideoADListener = null;
    }
}
