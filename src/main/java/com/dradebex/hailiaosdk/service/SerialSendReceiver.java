package com.dradebex.hailiaosdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dradebex.hailiaosdk.R;
import com.dradebex.hailiaosdk.util.HexCodec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

class SerialSendReceiver extends BroadcastReceiver {
    final BDService bdService;

    SerialSendReceiver(BDService bdService) {
        this.bdService = bdService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sBoolean;
        Bundle extras;
        String length;
        if (!intent.getAction().equals("com.dradebex.handsetsdk.service.BDService.BD_SENDMESSAGE_ICJC")) {
            if (!intent.getAction().equals("com.dradebex.handsetsdk.service.BDService.BD_SENDMESSAGE_SERVICEDEVELOPER")) {
                return;
            }
            extras = intent.getExtras();
            length = extras.getString("service_developer");
            sBoolean = Boolean.valueOf(extras.getBoolean("isString")).toString();
            if (Boolean.valueOf(sBoolean)) {
                try {
                    try {
                        byte[] bytes = length.getBytes("GB2312");
                        if (!this.bdService.opened) {
                            return;
                        }
                        if (this.bdService.outputStream != null) {
                            this.bdService.outputStream.write(bytes);
                            Log.d("BDService", "isString串口写入：" + new String(bytes, "GB2312"));
                        } else {
                            Toast.makeText(bdService.getApplicationContext(), bdService.getString(R.string.serialportreadfailconnectagain).toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(bdService.getApplicationContext(), bdService.getResources().getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(bdService.getApplicationContext(), bdService.getResources().getString(R.string.error_rootsecurity), Toast.LENGTH_SHORT).show();
                }
            } else {
                byte[] data = HexCodec.hexStringToBytes(length);

                try {
                    if (!this.bdService.opened) {
                        return;
                    }

                    if (this.bdService.outputStream != null) {
                        this.bdService.outputStream.write(data);
                        Log.d("BDService", "串口写入：" + new String(data, "GB2312"));
                    } else {
                        Toast.makeText(bdService.getApplicationContext(), bdService.getString(R.string.serialportreadfailconnectagain).toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(bdService.getApplicationContext(), bdService.getResources().getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(bdService.getApplicationContext(), bdService.getResources().getString(R.string.error_rootsecurity), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            try {
                if (!this.bdService.opened) {
                    return;
                }

                if (this.bdService.outputStream != null) {
                    this.bdService.outputStream.write(HexCodec.seq04);
                    this.bdService.outputStream.write(HexCodec.seq07);
                } else {
                    Toast.makeText(bdService.getApplicationContext(), bdService.getString(R.string.serialportreadfailconnectagain).toString(), Toast.LENGTH_SHORT).show();
                }
            } catch (NullPointerException e) {
                Toast.makeText(bdService.getApplicationContext(), bdService.getResources().getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(bdService.getApplicationContext(), bdService.getResources().getString(R.string.error_rootsecurity), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
