/*
 * Wraps a reward video ad whose platform is chosen at run time, with one fallback. loadAD clears
 * the retry flag and asks for ad info. If that info carries a request token, initAD builds the
 * platform ad through the shared factory and then loads it, using a listener that relays each
 * event to the caller. A platform failure is reported, and the first one triggers a fresh ad-info
 * request so the next info's source is used. A second failure reaches the caller. Set the listener
 * before loadAD, because events relayed before that are dropped.
 */
package com.zh.pocket.ads.reward_video_2;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.ads.reward_video.IRewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.ADInfoBean;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.http.impl.ApiFactory;
import com.zh.pocket.utils.LoggerUtil;

import java.lang.ref.WeakReference;

public class RewardVideoAD2 extends BaseAD implements IRewardVideoAD
{
    /**
     * The platform ad currently in use. It is null until initAD builds one and is replaced on a
     * retry.
     */
    public IRewardVideoAD mRewardVideoAD;

    public RewardVideoADListener mRewardVideoADListener;
    /**
     * Held weakly so this wrapper does not keep the activity alive. initAD gives up once the
     * activity is cleared or collected.
     */
    public WeakReference<Activity> mActivityRef;

    public final String mId;

    public RewardVideoAD2(Activity activity, String id) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mId = id;
    }

    @Override
    public void onADInfoSuccess(ADInfoBean adInfoBean) {
        // Without a request token, nothing is built or loaded and the listener hears of a failure.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        this.mRequestToken = adInfoBean.getRequest_token();
        // If the activity is gone, no platform ad is built and nothing loads.
        initAD(adInfoBean.getSource());
        if (mRewardVideoAD != null) {
            mRewardVideoAD.loadAD();
        }
    }


    /**
     * Every ad-info failure reaches the caller as REQUEST_AD_FAIL, whether it happens on the first
     * request or on the retry.
     */
    @Override
    public void onADInfoFail() {
        if (mRewardVideoADListener != null) {
            mRewardVideoADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    public void setRewardVideoADListener(RewardVideoADListener listener) {
        this.mRewardVideoADListener = listener;
    }

    private void initAD(int source) {
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        // A retry replaces the platform ad that failed, which is released first.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        // The factory chooses the platform class from source. Passing the wrapper's own listener,
        // not the caller's, lets it intercept failures, clicks, exposures and completion.
        mRewardVideoAD = RewardVideoAd2FactoryHelper.getInstance().getRewardVideoAd2Factory().createRewardVideoAD2(source, mActivityRef.get(), mId, new RewardVideoADListener() {
            @Override
            public void onADLoaded() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoCached();
                }
            }

            @Override
            public void onADShow() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADShow();
                }
            }

            @Override
            public void onReward() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onReward();
                }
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
                // Reports the finished play with the request token from the latest ad info. A null
                // callback is passed, so nothing here reads the reply.
                ApiFactory.create(ADApi.class)
                        .rewardVideoPlayComplete(mRequestToken)
                        .enqueue(null);

            }


            @Override
            public void onFailed(LEError leError) {
                // Each failure is reported, and ReRequest tells whether it came from the retried
                // platform.
                adErrorReport(ReRequest, leError.getCode(), leError.getMessage());
                // on the first failure, request ad info again to switch to another platform
                if (!ReRequest) {
                    // Setting the flag before getADInfo means a failure of the replacement ad goes
                    // to the caller instead of retrying again. For example, the first platform
                    // fails, so the flag becomes true and the info is fetched again; if the new ad
                    // then fails too, the caller receives that second error.
                    ReRequest = true;
                    getADInfo(mId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + leError.toString());
                } else {
                    if (mRewardVideoADListener != null) {
                        mRewardVideoADListener.onFailed(leError);
                    }
                }
            }


            @Override
            public void onADClicked() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClicked();
                }
                // The caller hears of the click first, and then clickAD runs.
                clickAD();
            }

            @Override
            public void onADClosed() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            @Override
            public void onADExpose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
                // The caller hears of the exposure first, and then adExposure runs.
                adExposure();
            }

            @Override
            public void onPreload() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onPreload();
                }
            }

            @Override
            public void onSuccess() {
                mSource = -1;
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onSuccess();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The platform ad is released first. Clearing the listener afterwards drops any events it
        // still relays.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        mRewardVideoADListener = null;
    }

    @Override
    public void loadAD() {
        // Each load gets one fresh fallback, because clearing the flag lets the first failure
        // retry once more.
        ReRequest = false;
        getADInfo(mId);
    }

    @Override
    public void showAD() {
        if (mRewardVideoAD != null) {
            // The platform ad uses the activity it was built with. The call does nothing until
            // initAD has built an ad.
            mRewardVideoAD.showAD();
        }
    }


}
