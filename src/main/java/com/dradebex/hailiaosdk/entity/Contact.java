/*
 * Contact bean persisted through afinal, storing country code, phone, display name, owner and a
 * sort letter. Its two @Transient fields carry display state that is never written, so they fall
 * back to their defaults when a row is read back. Setting the name also derives the sort letter,
 * so the two stay in step unless setSortLetter is called afterwards.
 */
package com.dradebex.hailiaosdk.entity;

import com.dradebex.hailiaosdk.util.ContactHelper;

import java.io.Serializable;
import java.util.Locale;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 联系人实体类
 */
public class Contact implements Serializable {
    @Id
    private long id;

    private String countryCode; //国别代码

    private String phone; //手机号

    private String name; //联系人显示名称

    private String admin;

    private String sortLetter;//显示数据的首字母

    @Transient
    private boolean isStrange = false; //是否是陌生人

    @Transient //不存入到数据库中
    private ShowIndex showIndex; //显示名称还是号码

    public String getAdmin() {
        return admin;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public ShowIndex getShowIndex() {
        return showIndex;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public boolean isStrange() {
        return isStrange;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
        // Takes the first character of whatever ContactHelper's getSpelling returns for the name
        // and upper-cases it; that spelling must be non-empty, or substring throws.
        String oldStr = ContactHelper.getInstance().getSpelling(name).substring(0, 1).toUpperCase(Locale.ENGLISH);
        // Only a single Latin capital is kept: a spelling starting with 'z' gives "Z", and one
        // starting with '7' gives "#".
        this.sortLetter = oldStr.matches("[A-Z]") ? oldStr : "#";

    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShowIndex(ShowIndex showIndex) {
        this.showIndex = showIndex;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public void setStrange(boolean strange) {
        isStrange = strange;
    }
}
