/*
 * Turns a raw JSON envelope into a YaResponse by reading code, message and data, and uses Gson to
 * map object or array data to the requested type.
 */
package com.zh.pocket.http.impl;

import com.google.gson.Gson;
import com.zh.pocket.http.restful.YaConvert;
import com.zh.pocket.http.restful.YaResponse;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gson 解析json
 *
 */
public class GsonConvert implements YaConvert {
  public Gson gson;

  public GsonConvert() {
    gson = new Gson();
  }

  @Override
  public <T> YaResponse<T> convert(String rawData, Type type) {
    YaResponse result = new YaResponse();
    try {
      JSONObject object = new JSONObject(rawData);
      int code = object.optInt("code");
      String message = object.optString("message");

      result.setCode(code);
      result.setMessage(message);

      Object data = object.opt("data");
      // Structured data is mapped only when isSuccess holds; a scalar such as "ok" is stored as
      // is, and a missing data key stores null.
      if (data instanceof JSONObject || data instanceof JSONArray) {
        if (result.isSuccess()) {
          result.setData(gson.fromJson(data.toString(), type));
        }
      } else {
        result.setData(data);
      }
    } catch (Exception e) {
      // Any parse or mapping failure becomes code -1 with the exception's message, and rawData is
      // still attached below.
      result.setCode(-1);
      result.setMessage(e.getMessage());
    }
    result.setRawData(rawData);
    return result;
  }

}
