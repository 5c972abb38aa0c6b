/*
 * Gives the app a single reward video ad that asks the backend for ad info and picks a platform
 * adapter from the returned source. It then relays that adapter's events to the app's listener and
 * adds backend reports for clicks, exposures, video completion and errors. The expected order is
 * setRewardVideoADListener, then loadAD, then waiting for onADLoaded, then showAD. The retry flag
 * ReRequest and the request token are inherited from BaseAD. The first adapter failure triggers
 * one more ad info request and a fresh adapter, and only a second failure reaches the app.
 */
package com.zh.pocket.ads.reward_video;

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

public class RewardVideoAD extends BaseAD implements IRewardVideoAD {

    public WeakReference<Activity> mActivityRef;
    /**
     * The current platform adapter. It is replaced on a retry and stays null until ad info with a
     * token arrives while the activity is alive.
     */
    public IRewardVideoAD mRewardVideoAD;
    public RewardVideoADListener mRewardVideoADListener;
    public final String mId;

    public RewardVideoAD(Activity activity, String id) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mId = id;
    }

    /**
     * Events are only forwarded while this is set, so it should be set before loadAD or load
     * results are lost.
     */
    public void setRewardVideoADListener(RewardVideoADListener listener) {
        this.mRewardVideoADListener = listener;
    }

    @Override
    public void destroy() {
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        // Once the app listener is cleared, any callbacks that still arrive are not forwarded.
        mRewardVideoADListener = null;
    }

    @Override
    public void loadAD() {
        // Resetting the flag gives each new load its own single fallback attempt.
        ReRequest = false;
        getADInfo(mId);
    }

    @Override
    public void showAD() {
        mRewardVideoAD.showAD();
    }


    @Override
    public void onADInfoSuccess(ADInfoBean bean) {
        // An empty token ends the load as a failed ad info request.
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // The token is kept for the completion report sent in onVideoComplete.
        mRequestToken = bean.getRequest_token();
        // If the activity is gone, no adapter is created and any earlier one is loaded again.
        initAD(bean.getSource());
        if (mRewardVideoAD != null) {
            mRewardVideoAD.loadAD();
        }
    }

    /**
     * Ad info failures go straight to the app as REQUEST_AD_FAIL; only adapter failures get a
     * retry.
     */
    @Override
    public void onADInfoFail() {
        if (mRewardVideoADListener != null) {
            mRewardVideoADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    private void initAD(int source) {
        if (mActivityRef == null || mActivityRef.get() == null) return;
        // A retry replaces the platform ad that failed, which is released first.
        if (mRewardVideoAD != null) mRewardVideoAD.destroy();
        // The factory chooses the adapter class from the source number. This anonymous listener is
        // the adapter's only listener and sits between the adapter and the app's listener.
        mRewardVideoAD = RewardVideoAdFactoryHelper.getInstance().getRewardVideoAdFactory().createRewardVideoAD(source, mActivityRef.get(), mId, new RewardVideoADListener() {
            @Override
            public void onADClosed() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClicked();
                }
                // The backend click report is sent after the app listener has been told.
                clickAD();
            }

            @Override
            public void onADLoaded() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADLoaded();
                }
            }

            @Override
            public void onFailed(LEError error) {
                // Every adapter failure is reported, tagged with whether it happened on the retry.
                adErrorReport(ReRequest, error.getCode(), error.getMessage());
                // Example: a first Kuaishou load returns an empty list, so ReRequest goes from
                // false to true and ad info is requested again, possibly for another source. If
                // that adapter also fails, ReRequest is already true and the error reaches the
                // app.
                if (!ReRequest) {
                    ReRequest = true;
                    getADInfo(mId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                } else {
                    if (mRewardVideoADListener != null) {
                        mRewardVideoADListener.onFailed(error);
                    }
                }
            }

            @Override
            public void onSuccess() {
                mSource = -1;
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onSuccess();
                }
            }

            @Override
            public void onADShow() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADShow();
                }
            }

            @Override
            public void onADExpose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
                // The backend exposure report is sent after the app has been told.
                adExposure();
            }

            @Override
            public void onSkippedVideo() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoComplete();
                }
                // Completion is reported to the backend with the token saved in onADInfoSuccess;
                // no callback is given for the result.
                ApiFactory.create(ADApi.class).rewardVideoPlayComplete(mRequestToken).enqueue(null);
            }

            @Override
            public void onReward() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onReward();
                }
            }

            @Override
            public void onVideoCached() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoCached();
                }
            }

            @Override
            public void onPreload() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onPreload();
                }
            }
        });
    }
}
