/*
 * Lists SDK-side error codes, each pairing a number with its Chinese message: 4001 to 4006 cover
 * config, parameter, timeout, playback and fetch failures, and 9000 covers a video read failure.
 */
package com.zh.pocket.common.constant;

import com.zh.pocket.http.bean.LEError;

/**
 * 广告错误码
 */

public enum AdErrorCode {
    /**
     * 远程获取配置失败
     */
    REQUEST_AD_CONFIG_ERR(4001, "远程获取配置失败"),
    /**
     * 广告位id为空
     */
    AD_ID_NULL(4002, "广告位id为空"),
    /**
     * 参数不能为空
     */
    PARAM_NULL(4003, "参数不能为空"),
    /**
     * 请求广告超时
     */
    REQUEST_AD_TIMEOUT(4004, "请求广告超时"),
    /**
     * 视频广告播放错误
     */
    AD_VIDEO_PLAY_ERROR(4005, "视频广告播放错误"),
    /**
     * 获取广告失败
     */
    REQUEST_AD_FAIL(4006, "获取广告失败"),
    /**
     * 视频读取失败
     */
    VIDEO_READ_FAIL(9000, "视频读取失败");

    public int code;
    public String message;

    AdErrorCode(int code, String message){
        this.code = code;
        this.message = message;
    }

    public int getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }

    /**
     * Builds a fresh LEError on each call, carrying this constant's code and message.
     */
    public LEError toLEError(){
        return new LEError(code, message);
    }
}
