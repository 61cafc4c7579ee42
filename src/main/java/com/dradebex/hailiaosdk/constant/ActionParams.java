/*
 * Holds a fixed set of string keys, one per screen fragment, each made of the package prefix, then
 * "fragment.", then an upper-case screen name. The class is final, so it cannot be subclassed.
 */
package com.dradebex.hailiaosdk.constant;

public final class ActionParams {
    public static String LOGINFRAGMENT = "com.dradebex.hailiaosdk.fragment.LOGIN";
    public static String CHATFRAGMENT = "com.dradebex.hailiaosdk.fragment.CHAT";
    public static String CONTACTFRAGMENT = "com.dradebex.hailiaosdk.fragment.CONTACT";
    public static String CONTACTDETAILFRAGMENT = "com.dradebex.hailiaosdk.fragment.CONTACTDETAIL";
    public static String SETTINGFRAGMENT = "com.dradebex.hailiaosdk.fragment.SETTING";
    public static String EDITCONTACTFRAGMENT = "com.dradebex.hailiaosdk.fragment.EDITCONTACT";
    public static String IMPORTCONTACTFRAGMENT = "com.dradebex.hailiaosdk.fragment.IMPORTCONTACT";
    public static String EDITSOSFRAGMENT = "com.dradebex.hailiaosdk.fragment.EDITSOS";
    public static String CONNECTFRAGMENT = "com.dradebex.hailiaosdk.fragment.CONNECT";
    /**
     * The field name NEWMESSAGEFRAGENT is spelled differently from its key suffix NEWMESSAGE, so
     * code must refer to the field by this exact name.
     */
    public static String NEWMESSAGEFRAGENT = "com.dradebex.hailiaosdk.fragment.NEWMESSAGE";
}
