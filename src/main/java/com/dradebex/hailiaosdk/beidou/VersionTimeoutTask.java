package com.dradebex.hailiaosdk.beidou;

/**
 * Fails the version callback if no reply set versionReceived within the wait.
 */
class VersionTimeoutTask implements Runnable {

    final VersionCheckTask checkTask;

    VersionTimeoutTask(VersionCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        if (!this.checkTask.owner.versionReceived && checkTask.callback != null) {
            checkTask.callback.onFailed("超时请重试");
            this.checkTask.owner.versionReceived = false;
        }
    }
}
