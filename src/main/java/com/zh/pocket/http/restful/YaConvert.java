package com.zh.pocket.http.restful;

import java.lang.reflect.Type;

/**
 * 把响应文本转换为 YaResponse
 */
public interface YaConvert {
    <T> YaResponse<T> convert(String rawData, Type type);
}
