package com.garmetor.wristband.bean;

import java.util.Date;

/**
 * 绑定/登录手环时使用的用户信息
 */
public interface IWristbandUser {

    String wristbandUserId();

    /**
     * @return true 男
     */
    boolean wristbandSex();

    Date wristbandBirthday();

    /**
     * 身高 cm
     */
    int wristbandHeight();

    /**
     * 体重 kg
     */
    int wristbandWeight();

    /**
     * @return true 戴在左手
     */
    boolean wristbandWearLeft();
}
