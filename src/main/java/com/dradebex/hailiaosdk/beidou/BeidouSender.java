/*
 * Singleton that sends to the device through BDService. A CardMessageDto is encoded by
 * CardProtocolParser into a hex string and written as bytes. Status and display queries write
 * fixed byte sequences from HexCodec as they are.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.protocal.CardProtocolParser;
import com.dradebex.hailiaosdk.service.BDService;
import com.dradebex.hailiaosdk.util.ByteCodec;
import com.dradebex.hailiaosdk.util.HexCodec;
import com.dradebex.hailiaosdk.util.LogStub;

import java.util.Arrays;

public class BeidouSender {
    private static BDService bdService = null;
    private static BeidouSender instance = null;
    private final String tag = "HandsetBusiness";

    private BeidouSender() {
        bdService = BDService.getInstance();
    }

    /**
     * Creates the instance lazily on the first call and re-reads BDService.getInstance on every
     * call, so the static bdService follows the current service.
     */
    public static BeidouSender getInstance() {
        if (instance == null) {
            instance = new BeidouSender();
        }

        bdService = BDService.getInstance();
        return instance;
    }

    public void sendMessage(CardMessageDto message) {
        try {
            // Failures in encoding or writing are printed and swallowed, so the caller gets no
            // result and no exception.
            String result = CardProtocolParser.encodeMessage(message);
            LogStub.logPair("测试发送", Arrays.toString(HexCodec.seq03));
            LogStub.logPair("测试发送", ByteCodec.toHexString(HexCodec.seq03));
            bdService.write(ByteCodec.toBytes(result));
            LogStub.logPair("测试发送", Arrays.toString(ByteCodec.toBytes(result)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendStatusQuery() {
        bdService.write(HexCodec.seq07);
    }

    public void sendDisplayQuery() {
        bdService.write(HexCodec.seq04);
    }

}
