package com.dradebex.hailiaosdk.service;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.thread.PoolTask;
import com.dradebex.hailiaosdk.util.LogStub;
import com.dradebex.hailiaosdk.util.TimeUtil;

class LocationUploadTask extends PoolTask {
    final LocationUploadService service;

    LocationUploadTask(LocationUploadService service) {
        super();
        this.service = service;
    }

    @Override
    public Object doWork() {
        while (this.service.uploading) {
            this.service.lastLocation = this.service.locator.getLastLocation();

            if (this.service.lastLocation != null) {
                String dateText = TimeUtil.getCurrentTime();
                this.service.locations.add(this.service.lastLocation);
                this.service.times.add(dateText);
                LogStub.logError(this.service.lastLocation.getLatitude() + "");
                LogStub.logError(dateText);
            } else {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (MainApp.getInstance().sentWaitSec == 0) {
                if (this.service.locations.size() >= 1) {
                    if (this.service.sendLastLocation()) {
                        this.service.locations.clear();
                        this.service.times.clear();
                    }
                }
            }

            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
