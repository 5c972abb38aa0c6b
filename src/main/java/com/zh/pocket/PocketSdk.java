/*
 * Starts the third-party ad SDKs and loads the app's ad configuration from the server. initSDK
 * stores the app id and channel in LEConfig, registers BizInterceptor with ApiFactory and fetches
 * the config asynchronously. A successful reply is saved as JSON in shared preferences and set on
 * PocketAdConfig.sAdConfig, and then intTripartiteSDK runs. intTripartiteSDK starts GDTADManager,
 * TTAdSdk and KsAdSDK in that order, and each is skipped when PocketAdConfig has no app id for it.
 */
package com.zh.pocket;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.config.LEConfig;
import com.zh.pocket.common.constant.KVConstant;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.ADConfigBean;
import com.zh.pocket.http.impl.ApiFactory;
import com.zh.pocket.http.impl.BizInterceptor;
import com.zh.pocket.http.restful.YaCallback;
import com.zh.pocket.http.restful.YaResponse;
import com.zh.pocket.utils.AppGlobals;
import com.zh.pocket.utils.AppInfoUtils;
import com.zh.pocket.utils.LoggerUtil;
import com.zh.pocket.utils.OAIDHelper;
import com.zh.pocket.utils.SharedPreferencesHelper;

public class PocketSdk {

    /**
     * 初始化字节跳动sdk
     */
    public static void initBYTESDK(Context context) {
        // An empty id leaves this SDK uninitialized instead of starting it with a blank id; the
        // same check guards the other two init methods.
        if (TextUtils.isEmpty(PocketAdConfig.getByteAppId())) {
            return;
        }
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(PocketAdConfig.getByteAppId())
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(AppInfoUtils.getAppName(AppGlobals.getApplication()))
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .build());
    }

    /**
     * 初始化广点通SDK
     */
    public static void initGDTSDK(Context context) {
        if (TextUtils.isEmpty(PocketAdConfig.getGDTAppId())) {
            return;
        }
        GDTADManager.getInstance().initWith(context, PocketAdConfig.getGDTAppId());
    }

    /**
     * 初始化快手SDK
     */
    public static void initKSSDK(Context context) {
        if (TextUtils.isEmpty(PocketAdConfig.getKSAppId())) {
            return;
        }
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(PocketAdConfig.getKSAppId())
                .showNotification(true)
                .debug(false)  //SDK内部的日志输出，默认没有
                .build()
        );
    }

    /**
     * 初始化SDK
     */
    public static void initSDK(Context context, String appId) {
        // Same as the three-argument form with an empty channel.
        initSDK(context, "", appId);
    }

    public static void intTripartiteSDK(Context context) {
        initGDTSDK(context);
        initBYTESDK(context);
        initKSSDK(context);
    }

    /**
     * 初始化SDK
     */
    public static void initSDK(Context context, String channel, String appId) {
        // When a configuration is already set, the SDKs start now without waiting for the network.
        // A successful fetch below calls intTripartiteSDK again after replacing sAdConfig.
        if (PocketAdConfig.sAdConfig != null) intTripartiteSDK(context);
        OAIDHelper.initDeviceIds(context); //预先获取oaid
        LEConfig.sAppId = appId;
        // A null channel is stored as an empty string.
        LEConfig.sChannel = channel == null ? "" : channel;
        ApiFactory.addInterceptor(new BizInterceptor());
        ApiFactory.create(ADApi.class).getADConfig(appId)
                .enqueue(new YaCallback<ADConfigBean>() {
                    @Override
                    public void onFailed(Throwable e) {
                        LoggerUtil.e("广告初始化失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(YaResponse<ADConfigBean> yaResponse) {
                        // A reply counts only when isSuccess() is true and data is present.
                        // Anything else is logged, with the server message when there is one, and
                        // leaves sAdConfig and the stored copy unchanged.
                        if (yaResponse.isSuccess() && yaResponse.getData() != null) {
                            // The config is stored under KVConstant.AD_CONFIG first, then set on
                            // sAdConfig. The SDKs are then started with the application from
                            // AppGlobals, not the context passed to initSDK.
                            SharedPreferencesHelper.putObject(KVConstant.AD_CONFIG, new Gson().toJson(yaResponse.getData()));
                            PocketAdConfig.sAdConfig = yaResponse.getData();
                            intTripartiteSDK(AppGlobals.getApplication());
                            LoggerUtil.i("广告初始化成功");
                        } else if (TextUtils.isEmpty(yaResponse.getMessage())) {
                            LoggerUtil.e("广告初始化失败：读取配置失败");
                        } else {
                            LoggerUtil.e("广告初始化失败：" + yaResponse.getMessage());
                        }
                    }
                });
    }

}
