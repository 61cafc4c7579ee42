package cn.lorrovel.bluetoothle;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通过反射访问 BluetoothGatt 的隐藏成员
 */
public class BluetoothLeUtil {

    private static final String TAG = "BluetoothLeUtil";

    /**
     * @return gatt 的 mClientIf，读取不到时返回 -1
     */
    public static int getClientIf(BluetoothGatt gatt) {
        if (gatt == null) {
            return -1;
        }
        try {
            Field field = BluetoothGatt.class.getDeclaredField("mClientIf");
            field.setAccessible(true);
            return field.getInt(gatt);
        } catch (Exception e) {
            if (BluetoothLeApp.isDebugEnable()) {
                Log.w(TAG, "getClientIf failed: " + e);
            }
            return -1;
        }
    }

    /**
     * 调用隐藏方法 refresh() 清除设备的服务缓存
     */
    public static boolean gattRefresh(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        try {
            Method method = BluetoothGatt.class.getMethod("refresh");
            return (Boolean) method.invoke(gatt);
        } catch (Exception e) {
            if (BluetoothLeApp.isDebugEnable()) {
                Log.w(TAG, "gattRefresh failed: " + e);
            }
            return false;
        }
    }
}
