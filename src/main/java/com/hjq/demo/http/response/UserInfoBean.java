/*
 * A plain data holder whose fields are public and also have matching getters and setters, so
 * either a parser or code can fill it. Every field except online is a string, including vip, time
 * and state. The strings start as null and online starts as false.
 */
package com.hjq.demo.http.response;

/**
 *    desc   : 用户信息（用户服务器的回答，也是本地保存的账号）
 */
public class UserInfoBean {

    public String user;
    /**
     * VipInputListener sends this password unchanged, with the user name, whenever a card is
     * entered.
     */
    public String passwd;
    public String nick;
    public String headimg;
    public String vip;
    public String time;
    public String state;
    public String imei;
    public String msg;
    public boolean online;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
