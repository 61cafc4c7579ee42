package com.zenretro.hsbdimlibrary.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

/**
 * The IM's event bus: one hwangjr {@link Bus} for the process. Tags in use: "recieve" (a message
 * for the open chat), "sended" (a message the server accepted), "lost" (broker connection lost).
 * Posts may come from any thread; subscribers are called on the main thread.
 */
public final class RxBus {
    private static Bus sBus;

    public static synchronized Bus get() {
        if (sBus == null) {
            sBus = new Bus(ThreadEnforcer.ANY);
        }
        return sBus;
    }
}
