/*
 * Polls the locator for its last fix while the service's uploading flag is set. Each non-null fix
 * is appended with a timestamp to the service's paired locations and times lists, and the
 * service's heartbeatTask is submitted to the task pool once four or more fixes are buffered. With
 * no fix it retries after 500 ms; after a fix it sleeps about a quarter of waitSec.
 */
package com.dradebex.hailiaosdk.service;

import android.util.Log;

import com.dradebex.hailiaosdk.thread.PoolTask;
import com.dradebex.hailiaosdk.thread.TaskPool;
import com.dradebex.hailiaosdk.util.LogStub;
import com.dradebex.hailiaosdk.util.TimeUtil;

class LocationCollectTask extends PoolTask {
	final LocationUploadService uploadService;

	LocationCollectTask(LocationUploadService uploadService) {
		super();
		this.uploadService = uploadService;
	}

	@Override
	public Object doWork() {
		while (uploadService.uploading) {
			LogStub.logError(TimeUtil.getTime());
			uploadService.lastLocation = uploadService.locator.getLastLocation();

			if (uploadService.lastLocation != null) {
				String time = TimeUtil.getTime();

				// Adding to both lists under the locations lock keeps them equal in length, index
				// for index, for code that sends and clears them under the same lock.
				synchronized (uploadService.locations) {
					uploadService.locations.add(uploadService.lastLocation);
					uploadService.times.add(time);
				}

				Log.d("LocationUploadService",
						"" + uploadService.lastLocation.getLatitude());
				Log.d("LocationUploadService", time);
				Log.d("LocationUploadService",
						"" + uploadService.locations.size());

				if (uploadService.locations.size() >= 4) {
					Log.d("LocationUploadService", ""
							+ TaskPool.getInstance().containsTask(
									uploadService.heartbeatTask));
					TaskPool.getInstance().submitTask(
							uploadService.heartbeatTask);
				}

				try {
					// Paces about four fixes per waitSec period, for example waitSec 20 gives 20 /
					// 4 * 1000 + 300 = 5300 ms.
					Thread.sleep(uploadService.waitSec / 4 * 1000 + 300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
