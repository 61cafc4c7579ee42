// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: how new-message notifications would look; kept as given.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean vibrate = true;
    public boolean ring = true;
    public String notificationSound;
    public Class<? extends Activity> notificationEntrance;
}
