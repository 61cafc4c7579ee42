package com.dradebex.hailiaosdk.beidou;

/**
 * Final bind timeout: fires only if no reply set loginReceived and a callback is still pending.
 */
class BindResetTask implements Runnable {

    final BindTimeoutTask bindTask;

    BindResetTask(BindTimeoutTask bindTask) {
        this.bindTask = bindTask;
    }

    @Override
    public void run() {
        if (!this.bindTask.owner.loginReceived && bindTask.owner.pendingLogin != null) {
            bindTask.callback.onFailed("超时请重试");
            this.bindTask.owner.pendingLogin = null;
        }
    }
}
