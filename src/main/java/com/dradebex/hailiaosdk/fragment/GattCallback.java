/*
 * Drives a connection's lifecycle from GATT events. A connected state starts service discovery on
 * the owner's handle, a successful discovery hands the service list to the owner, notifications
 * pass straight through, and a finished write clears the owner's pending flag. A disconnect wipes
 * the owner's characteristics and queues a reconnect attempt on the main thread. Read, descriptor,
 * RSSI and reliable-write events are only logged or ignored.
 */
package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;

import com.dradebex.hailiaosdk.util.Logger;

/**
 * Receives GATT events for one DradebexBleClient and forwards connect, discovery, notify and write
 * results to it.
 */
class GattCallback extends BluetoothGattCallback {

	GattCallback(DradebexBleClient client) {
		this.owner = client;
	}

	final DradebexBleClient owner;

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int oldStatus, int newStates) {
		Logger.logError(DradebexBleClient.TAG2, "oldStatus="+oldStatus+" NewStates="+newStates);
		if (newStates == BluetoothGatt.STATE_CONNECTED) {
			// Discovery runs on the owner's stored handle, not the one passed in, so that field
			// has to be set before the link comes up.
			gatt = owner.bluetoothGatt;
			gatt.discoverServices();
		} else if (newStates == BluetoothGatt.STATE_DISCONNECTED) {
			Logger.logError(DradebexBleClient.TAG2, "断开了");
			owner.clearCharacteristics();
			// Try to reconnect shortly after the link drops
			Handler mainHandler = new Handler(Looper.getMainLooper());
			// The task runs on the main looper 500 ms later and reconnects only if the owner still
			// holds a handle.
			mainHandler.postDelayed(new ReconnectTask(this), 500);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Logger.logTagged(DradebexBleClient.TAG2, "onServicesDiscovered received: " + status);
			owner.setupCharacteristics(gatt.getServices());
		} else {
			Logger.logTagged(DradebexBleClient.TAG2, "onServicesDiscovered fail: " + status);
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		Logger.logTagged(DradebexBleClient.TAG2, "onCharacteristicRead");
		Logger.logTagged(DradebexBleClient.TAG2, characteristic.getUuid().toString());
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		owner.handleNotifyData(characteristic);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		// The flag is cleared on every write callback, whatever the status, so a failed write
		// resets it too.
		owner.writePending = false;
	}

	@Override
	public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
	}

	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
	}

	@Override
	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
	}
}
