// Stand-in for Xiaomi MiPush's PushMessageReceiver: a BroadcastReceiver that hands a delivered MiPushMessage or MiPushCommandMessage (Serializable intent extras) to the app's overridden callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Delivery contract of this stand-in:
 * <ul>
 * <li>{@link #ACTION_MESSAGE_ARRIVED} with a message in {@link #EXTRA_MESSAGE}: onNotificationMessageArrived.</li>
 * <li>{@link #ACTION_RECEIVE_MESSAGE} with a message: onReceivePassThroughMessage when its passThrough is
 * 1, else onNotificationMessageClicked (the user tapped the notification).</li>
 * <li>{@link #ACTION_RECEIVE_MESSAGE} with a command in {@link #EXTRA_COMMAND}: onCommandResult, and for
 * "register" also onReceiveRegisterResult.</li>
 * <li>{@link #ACTION_ERROR} with permission names in {@link #EXTRA_PERMISSIONS}: onRequirePermissions.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";
    public static final String EXTRA_MESSAGE = "key_message";
    public static final String EXTRA_COMMAND = "key_command";
    public static final String EXTRA_PERMISSIONS = "key_permissions";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        if (ACTION_MESSAGE_ARRIVED.equals(action) && message != null) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (message != null) {
                if (message.getPassThrough() == 1) {
                    onReceivePassThroughMessage(context, message);
                } else {
                    onNotificationMessageClicked(context, message);
                }
            } else if (command != null) {
                onCommandResult(context, command);
                if ("register".equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
            }
        } else if (ACTION_ERROR.equals(action)) {
            String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            if (permissions != null) {
                onRequirePermissions(context, permissions);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
