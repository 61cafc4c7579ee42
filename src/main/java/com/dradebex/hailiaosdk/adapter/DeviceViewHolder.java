/*
 * Caches the device-name text view of one device row, together with the adapter that created it.
 */
package com.dradebex.hailiaosdk.adapter;

import android.widget.TextView;

class DeviceViewHolder {
    /**
     * 设备名称
     */
    TextView deviceNameView = null;
    final DeviceListAdapter owner;

    DeviceViewHolder(DeviceListAdapter owner) {
        this.owner = owner;
    }
}
