package com.dradebex.hailiaosdk.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.dradebex.hailiaosdk.R;
import com.dradebex.hailiaosdk.thread.TaskPool;
import com.hwasmart.hwabd.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

public class BDService extends Service
{

    private static BDService instance = null;

    private SerialReadThread readThread = null;

    private SerialSendReceiver receiver;

    InputStream inputStream;
    OutputStream outputStream;

    private final String devicePath = "/dev/ttyMT0";


    boolean opened = false;

    boolean reading = false;

    private SerialPort serialPort;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public static BDService getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d("BDService", "BDService oncreat!");
        receiver = new SerialSendReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dradebex.handsetsdk.service.BDService.BD_SENDMESSAGE_ICJC");
        filter.addAction("com.dradebex.handsetsdk.service.BDService.BD_SENDMESSAGE_DEVELOPER");
        filter.addAction("com.dradebex.handsetsdk.service.BDService.BD_SENDMESSAGE_SERVICEDEVELOPER");
        registerReceiver(receiver, filter);
        openPort();

        instance = this;
    }

    private void startIcCheck() {
        IcCheckTask icCheckTask = new IcCheckTask(this);
        TaskPool.getInstance().submitTask(icCheckTask);
    }

    private void openPort() {

        try {
            File dirver = new File(devicePath);
            int baudrate = 115200;
            int parity = 0;
            serialPort = new SerialPort(dirver, baudrate, parity);
            opened = true;

            this.outputStream = serialPort.b();
            this.inputStream = serialPort.a();

            reading = true;
            this.readThread = new SerialReadThread(this);
            this.readThread.start();
            startIcCheck();

        } catch (SecurityException e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_rootsecurity), Toast.LENGTH_SHORT).show();
        } catch (InvalidParameterException e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_configuration), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_rootsecurity), Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
        }


    }


    private void closePort() {
        reading = false;
        if (serialPort != null) {
            try {
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serialPort.close();
            opened = false;
            serialPort = null;
        }
    }


    public boolean write(byte[] key) {
        if (outputStream == null) {
            return false;
        }
        try {
            outputStream.write(key);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        instance = null;
        if (receiver != null)
            unregisterReceiver(receiver);
        closePort();
        Log.i("BDService", "串口关闭！");
        Intent intent = new Intent();
        intent.setAction("com.dradebex.handsetsdk.service.BDService.BD_SERVICE_CLOSE");
        sendBroadcast(intent);
    }

}
