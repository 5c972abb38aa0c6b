/*
 * Base for ad types that talk to the ad server. It fetches the app's ad configuration, asks which
 * source should serve a slot, and reports clicks, exposures and load errors. getADInfo sends the
 * slot id together with mSource and hands the answer to the subclass through onADInfoSuccess or
 * onADInfoFail. Subclasses such as FullscreenVideoAD store the returned request token in
 * mRequestToken, which every report call sends. All requests are queued asynchronously through
 * ApiFactory, so their results arrive later in callbacks.
 */
package com.zh.pocket.ads.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zh.pocket.PocketSdk;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.config.LEConfig;
import com.zh.pocket.common.constant.KVConstant;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.ADConfigBean;
import com.zh.pocket.http.bean.ADInfoBean;
import com.zh.pocket.http.impl.ApiFactory;
import com.zh.pocket.http.impl.NullType;
import com.zh.pocket.http.restful.YaCallback;
import com.zh.pocket.http.restful.YaResponse;
import com.zh.pocket.utils.AppGlobals;
import com.zh.pocket.utils.LoggerUtil;
import com.zh.pocket.utils.SharedPreferencesHelper;

/**
 * ============================================
 * 基类，负责请求广告信息接口和获取广告配置信息
 * ============================================
 */
public abstract class BaseAD {

    /**
     * Source sent with each getADInfo request. It is -1 until a response sets it from the returned
     * source, so a repeat request carries the source that the previous answer chose.
     */
    public int mSource = -1;
    /**
     * Token from the ad info answer, set by the subclass. clickAD, adExposure and adErrorReport
     * send it as it stands, so they belong after a successful getADInfo.
     */
    public String mRequestToken;
    /**
     * Retry flag that subclasses pass to adErrorReport and use to allow one fresh getADInfo after
     * a platform load error.
     */
    public boolean ReRequest = false;

    /**
     * 获取广告配置信息
     */
    public void getADConfig(final GetADConfigListener listener) {
        // The listener is called on every outcome and is not null-checked, so callers must pass
        // one.
        ApiFactory.create(ADApi.class).getADConfig(LEConfig.sAppId).enqueue(new YaCallback<ADConfigBean>() {
            @Override
            public void onSuccess(YaResponse<ADConfigBean> response) {
                // Accepts the response only when it reports success and carries data.
                if (response.isSuccess() && response.getData() != null) {
                    // The config is kept as JSON in shared preferences and in the static
                    // PocketAdConfig.sAdConfig before the third-party SDKs are started and the
                    // listener is told.
                    SharedPreferencesHelper.putObject(KVConstant.AD_CONFIG, new Gson().toJson(response.getData()));
                    PocketAdConfig.sAdConfig = response.getData();
                    PocketSdk.intTripartiteSDK(AppGlobals.getApplication());
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 请求广告信息
     *
     * @param id 广告位id
     */
    public void getADInfo(String id) {
        // An empty id only logs; neither onADInfoSuccess nor onADInfoFail runs, so the subclass's
        // caller hears nothing.
        if (TextUtils.isEmpty(id)) {
            LoggerUtil.e("获取广告位配置失败");
            return;
        }
        ApiFactory.create(ADApi.class).getADInfo(id, LEConfig.sChannel, mSource).enqueue(new YaCallback<ADInfoBean>() {
            @Override
            public void onSuccess(YaResponse<ADInfoBean> response) {
                // Like getADConfig, this needs both success and data.
                if (response.isSuccess() && response.getData() != null) {
                    mSource = response.getData().getSource();
                    onADInfoSuccess(response.getData());
                } else {
                    // Both failure paths log the reason and then call onADInfoFail.
                    onRequestFailed("获取广告信息失败：" + response.getMessage());
                    onADInfoFail();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                onRequestFailed("获取广告信息失败：" + t.getMessage());
                onADInfoFail();
            }
        });
    }

    /**
     * 获取广告信息成功
     *
     * @param adInfoBean adInfoBean
     */
    public abstract void onADInfoSuccess(ADInfoBean adInfoBean);

    /**
     * 获取广告信息失败
     */
    public abstract void onADInfoFail();

    private void onRequestFailed(String msg) {
        LoggerUtil.e(msg);
    }

    /**
     * 上报广告点击
     */
    public void clickAD() {
        ApiFactory.create(ADApi.class).clickAD(mRequestToken).enqueue(new YaCallback<NullType>() {
            @Override
            public void onSuccess(YaResponse<NullType> response) {
                if (!response.isSuccess()) {
                    onRequestFailed("加载广告失败：" + response.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                onRequestFailed("点击广告失败：" + t.getMessage());
            }
        });
    }

    /**
     * 上报广告曝光
     */
    public void adExposure() {
        ApiFactory.create(ADApi.class).adExposure(mRequestToken).enqueue(new YaCallback<NullType>() {
            @Override
            public void onSuccess(YaResponse<NullType> response) {
                if (!response.isSuccess()) {
                    onRequestFailed("广告曝光失败：" + response.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                onRequestFailed("广告曝光失败：" + t.getMessage());
            }
        });
    }

    /**
     * 上报广告加载失败信息
     *
     * @param reRequest 是否重复请求
     * @param code      错误码
     * @param message   错误信息
     */
    public void adErrorReport(boolean reRequest, int code, String message) {
        // No callback is given, so the outcome of the report is not observed here.
        ApiFactory.create(ADApi.class).adErrorReport(mRequestToken, reRequest, code, message).enqueue(null);
    }
}
