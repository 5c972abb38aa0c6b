/*
 * Reads the ad configuration stored in shared preferences and answers lookups against it: the app
 * id of an ad source, the id a source uses for a given placement, and the launch interval. The
 * config loads once at class initialization, and every getter tolerates a null config by returning
 * null or 0.
 */
package com.zh.pocket.common;

import android.text.TextUtils;

import com.zh.pocket.common.constant.KVConstant;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.ADConfigBean;
import com.zh.pocket.utils.SharedPreferencesHelper;

import java.util.List;

/**
 * 广告配置工具类
 */

public class PocketAdConfig {
    /**
     * Public and non-final, so any later assignment replaces what every getter reads.
     */
    public static ADConfigBean sAdConfig = SharedPreferencesHelper.getObject(KVConstant.AD_CONFIG, ADConfigBean.class);

    public static String getGDTAppId(){
        return getAppId(SourceDef.GDT);
    }

    public static String getByteAppId(){
        return getAppId(SourceDef.BYTE);
    }

    public static String getKSAppId(){
        return getAppId(SourceDef.KS);
    }

    public static long getLaunchIntervalTime(){
        return null != sAdConfig ? sAdConfig.getLaunch_interval_time() : 0;
    }

    public static String getAppId(int source){
        // Returns app_id from the first source entry whose source equals the argument, for example
        // 2 via getByteAppId, and null when there is no match.
        if (null != sAdConfig && null != sAdConfig.getAd_source()){
            List<ADConfigBean.Source> adSource = sAdConfig.getAd_source();
            if (null != adSource){
                for (ADConfigBean.Source as : adSource){
                    if (as.getSource() == source){
                        return as.getApp_id();
                    }
                }
            }
        }
        return null;
    }

    public static String getSourceAdId(int source, String id){
        if (null != sAdConfig && null != sAdConfig.getAd()){
            List<ADConfigBean.AD> ads = sAdConfig.getAd();
            for (ADConfigBean.AD ad : ads){
                // Both source and id must match, and TextUtils.equals treats two nulls as equal.
                if (ad.getSource() == source && TextUtils.equals(ad.getId(), id)){
                    return ad.getSource_id();
                }
            }
        }
        return null;
    }
}
