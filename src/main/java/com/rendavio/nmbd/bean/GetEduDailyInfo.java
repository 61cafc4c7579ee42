/*
 * Holds the result of a like toggle: a count, a praised flag and the people who praised, all kept
 * as Strings with no parsing or checks here.
 */
package com.rendavio.nmbd.bean;

/**
 * 扶贫日志点赞或取消点赞
 */
public class GetEduDailyInfo {

    private String count;

    private String isPraised;

    private String praisePeople;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public String getPraisePeople() {
        return praisePeople;
    }

    public void setPraisePeople(String praisePeople) {
        this.praisePeople = praisePeople;
    }
}
