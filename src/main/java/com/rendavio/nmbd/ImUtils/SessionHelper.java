package com.rendavio.nmbd.ImUtils;

/**
 * 云信会话界面的事件设置。会话界面由 UIKit 提供（此处为 stubs/ 中的替身），没有需要设置的点击事件。
 */
public class SessionHelper {

    public static void init() {
    }
}
