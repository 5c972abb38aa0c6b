/*
 * Persists a UserInfoBean as JSON in the DoKV holder's store under one fixed key, and overrides
 * ten of the bean's getter and setter pairs so they use that store instead of the inherited
 * fields. Every getter parses the stored JSON afresh and, when nothing is stored, falls back to
 * the superclass getter. Every setter reads the stored bean or a fresh one, changes one property
 * and writes the whole bean back, so values set earlier survive. setUserInfoBean replaces the
 * stored bean in one write, and remove deletes it.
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
public class UserInfoBeanDoKV extends UserInfoBean {

    /**
     * The single storage key; all reads, writes and the remove call use only this entry.
     */
    public static final String KEY = "com.hjq.demo.http.response.UserInfoBeanDoKV";

    /**
     * Each call returns a new instance, but all instances read and write the same stored entry.
     */
    public static UserInfoBeanDoKV get() {
        return new UserInfoBeanDoKV();
    }

    private IDoKVHolder getDoKVHolder() {
        return DoKV.getInstance().getDoKVHolder();
    }

    /**
     * Casts the global holder to SharedPreferencesDoKVHolder, so a holder of another type makes
     * every method here throw ClassCastException.
     */
    private UserInfoBean deserialize(String key) {
        return ((SharedPreferencesDoKVHolder) getDoKVHolder()).deserialize(key, UserInfoBean.class);
    }



    /**
     * Serializes with the holder's Gson and saves the string through its store, returning the JSON
     * so setUserInfoBean can pass it on.
     */
    private String serialize(String key, UserInfoBean UserInfoBeanBean) {
        SharedPreferencesDoKVHolder doKVHolder = (SharedPreferencesDoKVHolder) getDoKVHolder();
        String obj2JsonStr = doKVHolder.gson.toJson(UserInfoBeanBean);
        doKVHolder.store.putString(key, obj2JsonStr);
        return obj2JsonStr;
    }

    /**
     * Gives setters something to modify when nothing is stored, so the first setter call creates
     * the entry with just that one property set.
     */
    private UserInfoBean getUserInfoBeanNotNull() {
        UserInfoBean UserInfoBeanBean = deserialize(KEY);
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean;
        } else {
            return new UserInfoBean();
        }
    }


    public UserInfoBean getUserInfoBean() {
        return deserialize(KEY);
    }

    /**
     * Each call is a fresh read and parse, so reading several properties parses the stored JSON
     * once per property.
     */
    @Override
    public String getHeadimg() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getHeadimg();
        }
        return super.getHeadimg();
    }

    @Override
    public String getImei() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getImei();
        }
        return super.getImei();
    }

    @Override
    public String getMsg() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getMsg();
        }
        return super.getMsg();
    }

    @Override
    public String getNick() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getNick();
        }
        return super.getNick();
    }

    @Override
    public boolean getOnline() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getOnline();
        }
        return super.getOnline();
    }

    @Override
    public String getPasswd() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getPasswd();
        }
        return super.getPasswd();
    }

    @Override
    public String getState() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getState();
        }
        return super.getState();
    }

    @Override
    public String getTime() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getTime();
        }
        return super.getTime();
    }

    @Override
    public String getUser() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getUser();
        }
        return super.getUser();
    }

    @Override
    public String getVip() {
        UserInfoBean UserInfoBeanBean = getUserInfoBean();
        if (UserInfoBeanBean != null) {
            return UserInfoBeanBean.getVip();
        }
        return super.getVip();
    }

    /**
     * Deletes the stored entry directly through the holder's store.
     */
    public void remove() {
        ((SharedPreferencesDoKVHolder) getDoKVHolder()).store.remove(KEY);
    }

    /**
     * Example: if the stored JSON holds nick a, setHeadimg(h) parses it, sets headimg to h and
     * writes back JSON holding both nick and headimg.
     */
    @Override
    public void setHeadimg(String Headimg) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setHeadimg(Headimg);
        serialize(KEY, UserInfoBeanBean);
    }

    @Override
    public void setImei(String Imei) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setImei(Imei);
        serialize(KEY, UserInfoBeanBean);
    }

    @Override
    public void setMsg(String Msg) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setMsg(Msg);
        serialize(KEY, UserInfoBeanBean);
    }

    @Override
    public void setNick(String Nick) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setNick(Nick);
        serialize(KEY, UserInfoBeanBean);
    }

    @Override
    public void setOnline(boolean Online) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setOnline(Online);
        serialize(KEY, UserInfoBeanBean);
    }

    @Override
    public void setPasswd(String Passwd) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setPasswd(Passwd);
        serialize(KEY, UserInfoBeanBean);
    }

    @Override
    public void setState(String State) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setState(State);
        serialize(KEY, UserInfoBeanBean);
    }

    @Override
    public void setTime(String Time) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setTime(Time);
        serialize(KEY, UserInfoBeanBean);
    }

    @Override
    public void setUser(String User) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setUser(User);
        serialize(KEY, UserInfoBeanBean);
    }

    /**
     * A null argument deletes the entry and returns an empty string; otherwise the given bean
     * replaces whatever was stored, and its JSON is returned.
     */
    public String setUserInfoBean(UserInfoBean UserInfoBean) {
        if (UserInfoBean == null) {
            remove();
            return "";
        } else {
            return serialize(KEY, UserInfoBean);
        }
    }

    /**
     * Like the other setters, this does its own read and write, so setting several properties
     * costs one full read and one full write for each.
     */
    @Override
    public void setVip(String Vip) {
        UserInfoBean UserInfoBeanBean = getUserInfoBeanNotNull();
        UserInfoBeanBean.setVip(Vip);
        serialize(KEY, UserInfoBeanBean);
    }
}
