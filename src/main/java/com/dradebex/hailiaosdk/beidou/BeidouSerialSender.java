package com.dradebex.hailiaosdk.beidou;

import android.os.Handler;
import android.os.Looper;

import com.dradebex.hailiaosdk.dto.InitialDtoMachineInfo;
import com.dradebex.hailiaosdk.service.BDService;
import com.dradebex.hailiaosdk.util.BeidouCommandHandler;

/**
 * The terminal link seen from BeidouCallbacks (held in BeidouCallbacks.BeidouSerialSender).
 * On the L600 handset it is the serial port: BDService's reader hands every frame to
 * onDataReceived, which parses it for BeidouCallbacks, and commands go out through BDService.
 * open() asks the terminal for its version, over the serial port on an L600 and over the BLE
 * client otherwise; the $VERX reply selects the protocol.
 */
public class BeidouSerialSender extends BeidouCommandHandler {

    public BeidouSerialSender() {
        super(null);
    }

    /**
     * Sends the version query to the terminal in use. Throws when no terminal is connected.
     */
    public void open() {
        if (InitialDtoMachineInfo.getInstance().isL600()) {
            sendHexVersionQuery();
        } else {
            BeidouCallbacks.bluetooth.sendHexVersionQuery();
        }
    }

    /**
     * One frame read from the serial port, as hex text. Parsed on the main looper, like the
     * frames of the BLE client, so listeners run on the main thread.
     */
    public void onDataReceived(final String hex) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener = BeidouCallbacks.getInstance();
                handleReceived(hex);
            }
        });
    }

    @Override
    protected void writeBytes(byte[] bytes) {
        BDService.getInstance().write(bytes);
    }
}
