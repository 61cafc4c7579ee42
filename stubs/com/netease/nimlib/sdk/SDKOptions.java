// Stand-in for the NetEase NIM SDK's SDKOptions: the settings NIMClient.init takes; kept as given.
package com.netease.nimlib.sdk;

public class SDKOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
}
