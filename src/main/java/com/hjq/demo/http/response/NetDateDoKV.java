/*
 * Persists a NetDate as JSON in the DoKV holder's store under one fixed key, and overrides the
 * serverTime accessors so they use that store instead of the instance field. Each read parses the
 * stored JSON afresh. Each write reads the stored object, or a new one if nothing is stored,
 * changes it, and writes the whole object back.
 */
package com.hjq.demo.http.response;

import leavesc.hello.dokv.DoKV;
import leavesc.hello.dokv.IDoKVHolder;
import leavesc.hello.dokv.SharedPreferencesDoKVHolder;

/**
 * @Description:
 * DoKV 用来将 model 对象持久化到本地，
 * 利用 Gson 的序列化能力以 Json 格式将对象存储到本地
 */
public class NetDateDoKV extends NetDate {

    /**
     * Storage key; every method here reads or writes only this entry.
     */
    public static final String KEY = "com.hjq.demo.http.response.NetDateDoKV";

    public static NetDateDoKV get() {
        return new NetDateDoKV();
    }

    private IDoKVHolder getDoKVHolder() {
        return DoKV.getInstance().getDoKVHolder();
    }

    /**
     * Casts the global holder to SharedPreferencesDoKVHolder, so a holder of another type makes
     * this throw ClassCastException.
     */
    private NetDate deserialize(String key) {
        return ((SharedPreferencesDoKVHolder) getDoKVHolder()).deserialize(key, NetDate.class);
    }



    private String serialize(String key, NetDate NetDateBean) {
        SharedPreferencesDoKVHolder doKVHolder = (SharedPreferencesDoKVHolder) getDoKVHolder();
        String obj2JsonStr = doKVHolder.gson.toJson(NetDateBean);
        doKVHolder.store.putString(key, obj2JsonStr);
        return obj2JsonStr;
    }

    private NetDate getNetDateNotNull() {
        NetDate NetDateBean = deserialize(KEY);
        if (NetDateBean != null) {
            return NetDateBean;
        } else {
            return new NetDate();
        }
    }


    public NetDate getNetDate() {
        return deserialize(KEY);
    }

    @Override
    public String getServerTime() {
        NetDate NetDateBean = getNetDate();
        if (NetDateBean != null) {
            return NetDateBean.getServerTime();
        }
        // With nothing stored, falls back to this instance's own field, which get() leaves unset.
        return super.getServerTime();

    }

    public void remove() {
        ((SharedPreferencesDoKVHolder) getDoKVHolder()).store.remove(KEY);
    }

    /**
     * A null argument deletes the entry and returns an empty string; otherwise the JSON that was
     * written is returned.
     */
    public String setNetDate(NetDate NetDate) {
        if (NetDate == null) {
            remove();
            return "";
        } else {
            return serialize(KEY, NetDate);
        }
    }

    @Override
    public void setServerTime(String ServerTime) {
        NetDate NetDateBean = getNetDateNotNull();
        NetDateBean.setServerTime(ServerTime);
        serialize(KEY, NetDateBean);
    }
}
