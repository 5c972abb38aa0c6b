/*
 * Holds three strings named for an update time and today's and yesterday's counts, each reachable
 * as a public field or through a getter and setter; counts stay strings, so nothing is parsed or
 * checked here.
 */
package com.mivitor.pansearch.bean;

public class LZToday {

    public String upTime;
    public String upTodayNum;
    public String upYesTodayNum;

    public String getUpTime() {
        return upTime;
    }

    public String getUpTodayNum() {
        return upTodayNum;
    }

    public String getUpYesTodayNum() {
        return upYesTodayNum;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setUpTodayNum(String upTodayNum) {
        this.upTodayNum = upTodayNum;
    }

    public void setUpYesTodayNum(String upYesTodayNum) {
        this.upYesTodayNum = upYesTodayNum;
    }
}
