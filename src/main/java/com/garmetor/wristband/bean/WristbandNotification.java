package com.garmetor.wristband.bean;

/**
 * 推送到手环的通知：类型（与 NotificationConfig 的位序号相同）和文字
 */
public class WristbandNotification {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
