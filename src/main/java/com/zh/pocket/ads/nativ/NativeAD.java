/*
 * Hides whichever platform native ad the server picks behind one INativeAD, and adds one fallback
 * attempt plus reporting. loadAD calls getADInfo with mId. onADInfoSuccess then stores the request
 * token, asks a factory obtained from NativeADFactoryHelper for the platform ad matching
 * data.getSource(), and loads it. That ad gets an inner listener that relays each event to
 * mNativeADListener and also calls clickAD, adExposure or adErrorReport. The activity is held only
 * weakly, and setNativeADListener should be called before loadAD because earlier events find a
 * null listener.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.http.bean.ADInfoBean;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.LoggerUtil;

import java.lang.ref.WeakReference;

/**
 * Description: 原生信息流广告
 */
public class NativeAD extends BaseAD implements INativeAD {
    public WeakReference<Activity> mActivityRef;
    public final ViewGroup mContainer;
    public NativeADListener mNativeADListener;
    public INativeAD mNativeAD;
    public final String mId;

    /**
     * Unlike the platform classes, this constructor does not reject a null activity or container.
     */
    public NativeAD(Activity activity, ViewGroup container, String id) {
        mActivityRef = new WeakReference<>(activity);
        mContainer = container;
        mId = id;
    }
    /**
     * Releases the platform ad first, then the activity reference, so an onADInfoSuccess arriving
     * afterwards finds mActivityRef null and stops.
     */
    @Override
    public void destroy() {
        if (mNativeAD != null) {
            mNativeAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        mNativeADListener = null;
    }

    @Override
    public void loadAD() {
        getADInfo(mId);
    }

    @Override
    public void onADInfoFail() {
        if (mNativeADListener != null) {
            mNativeADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    @Override
    public void onADInfoSuccess(ADInfoBean data) {
        // Without a request token the info is unusable. It is logged, and the listener hears of a
        // failure.
        if (TextUtils.isEmpty(data.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // When the activity is gone, this returns without any callback, so the load ends with the
        // listener never hearing a result.
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        mRequestToken = data.getRequest_token();
        // A retry replaces the platform ad that failed, which is released first.
        if (mNativeAD != null) {
            mNativeAD.destroy();
        }
        // Any source value the factory does not recognise still yields some platform ad, so
        // mNativeAD is non-null after this line.
        mNativeAD = NativeADFactoryHelper.getInstance().getNativeADFactory().createNativeAd(data.getSource(),
                mActivityRef.get(), mContainer, mId, new NativeADListener() {
            @Override
            public void onADClicked() {
                if (mNativeADListener != null) {
                    mNativeADListener.onADClicked();
                }
                clickAD();
            }

            @Override
            public void onADClosed() {
                if (mNativeADListener != null) {
                    mNativeADListener.onADClosed();
                }
            }

            @Override
            public void onADExposure() {
                if (mNativeADListener != null) {
                    mNativeADListener.onADExposure();
                }
                adExposure();
            }

            @Override
            public void onAdLoader() {
                if (mNativeADListener != null) {
                    mNativeADListener.onAdLoader();
                }
            }

            @Override
            public void onFailed(LEError error) {
                // The current ReRequest value is passed along with the error, before it is changed
                // below.
                adErrorReport(ReRequest, error.getCode(), error.getMessage());
                // On the first failure ReRequest is false, so it becomes true and getADInfo runs
                // again, and the success path destroys this platform ad and builds another. A
                // second failure reaches the caller's onFailed. This class never sets ReRequest
                // back to false.
                if (!ReRequest) {
                    ReRequest = true;
                    //加载失败时重新获取广告信息，切换其他平台广告
                    getADInfo(mId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                } else {
                    if (mNativeADListener != null) {
                        mNativeADListener.onFailed(error);
                    }
                }
            }
        });
        // The result of this load arrives through the inner listener above.
        mNativeAD.loadAD();
    }

    @Override
    public void show() {
        if (mNativeAD != null) {
            mNativeAD.show();
        }
    }

    public void setNativeADListener(NativeADListener listener) {
        mNativeADListener = listener;
    }
}
