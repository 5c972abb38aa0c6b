/*
 * Works in two phases. While a request is being built, it adds a timestamp, a token derived from
 * the request's parameters, and a set of app and device fields. After a response arrives, it logs
 * the method, URL, parameters, optional headers and raw body. The device fields are collected once
 * on first use, cached in publicInformation, and reused by every later request.
 */
package com.zh.pocket.http.impl;

import android.app.Application;
import android.text.TextUtils;

import com.zh.pocket.http.restful.YaInterceptor;
import com.zh.pocket.http.restful.YaRequest;
import com.zh.pocket.http.restful.YaResponse;
import com.zh.pocket.http.restful.annotation.METHOD;
import com.zh.pocket.utils.AppGlobals;
import com.zh.pocket.utils.AppInfoUtils;
import com.zh.pocket.utils.DeviceUtils;
import com.zh.pocket.utils.DisplayUtil;
import com.zh.pocket.utils.EncryptUtils;
import com.zh.pocket.utils.LoggerUtil;
import com.zh.pocket.utils.NetWorkUtil;
import com.zh.pocket.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务体系拦截器
 */

public class BizInterceptor implements YaInterceptor {
    //是否打印请求头
    public boolean enablePrintRequestHead = false;

    /**
     * Stays null until the first request phase; after that, the same map is added to every
     * request.
     */
    public Map<String,String> publicInformation;

    /**
     * Because the map is built only once, battery, network and display values reflect the moment
     * of the first request, not the current state; only device_id is rechecked on later calls.
     */
    private Map<String,String> getPublicInformation(){
        if(null == publicInformation){
            Application application = AppGlobals.getApplication();
            publicInformation = new HashMap<>();
            //应用包名
            publicInformation.put("app_package_name", AppInfoUtils.getPackageName(application));
            //应用名称
            publicInformation.put("app_name", AppInfoUtils.getAppName(application));
            //应用版本号
            publicInformation.put("app_version_code", String.valueOf(AppInfoUtils.getVersionCode(application)));
            //应用版本名
            publicInformation.put("app_version_name", AppInfoUtils.getVersionName(application));
            //设备id
            publicInformation.put("device_id", SharedPreferencesHelper.getAndroidId());
            //设备厂商
            publicInformation.put("device_manufacturer", DeviceUtils.getManufacturer());
            //设备型号
            publicInformation.put("device_model", DeviceUtils.getModel());
            //设备系统
            publicInformation.put("device_system", "Android");
            //设备屏幕宽度（px）
            publicInformation.put("device_width", String.valueOf(DisplayUtil.getDisplayWidthInPx(application)));
            //设备屏幕高度（px）
            publicInformation.put("device_height", String.valueOf(DisplayUtil.getDisplayHeightInPx(application)));
            //设备屏幕密度
            publicInformation.put("device_density", String.valueOf(DisplayUtil.getDensity(application)));
            //电池电压
            publicInformation.put("device_voltage", String.valueOf(DeviceUtils.getVoltage(application)));
            //电池温度
            publicInformation.put("device_temperature", String.valueOf(DeviceUtils.getTemperature(application)));
            //电池状态
            publicInformation.put("battery_status", String.valueOf(DeviceUtils.getBatteryStatus(application)));
            //电池健康状况
            publicInformation.put("battery_health", String.valueOf(DeviceUtils.getBatteryHealth(application)));
            //电池电量
            publicInformation.put("battery_level", String.valueOf(DeviceUtils.getBatteryLevel(application)));
            //cpu最大主频
            publicInformation.put("cpu_max_freq", DeviceUtils.getCpuMaxFreq());
            //cpu核心数
            publicInformation.put("cpu_num", String.valueOf(DeviceUtils.getCpuNum()));
            //cpu名称
            publicInformation.put("cpu_name", DeviceUtils.getCpuName());
            //cpu架构
            publicInformation.put("cpu_abi", DeviceUtils.getCpuABIs());
            //运营商代码
            publicInformation.put("operator", DeviceUtils.getOperatorCode(application));
            //网络类型
            publicInformation.put("net_connect_type", String.valueOf(NetWorkUtil.getNetworkState(application)));
            //是否为模拟器
            publicInformation.put("x", String.valueOf(DeviceUtils.isEmulator(application)));
        }
        // Refetches the Android id whenever the cached value is null or empty, so a blank first
        // read is replaced on a later request.
        if(TextUtils.isEmpty(publicInformation.get("device_id"))){
            publicInformation.put("device_id", SharedPreferencesHelper.getAndroidId());
        }
        return publicInformation;
    }

    @Override
    public boolean intercept(YaInterceptor.Chain chain) {
        YaRequest request = chain.request();
        YaResponse response = chain.response();
        // The request phase changes the outgoing request; any other phase only logs.
        if (chain.isRequestPeriod()) {
            /**
             * 请求阶段，补充时间戳和签名
             */
            request.addParameter("timestamp", String.valueOf(System.currentTimeMillis()));
            // Order matters: the token is computed over the parameters present at this point,
            // which include the caller's fields and the timestamp just added, but not the public
            // fields added after it.
            request.addParameter("token", EncryptUtils.getToken(request.getParameters()));
            /**
             * 添加公共参数
             */
            request.addParameters(getPublicInformation());
        } else {
            /**
             * 响应阶段
             */
            if (null != response) {
                // Builds one log entry: a newline, then method : endPointUrl, then the optional
                // header block, the parameter block and the raw response body.
                StringBuilder builder = new StringBuilder();
                String method = getHttpMethodStr(request.getHttpMethod());
                String url = request.endPointUrl();
                builder.append("\n").append(method).append(" : ").append(url);
                // Headers are printed only when enablePrintRequestHead is turned on and the
                // request has a header map; the flag starts off.
                if(null != request.getHeaders() && enablePrintRequestHead){
                    builder.append("\n").append("【headers ===>").append("\n");
                    for(Map.Entry<String, String> entry : request.getHeaders().entrySet()){
                        builder.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
                    }
                    builder.append("===> headers】");
                }
                builder.append("\n");
                // A null or empty parameter map skips the whole block.
                if(null != request.getParameters() && !request.getParameters().isEmpty()){
                    builder.append("【parameters ===>").append("\n");
                    for(Map.Entry<String, String> entry : request.getParameters().entrySet()){
                        builder.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
                    }
                    builder.append("===> parameters】\n");
                }
                builder.append("【response ===> ").append("\n").append(response.getRawData()).append("\n")
                        .append("===> response】\n");

                // The entry is logged at error level whatever the response code is.
                LoggerUtil.e(builder.toString());
            }
        }
        // Returns false in both phases, as HttpStatusInterceptor does.
        return false;
    }

    /**
     * Maps the METHOD constant to its name for the log; any other value gives an empty string.
     */
    private String getHttpMethodStr(@METHOD int mothod){
        switch (mothod){
            case METHOD.POST:
                return "POST";
            case METHOD.GET:
                return "GET";
        }
        return "";
    }
}
