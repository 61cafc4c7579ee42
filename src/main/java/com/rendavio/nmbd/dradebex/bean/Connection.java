/*
 * A mutable record of one device connection: its MAC address, name and connection state, the bound
 * card number, the firmware version and two SDK card objects. It holds data only, and other code
 * fills it through the setters.
 */
package com.rendavio.nmbd.dradebex.bean;

import com.dradebex.hailiaosdk.dto.CardInfoDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;

public class Connection {
    public enum Statu {
        /**
         * Each state carries an int from 0 to 3 in declaration order. The value field has package
         * access, and this class gives no getter for it.
         */
        CONNECTING(0), CONNECTED(1), DISCONNECTING(2), DISCONNECTED(3);
        int value;

        Statu(int i) {
            value = i;
        }
    }

    private CardInfoDto mCardInfoDto;

    public Connection() {
        // These lines assign each field to itself, so after this constructor all fields are still
        // null until a setter is called.
        mac = mac;
        deviceName = deviceName;
        statu = statu;
    }

    /**
     * The fields are declared below the constructors. Java initialises them before any constructor
     * body runs, so the order does not matter.
     */
    public Connection(String mac, String deviceName, Statu statu) {
        this.mac = mac;
        this.deviceName = deviceName;
        this.statu = statu;
    }

    private String mac;
    private String deviceName;
    private Statu statu;
    private String bindedNumber;   // 绑定的电话卡号
    private String version;        //固件版本号
    private CardZdxxDto cardZdxxDto;

    public CardZdxxDto getCardZdxxDto() {
        return cardZdxxDto;
    }

    public void setCardZdxxDto(CardZdxxDto cardZdxxDto) {
        this.cardZdxxDto = cardZdxxDto;
    }

    public String getBindedNumber() {
        return bindedNumber;
    }

    public void setBindedNumber(String bindedNumber) {
        this.bindedNumber = bindedNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public CardInfoDto getmCardInfoDto() {
        return mCardInfoDto;
    }

    public void setmCardInfoDto(CardInfoDto mCardInfoDto) {
        this.mCardInfoDto = mCardInfoDto;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Statu getStatu() {
        return statu;
    }

    public void setStatu(Statu statu) {
        this.statu = statu;
    }
}
