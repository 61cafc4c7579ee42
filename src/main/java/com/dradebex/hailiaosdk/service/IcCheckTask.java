package com.dradebex.hailiaosdk.service;

import android.util.Log;

import com.dradebex.hailiaosdk.thread.PoolTask;
import com.dradebex.hailiaosdk.util.HexCodec;

import java.io.IOException;

class IcCheckTask extends PoolTask {
    final BDService bdService;

    IcCheckTask(BDService bdService) {
        this.bdService = bdService;
    }

    @Override
    public Object doWork() {
        try {
            Thread.sleep(800L);
            bdService.outputStream.write(HexCodec.seq04);
            Log.d("BDService","发送IC检测___" + new String(HexCodec.seq04, "GB2312"));
            bdService.outputStream.write(HexCodec.seq07);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
