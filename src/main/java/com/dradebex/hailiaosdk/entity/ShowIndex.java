/*
 * Two choices for a contact's display: its name or its phone.
 */
package com.dradebex.hailiaosdk.entity;

public enum ShowIndex {
    NAME, PHONE //显示名称还是号码
}
