/*
 * Loads a single feed ad through KsAdSDK, places its view into a host container, and forwards the
 * SDK's click, exposure, load and failure events to a NativeADListener. The constructor only
 * checks that the activity is non-null and does not store it. loadAD looks up the platform ad unit
 * id in PocketAdConfig, requests one ad and keeps the first result in mKsFeedAd. show does nothing
 * until onFeedAdLoad has set that field, so callers should wait for onAdLoader first. destroy only
 * drops the listener, and because every forward is null-checked, later SDK events are then
 * discarded.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.util.List;

/**
 * Description: 快手 原生广告
 */
public class KsNativeAD implements  INativeAD {
    public final ViewGroup mContainer;
    public NativeADListener mNativeADListener;
    public KsFeedAd mKsFeedAd;
    public final String mId;

    /**
     * Throws NullPointerException on a null container or activity. A null listener or id is
     * accepted, and with a null listener every event is dropped.
     */
    public KsNativeAD(Activity activity, ViewGroup container, String id, NativeADListener listener) {
        if (container == null) {
            throw new NullPointerException("param container can't null");
        }
        if (activity == null) {
            throw new NullPointerException("param activity can't null");
        }
        mContainer = container;
        mNativeADListener = listener;
        mId = id;
    }

    @Override
    public void destroy() {
        // Only the listener is released; mKsFeedAd and the container are left as they are.
        mNativeADListener = null;
    }

    @Override
    public void loadAD() {
        // source type 3 = Kuaishou
        String adUnitId = PocketAdConfig.getSourceAdId(SourceDef.KS, mId);
        if (TextUtils.isEmpty(adUnitId)) {
            if (mNativeADListener != null) {
                mNativeADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // Long.parseLong throws NumberFormatException if the configured id is not a decimal
        // number. adNum(1) asks for one ad, which matches the use of list.get(0) below.
        KsScene scene = new KsScene.Builder(Long.parseLong(adUnitId)).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if(mNativeADListener != null) {
                    mNativeADListener.onFailed(new LEError(code, msg));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // An empty or null list ends the load through onFailed.
                if (list == null || list.isEmpty()) {
                    if (mNativeADListener != null) {
                        mNativeADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    }
                    return;
                }
                // Only the first ad is kept, and a later successful load overwrites it.
                mKsFeedAd = list.get(0);
                mKsFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (mNativeADListener != null) {
                            mNativeADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (mNativeADListener != null) {
                            mNativeADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {

                    }
                });
                if (mNativeADListener != null) {
                    mNativeADListener.onAdLoader();
                }
            }
        });
    }

    @Override
    public void show() {
        if (mKsFeedAd != null) {
            View feedView = mKsFeedAd.getFeedView(mContainer.getContext());
            // Clearing first leaves the container holding only this feed view, so repeated show
            // calls do not stack views.
            mContainer.removeAllViews();
            mContainer.addView(feedView);
        }
    }
}
