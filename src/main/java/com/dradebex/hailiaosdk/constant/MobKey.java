package com.dradebex.hailiaosdk.constant;

/**
 * Selects which account flow is being handled: register, forgotten password, password reset or
 * login.
 */
public enum MobKey {
    MOBKEY_REGISTER,//注册
    MOBKEY_FORGETPWD,//忘记密码
    MOBKEY_RESETPWD,//修改密码
    MOBKEY_LOGIN;//登録
     
}
