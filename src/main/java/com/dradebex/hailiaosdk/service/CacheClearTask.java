package com.dradebex.hailiaosdk.service;

import com.dradebex.hailiaosdk.thread.PoolTask;

class CacheClearTask extends PoolTask {
	final LocationUploadService uploadService;

	CacheClearTask(LocationUploadService uploadService) {
		super();
		this.uploadService = uploadService;
	}

	@Override
	public Object doWork() {
		// Retries every 3 seconds until sendLocations reports success or uploading is cleared; the
		// buffers are emptied only after a successful send, so a failed attempt keeps every queued
		// fix. The lists are held while sending, so a fix the collect task adds meanwhile waits
		// and goes with the next send.
		while (uploadService.uploading) {
			synchronized (uploadService.locations) {
				if (uploadService.sendLocations()) {
					uploadService.locations.clear();
					uploadService.times.clear();
					break;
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
