/*
 * Parameter holder for the /user/index.php path with ten public string fields, each paired with a
 * setter that stores the value and returns this for chaining. Fields are declared next to their
 * setters rather than grouped together.
 */
package com.hjq.demo.http.request;

import app.frame.http.config.IRequestApi;

public final class UserApi implements IRequestApi {

    /**
     * Only field with an initial value: key starts as an empty string, while every other field
     * stays null until its setter runs.
     */
    public String key ="";

    public UserApi setCard(String card) {
        this.card = card;
        return this;
    }

    public String card;

    public UserApi setContent(String content) {
        this.content = content;
        return this;
    }

    public String content;

    /**
     * The setter is named setHeadImg but writes the lower-case headimg field.
     */
    public UserApi setHeadImg(String headImg) {
        this.headimg = headImg;
        return this;
    }

    public String headimg;

    public UserApi setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String imei;

    public UserApi setKey(String key) {
        this.key = key;
        return this;
    }

    public UserApi setNick(String nick) {
        this.nick = nick;
        return this;
    }

    public String nick;


    public UserApi setNpwd(String npwd) {
        this.npwd = npwd;
        return this;
    }

    public String npwd;

    public UserApi setPass(String pass) {
        this.pass = pass;
        return this;
    }

    public String pass;

    public UserApi setType(String type) {
        this.type = type;
        return this;
    }

    public String type;

    public UserApi setUser(String user) {
        this.user = user;
        return this;
    }

    public String user;

    @Override
    public String getApi() {
        return "/user/index.php";
    }
}
