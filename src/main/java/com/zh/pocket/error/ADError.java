/*
 * Defines error values that pair a numeric code with a message, plus shared preset instances for
 * request, video loading, rendering and empty ad-slot id failures.
 */
package com.zh.pocket.error;

public class ADError {
    /**
     * Presets use codes from 40000 upward. Equality is by reference, since equals is not
     * overridden.
     */
    public static ADError requestError = new ADError(40000, "请求错误");
    public static ADError videoLoadError = new ADError(40001, "视频加载错误");

    public static ADError videoLoadFailure = new ADError(40002, "视频加载错误");
    public static ADError renderFailure = new ADError(40003, "渲染失败");
    public static ADError platformAdIdEmpty = new ADError(40004, "平台广告位id为空");
    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // Renders as ADError{code=40000, message='...'} for logging.
        return "ADError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
