// Stand-in for Pgyer's PgyCrashManager: registering does nothing; no crash reports are sent.
package com.pgyersdk.crash;

public class PgyCrashManager {

    private PgyCrashManager() {
    }

    public static void register() {
    }
}
