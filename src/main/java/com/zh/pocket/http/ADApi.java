package com.zh.pocket.http;

import com.zh.pocket.http.bean.ADConfigBean;
import com.zh.pocket.http.bean.ADInfoBean;
import com.zh.pocket.http.impl.NullType;
import com.zh.pocket.http.restful.YaCall;
import com.zh.pocket.http.restful.annotation.Filed;
import com.zh.pocket.http.restful.annotation.POST;

/**
 * 广告服务api
 */

public interface ADApi {
    /**
     * 广告配置
     * @param appId
     * @return
     */
    @POST("medium/config")
    YaCall<ADConfigBean> getADConfig(@Filed("app_id") String  appId);

    /**
     * 获取广告
     * @param source
     * @param adsenseId
     * @param channel
     * @return
     */
    @POST("ad/info")
    YaCall<ADInfoBean> getADInfo(@Filed("adsense_id") String adsenseId, @Filed("channel") String channel, @Filed("source") int source);

    /**
     * 曝光上报
     * @param requestToken 获取广告时服务器返回的标识
     * @return
     */
    @POST("ad/exposure")
    YaCall<NullType> adExposure(@Filed("request_token") String requestToken);

    /**
     * 广告点击上报
     * @param requestToken 获取广告时服务器返回的标识
     * @return
     */
    @POST("ad/click")
    YaCall<NullType> clickAD(@Filed("request_token") String requestToken);

    /**
     * 激励广告播放完成上报
     * @param requestToken 获取广告时服务器返回的标识
     * @return
     */
    @POST("ad/reward_video_play_complete")
    YaCall<NullType> rewardVideoPlayComplete(@Filed("request_token") String requestToken);

    /**
     * 全屏广告播放完成上报
     * @param requestToken 获取广告时服务器返回的标识
     * @return
     */
    @POST("ad/full_screen_video_play_complete")
    YaCall<NullType> fullScreenVideoPlayComplete(@Filed("request_token") String requestToken);

    /**
     * 广告错误数据上报
     * @param requestToken 获取广告时服务器返回的标识
     * @param reRequest
     * @param code
     * @param message
     * @return
     */
    @POST("ad/error_report")
    YaCall<NullType> adErrorReport(@Filed("request_token") String requestToken, @Filed("re_request") boolean reRequest, @Filed("code") int code, @Filed("message") String message);
}
