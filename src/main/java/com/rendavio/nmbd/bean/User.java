package com.rendavio.nmbd.bean;

import com.garmetor.wristband.bean.IWristbandUser;

import java.util.Date;

/**
 * 手环用户
 */
public class User implements IWristbandUser {

    private int id;
    /**
     * 身高 cm
     */
    private int height;
    /**
     * 体重 kg
     */
    private int weight;
    private Date birthday;
    /**
     * true 男
     */
    private boolean sex;
    private boolean wearLeft;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public boolean isWearLeft() {
        return wearLeft;
    }

    public void setWearLeft(boolean wearLeft) {
        this.wearLeft = wearLeft;
    }

    @Override
    public String wristbandUserId() {
        return String.valueOf(id);
    }

    @Override
    public boolean wristbandSex() {
        return sex;
    }

    @Override
    public Date wristbandBirthday() {
        return birthday;
    }

    @Override
    public int wristbandHeight() {
        return height;
    }

    @Override
    public int wristbandWeight() {
        return weight;
    }

    @Override
    public boolean wristbandWearLeft() {
        return wearLeft;
    }
}
