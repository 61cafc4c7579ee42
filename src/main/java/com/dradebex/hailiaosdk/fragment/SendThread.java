/*
 * Sends one buffer to the owner in 20-byte packets, one writeData call per packet, and waits after
 * each until owner.writePending is cleared. Locking on the SendThread class keeps buffers from
 * separate threads from mixing.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.Logger;

class SendThread extends Thread {
    final DradebexBleClient owner;
    final byte[] data;

    SendThread(DradebexBleClient receiver, byte[] data) {
        this.owner = receiver;
        this.data = data;
    }

    @Override
    public void run() {
        synchronized (SendThread.class) {
            // the data goes out in packets of 20 bytes; each packet waits until writePending is cleared
            try {
                // For 45 bytes this gives two full packets and then a 5-byte tail; for 40 bytes
                // the tail is empty but is still written.
                int sectionNums = data.length / 20;
                int i;
                for (i = 0; i < sectionNums; i++) {
                    byte[] sectionOfData = new byte[20];
                    for (int j = 0; j < 20; j++) {
                        sectionOfData[j] = data[(i * 20) + j];
                    }
                    owner.writePending = true;
                    owner.writeData(sectionOfData);
                    // Polls every 100 ms with no time limit. While the flag stays set, this thread
                    // and every later sender waiting on the class lock stay blocked.
                    while (owner.writePending) {
                        sleep(100);
                    }
                }
                byte[] shortData = new byte[(data.length - (i * 20))];
                for (int k = 0; k < shortData.length; k++) {
                    shortData[k] = data[(i * 20) + k];
                }
                owner.writePending = true;
                owner.writeData(shortData);
                while (owner.writePending) {
                    sleep(100);
                }
            } catch (Exception e) {
                Logger.logError(DradebexBleClient.TAG2, "sendingException:" + CommonUtils2.getStackTraceText(e));
            }
        }
    }
}
