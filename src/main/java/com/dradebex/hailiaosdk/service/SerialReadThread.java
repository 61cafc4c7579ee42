package com.dradebex.hailiaosdk.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dradebex.hailiaosdk.R;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.util.ByteCodec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

class SerialReadThread extends Thread {
    final BDService bdService;

    SerialReadThread(BDService bdService) {
        this.bdService = bdService;
    }

    @Override
    public void run() {
        super.run();
        Log.i("BDService", "hwasmart _______________isReadThreading=" + bdService.reading);
        while(bdService.reading) {

            byte[] buffer1 = new byte[512];
            int len = 0;
            try {
                Log.i("BDService", "reading!");
                len = bdService.inputStream.read(buffer1);
                Log.i("BDService", "hwasmart _______________read_len=" + len);
                Log.i("BDService", "hwasmart _______________buffer=" + new String(buffer1));
            } catch (NullPointerException e) {
                Log.i("BDService", "SerialPort id close");
            } catch (IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(bdService.getApplicationContext(), bdService.getResources().getString(R.string.error_rootsecurity), Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                Log.e("BDService", e.toString());
            }

            int i;

            //读到数据时（读满512字节也照常转交）
            if (len > 0) {
                byte[] buffer = new byte[len];
                // send buffer by received data
                for (i = 0; i < len; i++) {
                    buffer[i] = buffer1[i];
                }

                Intent intent = new Intent();
                intent.setAction("com.dradebex.handsetsdk.service.BDService.BD_SENDMESSAGE_DEVELOPER");
                intent.putExtra("buffer_developer", buffer);
                try {
                    Log.d("BDService", "READ_BUFFER=" + new String(buffer, "GB2312"));

                    byte[] data = buffer;
                    String send = ByteCodec.bytesToHex(data);
                    BeidouCallbacks.BeidouSerialSender.onDataReceived(send);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                bdService.sendBroadcast(intent);
            }

            len = 0;
        }
    }
}
