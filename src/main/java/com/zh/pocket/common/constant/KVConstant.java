package com.zh.pocket.common.constant;

/**
 * 存储key
 */

public class KVConstant {
    /**
     * 广告配置
     */
    public static final String AD_CONFIG = "ad_config";
}
