/*
 * Builds commands for a card device and parses the frames it reports, passing each parsed result
 * to a CardEventListener. Commands go out in one of two forms. One is a comma-separated text
 * sentence framed as sentence, "*", ByteCodec.checksum of the sentence, then CRLF. The other is a
 * hex frame that ByteCodec.hexToBytes turns into raw bytes. Subclasses supply writeBytes, the one
 * exit for outgoing bytes. The static protocalType starts at 2 and picks the form used by the
 * dispatching methods; handleReceived sets it to 2 or 4 when a version frame arrives.
 * handleReceived matches an incoming hex string against known headers, cuts fields at fixed
 * offsets or commas, and calls one listener method; any exception is reported through
 * onNoticePairReceived.
 */
package com.dradebex.hailiaosdk.util;

import com.dradebex.hailiaosdk.constant.FkxxType;
import com.dradebex.hailiaosdk.constant.FkxxType21;
import com.dradebex.hailiaosdk.constant.PowerStatusType;
import com.dradebex.hailiaosdk.constant.YDIType;
import com.dradebex.hailiaosdk.dto.CardFkxxDto;
import com.dradebex.hailiaosdk.dto.CardGlzkDto;
import com.dradebex.hailiaosdk.dto.CardInfoDto;
import com.dradebex.hailiaosdk.dto.CardLocationDto;
import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.dto.GpsSatelliteDto;
import com.dradebex.hailiaosdk.dto.TrailCacheDto;
import com.dradebex.hailiaosdk.dto.TrailCatalogDto;
import com.dradebex.hailiaosdk.dto.TrailParamsDto;
import com.dradebex.hailiaosdk.fragment.DradebexBleClient;
import com.dradebex.hailiaosdk.listener.CardEventListener;
import com.dradebex.hailiaosdk.protocal.CardProtocolParser;
import com.dradebex.hailiaosdk.protocal.ProtocolCipher;
import com.dradebex.hailiaosdk.protocal.ProtocolParser;

import java.util.Calendar;

public abstract class BeidouCommandHandler {
    protected boolean enabled = false;
    /**
     * Set to true only by handleReceived, when the device version contains HLPSCP1 or IVH3, and
     * nothing in this class sets it back to false. sendCardIdCommand passes its negation to
     * ProtocolCipher.buildCode. Unlike the protocol fields it is per instance, so only the handler
     * that received the version frame sees it.
     */
    boolean isCQN = false;
    /**
     * handleReceived replaces this with a fresh Calendar.getInstance() at the start of every call,
     * so after a call it holds the time at which the latest frame was handled, even one that
     * failed to parse.
     */
    public Calendar calendar = Calendar.getInstance();
    private static final String TAG = "a";
    /**
     * Every parse result, every parse failure, and the two notify methods go to this listener.
     * handleReceived calls it without a null check, and it does so in the catch block too, so it
     * must be non-null.
     */
    protected CardEventListener listener;
    /**
     * Static, so every handler instance shares it. handleReceived overwrites it when a version
     * frame arrives, and parsing also reads it: only DRADEBEX_PROTOCAL_H3 triggers the TXG reply to
     * incoming messages.
     */
    public static ProtocolType PROTOCAL_TYPE = ProtocolType.DRADEBEX_PROTOCAL_H2;
    /**
     * The numeric switch the dispatching methods read. sendCardMessage, configureSos,
     * queryDeviceStatus, queryHda and sendIdsByMode choose hex only when it equals 4.
     * configureReport and requestStatus choose text only when it equals 2, so any other value
     * sends hex there. In handleReceived, 4 forces the hex parser, and any value other than 2
     * skips the text parser.
     */
    public static int protocalType = 2;

    /**
     * The listener is stored as given. PROTOCAL_TYPE and protocalType are static, so a new handler
     * starts with whatever mode an earlier handler's version frame left behind.
     */
    public BeidouCommandHandler(CardEventListener listener) {
        this.listener = listener;
    }

    /**
     * 向卡机发送短信
     */
    public String sendCardMessage(CardMessageDto cardMessageDto) {
        // The return value is the form the device was sent: a hex string in mode 4, or the full
        // text sentence otherwise. Callers can log it or echo it back.
        String content = null;
        byte[] cmd;
        // Mode 4 encodes the message with CardProtocolParser and sends the bytes the hex stands
        // for. Every other mode builds a text sentence with ProtocolParser and sends its
        // characters through getBytes, which uses the platform default charset.
        if (BeidouCommandHandler.protocalType == 4) {
            content = CardProtocolParser.encodeMessage(cardMessageDto);
            cmd = ByteCodec.hexToBytes(content);
        } else {
            content = ProtocolParser.buildCctxaSentence(cardMessageDto);
            cmd = content.getBytes();
        }
        writeBytes(cmd);
        return content;
    }

    /**
     * 发送模式设置命令，第三个参数未使用
     */
    public String sendMksCommand(String sendedCardNumber, String sendingCardNumber, String type) {
        // $CCMKS,<1>,<2>,1*<校验><CR><LF>
        String msg = "$CCMKS," + sendedCardNumber + "," + sendingCardNumber + ",1";
        // Each text sender in this class except sendDwaCommand frames its output the same way. The
        // checksum is computed over everything before the "*", including the "$", and the result
        // is appended with a trailing CRLF. String concatenation turns a null card number into the
        // text "null" rather than failing.
        String sendMsg = msg + "*" + ByteCodec.checksum(msg) + "\r\n";
        // The bytes come from String.getBytes, so any non-ASCII character in the card numbers is
        // encoded in the platform default charset.
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    /**
     * 设置移动设备
     */
    public String sendYysCommand(String sbaFac, String sbaModel, String sbaIsRoot, String sbaIs2G3G4G,
                                 String sbaIsWifi, String sbaIsGps, String sbaVersion, String ckaProjectName, String sbaGpsVersion, String owner, String noticeAddress) {
        // $CCYYS,<1>,<2>,<3>,<4>,<5>,<6>,<7>,<8>,<9>,<10>,<11><CR><LF>
        String msg = "$CCYYS," + sbaFac + "," + sbaModel + "," + sbaIsRoot + "," + sbaIs2G3G4G + "," + sbaIsWifi + "," + sbaIsGps
                + "," + sbaVersion + "," + ckaProjectName + "," + sbaGpsVersion+","+owner+","+noticeAddress;
        // The eleven arguments are joined by commas in parameter order, with no escaping. A value
        // that itself contains a comma or "*" shifts every later field for the receiver. A null
        // argument is written as the text "null".
        String sendMsg = msg + "*" + ByteCodec.checksum(msg) + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    /**
     * 发送 SBS 设置命令
     */
    public String sendSbsCommand(String sbaMode, String sbaFrequency, String sbaPower, boolean isSendIdLater, boolean isSendMessageLater) {
        //$CCSBS,<1>,<2>,<3>,<4>,<5><CR><LF>
        //<4> <5>：true 为 1，false 为 0
        String msg = "$CCSBS," + sbaMode + "," + sbaFrequency + "," + sbaPower +
                "," + (isSendIdLater ? "1" : "0") + "," + (isSendMessageLater ? "1" : "0");
        // The two booleans become single digits. For example, isSendIdLater=true and
        // isSendMessageLater=false end the sentence with ",1,0". The three string fields are
        // written as given.
        String sendMsg = msg + "*" + ByteCodec.checksum(msg) + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    /**
     * 发送卡号命令，第三个参数未使用
     */
    public String sendCardIdCommand(String sendedCardNumber, String sendingCardNumber, boolean isSendIdLater) {
        //$CCIDS,<编码后的卡号><CR><LF>
        String serviceId = sendedCardNumber.equals("00000000000") && sendingCardNumber.equals("0000000") ?
                "000000000000000000000000" : ProtocolCipher.buildCode(sendedCardNumber, sendingCardNumber, !isCQN);
        // The card field is a fixed string of 24 zeros only when sendedCardNumber is exactly 11
        // zeros and sendingCardNumber is exactly 7 zeros. Otherwise ProtocolCipher.buildCode
        // encodes the pair, with its third argument false once isCQN is set. A null
        // sendedCardNumber throws NullPointerException at the equals call. sendingCardNumber is
        // compared only when the first comparison matched.
        String msg = "$CCIDS," + serviceId;
        String checkcode = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checkcode + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    /**
     * The test here is ==2, not ==4, so any mode other than 2 sends the hex frame. In mode 2 the
     * period goes out as a ZDA output-period sentence.
     */
    public void configureReport(int gpaMode) {
        if (protocalType == 2) {
            sendZdaReportPeriod(gpaMode);
        } else {
            sendHexReportPeriod(gpaMode);
        }
    }

    /**
     * Mode 4 sends the hex SOS frame; every other mode sends the $CCSOS text sentence. Both forms
     * take the same two values as strings.
     */
    public void configureSos(String sosInfo, String sosChannel) {
        if (protocalType == 4) {
            sendHexSosSetting(sosInfo, sosChannel);
        } else {
            sendSosCommand(sosInfo, sosChannel);
        }
    }

    /**
     * Does nothing here. Subclasses may override it to clear their own state; the static protocol
     * fields are not touched.
     */
    public void reset() {

    }

    /**
     * The single output path. Each send method calls it exactly once. handleReceived can also
     * reach it, through sendTxgCommand, while it is parsing a message, so an implementation should
     * allow writes from the receive path.
     */
    protected abstract void writeBytes(byte[] bytes);


    /**
     * 设置上报周期（十六进制协议）
     */
    public String sendHexReportPeriod(int period) {
        // The body is six zero hex digits followed by the period, which ByteCodec.toHex renders
        // with width argument 2.
        String body = "000000" + ByteCodec.toHex(String.valueOf(period), 2);
        // The four hex digits after the header sit at characters 10 to 14, where handleReceived
        // reads a frame's length field. appendChecksum then adds the trailing check to the whole
        // hex string, header included.
        String cmd = ByteCodec.appendChecksum("24534A5343000D" + body);

        // The hex text is turned into raw bytes for the wire, but the method returns the hex text
        // itself.
        byte[] cmdBytes = ByteCodec.hexToBytes(cmd);
        writeBytes(cmdBytes);
        return cmd;
    }

    /**
     * 设置sos（十六进制协议）
     */
    public String sendHexSosSetting(String sosDistanceDecision, String sosRecordChannel) {
        // sendHexIdsCommand encodes the same literal 17, with the same width 2, right after its
        // header, followed by the same "00000001" block. The two hex setting frames share this
        // prefix layout.
        String cardNumberHex = ByteCodec.toHex(String.valueOf(17), 2);
        String l1 = "00000001";
        // The distance value is rendered with width argument 3 and the channel with width argument
        // 2. Both are passed to toHex as decimal strings, so a non-numeric argument depends on how
        // toHex handles it.
        String sosDistance = ByteCodec.toHex(sosDistanceDecision, 3);
        String sosChannel = ByteCodec.toHex(sosRecordChannel, 2);
        // The frame is header, then the fixed prefix, distance and channel, then the check from
        // appendChecksum. The returned hex string is exactly what was converted and written.
        String serviceID = ByteCodec.appendChecksum("24535A484D" + cardNumberHex + l1 + sosDistance + sosChannel);
        byte[] cmdBytes = ByteCodec.hexToBytes(serviceID);
        writeBytes(cmdBytes);
        return serviceID;
    }

    /**
     * 发送 GJS 命令
     */
    public void sendGjsCommand(String txgCn, String sendetedCrad, String flag) {
        // A three-field text sentence. Unlike most senders in this class it returns nothing, so
        // callers cannot see what was sent.
        String msg = "$CCGJS," + txgCn + "," + sendetedCrad + "," + flag;
        String sendMsg = msg + "*" + ByteCodec.checksum(msg) + "\r\n";
        writeBytes(sendMsg.getBytes());
    }

    /**
     * 发送 GJA 命令
     */
    public void sendGjaCommand(String txgCn, String flag) {
        // A two-field text sentence, also with no return value. flag is written exactly as given.
        String msg = "$CCGJA," + txgCn + "," + flag;
        String sendMsg = msg + "*" + ByteCodec.checksum(msg) + "\r\n";
        writeBytes(sendMsg.getBytes());
    }

    /**
     * 设置 ZDA 输出周期
     */
    public String sendZdaReportPeriod(int period) {
        // Used by configureReport in mode 2. For example, period 5 produces "$CCRMO,ZDA,2,5"
        // before the checksum is added.
        String msg = "$CCRMO,ZDA,2," + String.valueOf(period);
        String sendMsg = msg + "*" + ByteCodec.checksum(msg) + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    /**
     * 设置sos
     */
    public String sendSosCommand(String sendDistance, String sendChanel) {
        // The sentence name is kept without its "$" and prefixed on the next line. The result is
        // "$CCSOS,<distance>,<channel>", and the checksum covers that text.
        String cardNumberHex = "CCSOS";
        String msg = "$" + cardNumberHex + "," + sendDistance + "," + sendChanel;
        String checkcode = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checkcode + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    /**
     * GPA命令
     */
    public String sendGpaCommand(int period) {
        // The period is written as a plain decimal integer, so 30 gives "$CCGPA,30". A negative
        // value keeps its minus sign.
        String msg = "$CCGPA," + (period);
        String sendMsg = msg + "*" + ByteCodec.checksum(msg) + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }


    /**
     * 解析卡机上报的数据
     */
    public void handleReceived(String msg) {
        // msg is reassigned to substrings starting at a matched header, so the untouched input is
        // kept here for the error report in the catch block.
        String received = msg;
        try {
            calendar = Calendar.getInstance();
            // 十六进制帧
            if (BeidouCommandHandler.protocalType == 4 || msg.contains("2456455258") || msg.contains("24474A5858") ||
                    msg.contains("244750474A") || msg.contains("24474A4D4C")) {
                // index records where the matched header starts, and each branch parses from
                // there, so bytes before the header are ignored. Branches are tried in order and
                // the first match returns. A string holding two headers is therefore parsed as
                // whichever comes first in this list. This hex path runs in mode 4, or in any mode
                // when the input contains one of the four headers tested above; that is how a
                // version frame gets parsed while the handler is still in text mode.
                int index;
                if ((index = msg.indexOf("2449435858")) != -1) {
                    // Card information is decoded by CardProtocolParser from the header onward;
                    // anything after the frame is passed along too.
                    CardInfoDto cardInfo = CardProtocolParser.parseCardInfo(msg.substring(index));
                    listener.onCardInfoReceived(cardInfo);
                    return;
                }
                if ((index = msg.indexOf("24474C5A4B")) != -1) {
                    // As with card info, the parsing is delegated and the listener gets the DTO as
                    // returned, without a null check.
                    CardGlzkDto cardStatus = CardProtocolParser.parseCardGlzk(msg.substring(index));
                    listener.onGlzkReceived(cardStatus);
                    return;
                }
                if ((index = msg.indexOf("245A445858")) != -1) {
                    msg = msg.substring(index);
                    // Offsets are hex-character positions from the header: two characters per
                    // byte. Characters 14 to 20 are the 3-byte serial, and the single bytes that
                    // follow are read in turn.
                    String serialNumber = ByteCodec.hexToDecimal(msg.substring(14, 20));
                    // The code expects an 8-character bit string. substring(7,8) is its last
                    // character, and each flag to the left comes from one position further left.
                    // If hexToBinary returns "00000101" for "05", then zd21 is false and zd22 is
                    // true, because these flags are true when their bit is 0.
                    String zd2 = ByteCodec.hexToBinary(msg.substring(20, 22));
                    boolean zd21 = Integer.valueOf(zd2.substring(7, 8)) == 0;
                    boolean zd22 = Integer.valueOf(zd2.substring(6, 7)) == 0;
                    boolean zd23 = Integer.valueOf(zd2.substring(5, 6)) == 0;
                    boolean isMute = Integer.valueOf(zd2.substring(4, 5)) == 0;
                    // Kept as the raw bit value, 0 or 1, not inverted like the flags around it.
                    int satelliteLevel = Integer.valueOf(zd2.substring(3, 4));
                    boolean zd25 = Integer.valueOf(zd2.substring(2, 3)) == 0;
                    boolean zd26 = Integer.valueOf(zd2.substring(1, 2)) == 0;
                    String zd3 = ByteCodec.hexToBinary(msg.substring(22, 24));
                    boolean zd31 = Integer.valueOf(zd3.substring(7, 8)) == 0;
                    boolean zd32 = Integer.valueOf(zd3.substring(6, 7)) == 0;
                    boolean zd33 = Integer.valueOf(zd3.substring(5, 6)) == 0;
                    // The whole byte is a number here, not a set of bits.
                    int signalToNoiseRatio = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(24, 26)));
                    String doit = ByteCodec.hexToBinary(msg.substring(26, 28));
                    // The opposite sense from the other flags: charging is true when its bit is 1.
                    boolean charging = Integer.valueOf(doit.substring(7, 8)) != 0;
                    boolean battery = Integer.valueOf(doit.substring(6, 7)) == 0;
                    // Six consecutive single bytes, characters 28 to 40, become decimal counts.
                    // They are stored as Bs1 to Bs6 of the nested CardGlzkDto in the same order.
                    int batteryLevel = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(28, 30)));
                    int cpuUsed = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(30, 32)));
                    int dynamicMemoryUsed = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(32, 34)));
                    int internalMemoryUsed = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(34, 36)));
                    int softwareRunTime = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(36, 38)));
                    int EsearHand = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(38, 40)));
                    CardGlzkDto cardGlzkDto = new CardGlzkDto();
                    cardGlzkDto.setCardNumber(serialNumber);
                    cardGlzkDto.setBs1(batteryLevel);
                    cardGlzkDto.setBs2(cpuUsed);
                    cardGlzkDto.setBs3(dynamicMemoryUsed);
                    cardGlzkDto.setBs4(internalMemoryUsed);
                    cardGlzkDto.setBs5(softwareRunTime);
                    cardGlzkDto.setBs6(EsearHand);
                    // One byte at characters 40 to 42 selects the power status. A value that
                    // getFromVal maps to null raises an exception, so the catch block reports the
                    // frame and onZdxxReceived is not called.
                    String dataStatus = msg.substring(40, 42);
                    PowerStatusType powerStatus = PowerStatusType.getFromVal(Integer.valueOf(ByteCodec.hexToDecimal(dataStatus)));
                    if (powerStatus == null) {
                        throw new Exception("读取电源状态参数失败，电源状态参数断：" + dataStatus + ",完整数据段：" + msg);
                    }
                    String parkCahrge = msg.substring(42, 44);
                    // True only for a byte value of exactly 1; 0 and any value of 2 or more give
                    // false. The next flag follows the same rule.
                    boolean isStopChaging = Integer.valueOf(ByteCodec.hexToDecimal(parkCahrge)) == 1;
                    String getSatel = msg.substring(44, 46);
                    boolean isGetSatel = Integer.valueOf(ByteCodec.hexToDecimal(getSatel)) == 1;
                    // Arguments are positional, so their order must match the CardZdxxDto
                    // constructor. battery comes before charging here.
                    CardZdxxDto cardZdxxDto = new CardZdxxDto(serialNumber, zd21, zd22, zd23, isMute, satelliteLevel, zd25, zd26,
                            zd31, zd32, zd33, battery, charging, signalToNoiseRatio, cardGlzkDto, powerStatus, isStopChaging, isGetSatel);
                    listener.onZdxxReceived(cardZdxxDto);
                    return;
                }
                if ((index = msg.indexOf("2454585858")) != -1) {
                    // A null result from the parser is dropped silently, with no error notice. The
                    // location branch below behaves the same way.
                    CardMessageDto card99Message = CardProtocolParser.parseMessageFrame(msg.substring(index));
                    if (card99Message != null) {
                        listener.onMessageReceived(card99Message);
                    }
                    return;
                }
                if ((index = msg.indexOf("2444575858")) != -1) {
                    CardLocationDto cardUserLocation = CardProtocolParser.parseLocationFrame(msg.substring(index));
                    if (cardUserLocation != null) {
                        listener.onLocationReceived(cardUserLocation);
                    }
                    return;
                }
                if ((index = msg.indexOf("2442545858")) != -1) {
                    // Reads one byte at characters 22 to 24 after the header. A value of 0 reports
                    // visible=true; any other value reports false.
                    String xkn = ByteCodec.hexToDecimal(msg.substring(index).substring(22, 24));
                    boolean visible = Integer.valueOf(xkn) == 0;
                    listener.onVisibleChanged(visible);
                    return;
                }
                if ((index = msg.indexOf("2449445858")) != -1) {
                    // Five bytes, characters 20 to 30, become one decimal string passed to
                    // onWarning as is.
                    String ts = ByteCodec.hexToDecimal(msg.substring(index).substring(20, 30));
                    listener.onWarning(ts);
                    return;
                }
                if ((index = msg.indexOf("24484D5858")) != -1) {
                    msg = msg.substring(index);
                    // Characters 20 to 26 (3 bytes) and 26 to 30 (2 bytes) are each decoded from
                    // hex to decimal strings. For example, "0001F4" and "000A" give "500" and
                    // "10".
                    String serialNumber = msg.substring(20, 26);
                    String serverNumber = msg.substring(26, 30);
                    serialNumber = ByteCodec.hexToDecimal(serialNumber);
                    serverNumber = ByteCodec.hexToDecimal(serverNumber);
                    listener.onPairReceived(serialNumber, serverNumber);
                    return;
                }
                if ((index = msg.indexOf("24575A4353")) != -1) {
                    msg = msg.substring(index);
                    // Same layout as the pairing frame above. The second value is parsed with
                    // Integer.parseInt and becomes the upload frequency.
                    String serialNumber = msg.substring(20, 26);
                    String rrh = msg.substring(26, 30);
                    serialNumber = ByteCodec.hexToDecimal(serialNumber);
                    rrh = ByteCodec.hexToDecimal(rrh);
                    TrailParamsDto trailParamsDto = new TrailParamsDto();
                    trailParamsDto.setLocationUploadFreq(Integer.parseInt(rrh));
                    trailParamsDto.setServerCardNumber(serialNumber);
                    // This frame carries no uploading flag, so false is always reported.
                    trailParamsDto.setLocationUploading(false);
                    listener.onTrailParamsReceived(trailParamsDto);
                    return;
                }
                if ((index = msg.indexOf("2451445858")) != -1) {
                    // One byte at characters 20 to 22: 0 means true. The local variable shadows
                    // the enabled field, which is left unchanged.
                    String dylh = ByteCodec.hexToDecimal(msg.substring(index).substring(20, 22));
                    boolean enabled = Integer.valueOf(dylh) == 0;
                    listener.onEnabledChanged(enabled);
                    return;
                }
                if ((index = msg.indexOf("245A585A54")) != -1) {
                    // Any frame with this header reports connected=true; no fields are read and
                    // there is no way to report false through it.
                    listener.onConnectedChanged(true);
                    return;
                }
                if ((index = msg.indexOf("2456455258")) != -1) {
                    // 根据设备版本确定协议类型
                    msg = msg.substring(index);
                    // Characters 10 to 14 are the frame length in bytes. The version text runs
                    // from character 20 to (length-1)*2, which leaves out the last byte. For
                    // example, length 0x14 = 20 makes it characters 20 to 38, nine ASCII bytes.
                    String substring = msg.substring(10, 14);
                    int length = Integer.valueOf(ByteCodec.hexToDecimal(substring));
                    String versionHex = msg.substring(20, (length - 1 ) * 2);
                    String deviceVersion = ByteCodec.hexToAscii(versionHex);
                    // HLH3, HLPSCP1 or IVH3 selects H3 with the text form (2), and the last two
                    // also set isCQN. Otherwise BONARF_E_H selects H2 with the text form. Any
                    // other version selects H1 and the hex form (4). Because the fields are
                    // static, this changes the mode of every handler.
                    if (deviceVersion.contains("HLH3") || deviceVersion.contains("HLPSCP1") || deviceVersion.contains("IVH3")) {
                        PROTOCAL_TYPE = ProtocolType.DRADEBEX_PROTOCAL_H3;
                        protocalType = 2;
                        if (deviceVersion.contains("HLPSCP1") || deviceVersion.contains("IVH3")) {
                            isCQN = true;
                        }
                    } else {
                        if (deviceVersion.contains("BONARF_E_H")) {
                            PROTOCAL_TYPE = ProtocolType.DRADEBEX_PROTOCAL_H2;
                            protocalType = 2;
                        } else {
                            PROTOCAL_TYPE = ProtocolType.DRADEBEX_PROTOCAL_H1;
                            protocalType = 4;
                        }
                    }
                    // The decoded version text is reported after the mode switch, so a listener
                    // that sends commands in response already sees the new mode.
                    listener.onNoticeReceived(deviceVersion);
                    return;
                }
                if ((index = msg.indexOf("24464B5858")) != -1) {
                    CardFkxxDto dto = new CardFkxxDto();
                    String substring = msg.substring(index);
                    // Same length rule as the version frame. The tag byte at characters 20 to 22
                    // selects the FkxxType, and the data runs from character 22 up to the last
                    // byte.
                    String f1 = substring.substring(10, 14);
                    String tag = substring.substring(20, 22);
                    int tagType = Integer.valueOf(ByteCodec.hexToDecimal(tag));
                    int length = Integer.valueOf(ByteCodec.hexToDecimal(f1));
                    FkxxType type = FkxxType.getFromVal(tagType);
                    String de = substring.substring(22, (length - 1) * 2);
                    // For the FREQ type the data is a number: it is stored as freqTime in decimal,
                    // and the description becomes the type's name. Every other type decodes the
                    // data as ASCII text for the description.
                    if (FkxxType.FREQ == type) {
                        de = ByteCodec.hexToDecimal(de);
                        dto.setFreqTime(de);
                        de = FkxxType.FREQ.toString();
                    } else {
                        de = ByteCodec.hexToAscii(de);
                    }
                    dto.setDescrition(de);
                    dto.setFkxxType(type);
                    listener.onFkxxReceived(dto);
                    return;
                }
                if ((index = msg.indexOf("2443575858")) != -1) {
                    msg = msg.substring(index);
                    String substring = msg.substring(10, 14);
                    int length = Integer.valueOf(ByteCodec.hexToDecimal(substring));
                    // Unlike the neighbouring branches, the payload is passed on as raw hex text
                    // and is not decoded.
                    String info = msg.substring(20, (length - 1) * 2);
                    listener.onInfoReceived(info);
                    return;
                }
                if ((index = msg.indexOf("244C5A5858")) != -1) {
                    // Four bytes, characters 20 to 28, become one decimal string for
                    // onErrorReceived.
                    String xkn = ByteCodec.hexToDecimal(msg.substring(index).substring(20, 28));
                    listener.onErrorReceived(xkn);
                    return;
                }
                if ((index = msg.indexOf("24534A5858")) != -1) {
                    msg = msg.substring(index);
                    String substring = msg.substring(10, 14);
                    // The length rule cuts the payload before the last byte. Interpreting it is
                    // left entirely to ByteCodec.parseSjxxContent.
                    String payload = msg.substring(20, (Integer.valueOf(ByteCodec.hexToDecimal(substring)) - 1) * 2);
                    String text = ByteCodec.parseSjxxContent(payload);
                    listener.onTextReceived(text);
                    return;
                }
                if ((index = msg.indexOf("2450315858")) != -1) {
                    msg = msg.substring(index);
                    String substring = msg.substring(10, 14);
                    String payload = msg.substring(20, (Integer.valueOf(ByteCodec.hexToDecimal(substring)) - 1) * 2);
                    // The payload, cut the same way, is decoded as ASCII and reported as a code
                    // string.
                    String code = ByteCodec.hexToAscii(payload);
                    listener.onCodeReceived(code);
                    return;
                }
                if ((index = msg.indexOf("24474A5858")) != -1) {
                    // The raw frame is written to the client's log before any parsing, so frames
                    // that fail below are still logged.
                    DradebexBleClient.logMessage("\n原始轨迹信息:" + msg.substring(index));
                    msg = msg.substring(index);
                    // These substrings are taken from the header index.
                    String sjh = msg.substring(14, 26);//时间
                    // Widths in bytes: time 6 (kept as hex text), longitude 4, latitude 4, speed
                    // 2, direction 2, altitude 2. The frame must reach at least character 54 after
                    // the header, or substring throws and the error is reported.
                    String jdh = msg.substring(26, 34);//经度
                    String wdh = msg.substring(34, 42);//纬度
                    String sdh = msg.substring(42, 46);//速度
                    String fxh = msg.substring(46, 50);//方向
                    String gdh = msg.substring(50, 54);//高度
                    // If the first hex digit is F, the other three digits are decoded and a minus
                    // sign is prefixed. For example, "F00A" gives "-10" and "FFF6" gives "-4086";
                    // any other first digit decodes all four digits as one positive value.
                    gdh = "F".equals(gdh.substring(0, 1)) ? "-" + ByteCodec.hexToDecimal(gdh.substring(1)) : ByteCodec.hexToDecimal(gdh);
                    // Both coordinates go through hexToDecimalScaled with scale argument 7.
                    // Double.valueOf then parses the resulting strings.
                    jdh = ByteCodec.hexToDecimalScaled(jdh, 7);
                    wdh = ByteCodec.hexToDecimalScaled(wdh, 7);
                    sdh = ByteCodec.hexToDecimal(sdh);
                    fxh = ByteCodec.hexToDecimal(fxh);
                    CardLocationDto cardLocationDto = new CardLocationDto();
                    cardLocationDto.setTimeHex(sjh);
                    cardLocationDto.setLongitude(Double.valueOf(jdh));
                    cardLocationDto.setLatitude(Double.valueOf(wdh));
                    cardLocationDto.setSpeed(Double.valueOf(sdh));
                    cardLocationDto.setDirection(Double.valueOf(fxh));
                    cardLocationDto.setAltitude(Double.valueOf(gdh));
                    // This header reports through onLocationUploaded, while the similar GPS frame
                    // below reports through onLocationReceived.
                    listener.onLocationUploaded(cardLocationDto);
                    return;
                }
                if ((index = msg.indexOf("244750474A")) != -1) {
                    DradebexBleClient.logMessage("\n原始GPS定位信息:" + msg.substring(index));
                    msg = msg.substring(index);
                    // Same offsets and widths as the trail frame above, but the altitude is
                    // decoded without any sign handling.
                    String sjh = msg.substring(14, 26);//时间
                    String jdh = msg.substring(26, 34);//经度
                    String wdh = msg.substring(34, 42);//纬度
                    String sdh = msg.substring(42, 46);//速度
                    String fxh = msg.substring(46, 50);//方向
                    String gdh = msg.substring(50, 54);//高度
                    CardLocationDto cardLocationDto = new CardLocationDto();
                    // The length test counts characters from the header. At 72 or more, two 4-byte
                    // accuracy values at characters 54 to 70 are read and integer-divided by 1000,
                    // so 2500 becomes 2 and 999 becomes 0. Shorter frames leave both accuracies
                    // unset.
                    if (msg.length() >= 72) {
                        //带有水平精度和垂直精度
                        String spjdh = msg.substring(54, 62);//水平精度
                        String cj = msg.substring(62, 70);//垂直精度
                        int horizontal = Integer.parseInt(ByteCodec.hexToDecimal(spjdh));
                        int vertical = Integer.parseInt(ByteCodec.hexToDecimal(cj));
                        cardLocationDto.setHorizonAccracy(horizontal / 1000);
                        cardLocationDto.setVerticalAccracy(vertical / 1000);
                    }
                    jdh = ByteCodec.hexToDecimalScaled(jdh, 7);
                    wdh = ByteCodec.hexToDecimalScaled(wdh, 7);
                    sdh = ByteCodec.hexToDecimal(sdh);
                    fxh = ByteCodec.hexToDecimal(fxh);
                    gdh = ByteCodec.hexToDecimal(gdh);
                    cardLocationDto.setTimeHex(sjh);
                    cardLocationDto.setLongitude(Double.valueOf(jdh));
                    cardLocationDto.setLatitude(Double.valueOf(wdh));
                    cardLocationDto.setSpeed(Double.valueOf(sdh));
                    cardLocationDto.setDirection(Double.valueOf(fxh));
                    cardLocationDto.setAltitude(Double.valueOf(gdh));
                    listener.onLocationReceived(cardLocationDto);
                    return;
                }
                if ((index = msg.indexOf("24474A4D4C")) != -1) {
                    msg = msg.substring(index);
                    TrailCatalogDto catalogDto = new TrailCatalogDto();
                    // One byte at characters 14 to 16 becomes the trail id and five bytes at 16 to
                    // 26 become the owner phone, both in decimal. Start and end times are 6 bytes
                    // each, kept as hex text; the count is 3 bytes.
                    String s = msg.substring(14, 16);
                    String ID = msg.substring(16, 26);
                    String startTime = msg.substring(26, 38);
                    String endTime = msg.substring(38, 50);
                    String trailCount = msg.substring(50, 56);
                    s = ByteCodec.hexToDecimal(s);
                    ID = ByteCodec.hexToDecimal(ID);
                    trailCount = ByteCodec.hexToDecimal(trailCount);
                    catalogDto.setOwnerPhone(ID);
                    //轨迹ID
                    catalogDto.setTrailId(s);
                    catalogDto.setTrailStartTime(startTime);
                    catalogDto.setTraiEndTime(endTime);
                    catalogDto.setTrailAccounts(trailCount);
                    listener.onTrailCatalogReceived(catalogDto);
                    return;
                }
                if ((index = msg.indexOf("245A4A5858")) != -1) {
                    msg = msg.substring(index);
                    String czn = ByteCodec.hexToDecimal(msg.substring(14, 20));
                    // The same bit-reading scheme as the status frame above: the last character of
                    // each 8-character string is the first flag, and 0 means true.
                    String zd1 = ByteCodec.hexToBinary(msg.substring(20, 22));
                    boolean isZHC = Integer.valueOf(zd1.substring(7, 8)) == 0;
                    boolean isLowBattery = Integer.valueOf(zd1.substring(6, 7)) == 0;
                    boolean YPZT = Integer.valueOf(zd1.substring(5, 6)) == 0;
                    boolean isJM = Integer.valueOf(zd1.substring(4, 5)) == 0;
                    int bessDistance = Integer.valueOf(zd1.substring(3, 4));
                    boolean isAttention = Integer.valueOf(zd1.substring(2, 3)) == 0;
                    boolean isLJBZHT = Integer.valueOf(zd1.substring(1, 2)) == 0;
                    String zd2 = ByteCodec.hexToBinary(msg.substring(22, 24));
                    boolean isFSZT = Integer.valueOf(zd2.substring(7, 8)) == 0;
                    boolean isXHFSZT = Integer.valueOf(zd2.substring(6, 7)) == 0;
                    boolean ISQZF = Integer.valueOf(zd2.substring(5, 6)) == 0;
                    int ZSXHZT = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(24, 26)));
                    String zd3 = ByteCodec.hexToBinary(msg.substring(26, 28));
                    // Like charging earlier, this flag is true when its bit is 1. The flag after
                    // it uses the usual 0-means-true rule.
                    boolean isBDZT = Integer.valueOf(zd3.substring(7, 8)) != 0;
                    boolean isLHZT = Integer.valueOf(zd3.substring(6, 7)) == 0;
                    int AJSDA = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(28, 30)));
                    int AJSDB = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(30, 32)));
                    int AJSDC = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(32, 34)));
                    int AJSDD = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(34, 36)));
                    int AJSDE = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(36, 38)));
                    int AJSDF = Integer.valueOf(ByteCodec.hexToDecimal(msg.substring(38, 40)));
                    // These only copy the values already parsed above, then fill Bs1 to Bs6 in
                    // order.
                    int bs1 = Integer.valueOf(AJSDA);
                    int bs2 = Integer.valueOf(AJSDB);
                    int bs3 = Integer.valueOf(AJSDC);
                    int bs4 = Integer.valueOf(AJSDD);
                    int bs5 = Integer.valueOf(AJSDE);
                    int bs6 = Integer.valueOf(AJSDF);
                    CardGlzkDto cardGlzkDto = new CardGlzkDto();
                    cardGlzkDto.setCardNumber(czn);
                    cardGlzkDto.setBs1(bs1);
                    cardGlzkDto.setBs2(bs2);
                    cardGlzkDto.setBs3(bs3);
                    cardGlzkDto.setBs4(bs4);
                    cardGlzkDto.setBs5(bs5);
                    cardGlzkDto.setBs6(bs6);
                    // This layout reads no power, parking or satellite-acquired fields, so
                    // PowerStatusType.ERROR and two false flags fill those constructor positions.
                    CardZdxxDto cardZdxxDto = new CardZdxxDto(czn, isZHC, isLowBattery, YPZT, isJM, bessDistance, isAttention, isLJBZHT,
                            isFSZT, isXHFSZT, ISQZF, isLHZT, isBDZT, ZSXHZT, cardGlzkDto, PowerStatusType.ERROR, false, false);
                    listener.onZdxxReceived(cardZdxxDto);
                    return;
                }
                // Reached by a hex-path input that matched none of the headers, including any text
                // sentence received in mode 4. The catch block turns it into onNoticePairReceived.
                throw new Exception("接收到未知短报文");
            }
            // In mode 4 the hex branch has already returned or thrown. This return therefore only
            // drops input when protocalType holds some value other than 2 or 4.
            if (protocalType != 2)
                return;
            // 文本语句按解码后的内容匹配，其余按十六进制匹配
            String text = ByteCodec.hexToAscii(msg);
            // The first five checks search the ASCII-decoded text for sentence names. The rest
            // search the raw hex for header patterns, so the earlier ones win when both could
            // match.
            if (text.contains("$BDDBG")) {
                // Each simple sentence is cut in three steps: start at the name, skip past the
                // first comma, stop at "*". For example, "$BDDBG,abc*1F" leaves "abc".
                text = text.substring(text.indexOf("$BDDBG"));
                text = text.substring(text.indexOf(",") + 1);
                text = text.substring(0, text.indexOf("*"));
                // Debug sentences go to the client's log file through DebugFormatter, not to the
                // listener.
                DradebexBleClient.writeLogFile("\n" + DebugFormatter.format(text));
            } else if (text.contains("$BDYYS")) {
                // The first field after the name is stepped over and the next ten are read in
                // order, the last one ending at "*". Each becomes true only when it is exactly
                // "1". They are passed to onAllSwitchesChanged in the same positional order, so a
                // missing field throws and is reported as a bad frame.
                String fields = text.substring(text.indexOf("$BDYYS"));
                fields = fields.substring(fields.indexOf(",") + 1);
                fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String sbaModel = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String sbaIsRoot = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String sbaIs2G3G4G = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String sbaIsWifi = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String sbaIsGps = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String sbaVersion = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String ckaProjectName = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String sbaGpsVersion = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String owner = fields.substring(0, fields.indexOf(","));
                fields = fields.substring(fields.indexOf(",") + 1);
                String noticeAddress = fields.substring(0, fields.indexOf("*"));
                boolean C = sbaModel.equals("1");
                boolean R = sbaIsRoot.equals("1");
                boolean H2 = sbaIs2G3G4G.equals("1");
                boolean H3 = sbaIsWifi.equals("1");
                boolean G4 = sbaIsGps.equals("1");
                boolean WIFI = sbaVersion.equals("1");
                boolean GPS = ckaProjectName.equals("1");
                boolean APP = sbaGpsVersion.equals("1");
                boolean GPSSDK = owner.equals("1");
                boolean SDKSWITCH = noticeAddress.equals("1");
                listener.onAllSwitchesChanged(C, R, H2, H3, G4, WIFI, GPS, APP, GPSSDK, SDKSWITCH);
            } else if (text.contains("$BDYBS")) {
                text = text.substring(text.indexOf("$BDYBS"));
                text = text.substring(text.indexOf(",") + 1);
                text = text.substring(0, text.indexOf("*"));
                // The status text between the first comma and "*" is passed on with no further
                // parsing.
                listener.onStatusReceived(text);
            } else if (text.contains("$BDZDS")) {
                text = text.substring(text.indexOf("$BDZDS"));
                text = text.substring(text.indexOf(",") + 1);
                text = text.substring(0, text.indexOf("*"));
                // Only the exact text "1" means true; "01" or " 1" give false.
                boolean isZDsha = text.equals("1");
                listener.onSoundChanged(isZDsha);
            } else if (text.contains("$BDIDR")) {
                text = text.substring(text.indexOf("$BDIDR"));
                text = text.substring(text.indexOf(",") + 1);
                text = text.substring(0, text.indexOf("*"));
                // The field is transformed by ProtocolCipher first. The first 15 characters become
                // the user number and characters 15 to 22 the service number, so a result shorter
                // than 22 characters throws and is reported.
                text = ProtocolCipher.transform(text);
                String userNumber = text.substring(0, 15);
                String serviceNumber = text.substring(15, 22);
                listener.onInfoPairReceived(userNumber, serviceNumber);
            } else if (msg.indexOf("244244494349") != -1) {
                // From here on, text-mode frames are matched by hex header, and structured parsing
                // goes to ProtocolParser rather than the CardProtocolParser used in the hex
                // branch.
                CardInfoDto cardInfo = ProtocolParser.parseCardInfo(msg.substring(msg.indexOf("244244494349")));
                listener.onCardInfoReceived(cardInfo);
            } else if (msg.indexOf("244244425349") != -1) {
                CardGlzkDto cardStatus = ProtocolParser.parseCardStatus(msg.substring(msg.indexOf("244244425349")));
                listener.onGlzkReceived(cardStatus);
            } else if (msg.indexOf("244244545852") != -1) {
                CardMessageDto card99Message = ProtocolParser.parseMessage(msg.substring(msg.indexOf("244244545852")));
                // On H3 devices a TXG reply carrying the first four characters of the message
                // content is written before the listener is told. Content shorter than four
                // characters throws here, so the message is reported as a bad frame instead of
                // being delivered.
                if (PROTOCAL_TYPE == ProtocolType.DRADEBEX_PROTOCAL_H3) {
                    sendTxgCommand(card99Message.getContent().substring(0, 4));
                }
                if (card99Message != null) {
                    listener.onMessageReceived(card99Message);
                }
            } else if (msg.indexOf("24424448434E") != -1) {
                // Both this header and the next one deliver the text between the first comma and
                // the first "*" through the same onDataReceived callback.
                String data = ByteCodec.hexToAscii(msg.substring(msg.indexOf("24424448434E")));
                data = data.substring(data.indexOf(",") + 1, data.indexOf("*"));
                if (data != null) {
                    listener.onDataReceived(data);
                }
            } else if (msg.indexOf("24424448434D") != -1) {
                String data = ByteCodec.hexToAscii(msg.substring(msg.indexOf("24424448434D")));
                data = data.substring(data.indexOf(",") + 1, data.indexOf("*"));
                if (data != null) {
                    listener.onDataReceived(data);
                }
            } else if (msg.indexOf("244244464B49") != -1) {
                String target = msg.substring(msg.indexOf("244244464B49"));
                String datac = ByteCodec.hexToAscii(target);
                // Offsets are hex characters from the header: bytes 7 to 9 become the ASCII
                // description, byte 13 the frequency-set flag, and bytes 17 to 20 the ASCII time.
                // The whole decoded sentence is kept as content.
                String fkh = target.substring(14, 20);
                String datak = target.substring(26, 28);
                String time = ByteCodec.hexToAscii(target.substring(34, 42));
                String k = ByteCodec.hexToAscii(datak);
                String h = ByteCodec.hexToAscii(fkh);
                // The type is chosen from the complete hex text starting at the header, not from
                // one extracted field.
                FkxxType21 fkType21 = FkxxType21.getFromVal(target);
                CardFkxxDto fkxxDto = new CardFkxxDto();
                fkxxDto.setDescrition(h);
                fkxxDto.setFkxxType21(fkType21);
                fkxxDto.setIsFreqSet(k);
                fkxxDto.setFreqTime(time);
                fkxxDto.setContent(datac);
                LogUtil.logError(TAG, "onBeidouFkxxReceived");
                listener.onFkxxReceived(fkxxDto);
            } else if (msg.indexOf("244244445752") != -1) {
                // Parsing is delegated to ProtocolParser; a null result is skipped without any
                // notice.
                CardLocationDto cardUserLocation = ProtocolParser.parseLocation(msg.substring(msg.indexOf("244244445752")));
                if (cardUserLocation != null) {
                    listener.onLocationReceived(cardUserLocation);
                }
            } else if (msg.indexOf("2442444C5A4D") != -1) {
                // A single byte at characters 18 to 20 is decoded to one ASCII character and
                // reported as the error code.
                String xkn = msg.substring(msg.indexOf("2442444C5A4D")).substring(18, 20);
                xkn = ByteCodec.hexToAscii(xkn);
                listener.onErrorReceived(xkn);
            } else if (msg.indexOf("2442445A4441") != -1) {
                // The whole received string, not a substring starting at the header, is handed to
                // parseZdaContent.
                String zdaText = ByteCodec.parseZdaContent(msg);
                listener.onTextReceived(zdaText);
            } else if (msg.indexOf("244244484458") != -1) {
                String target = msg.substring(msg.indexOf("244244484458"));
                String datad = ByteCodec.hexToAscii(target);
                // Fields are read left to right by cutting at each comma. In order they are: card
                // number, two strings, an integer, the power value, a flag, two signal integers,
                // bs1 to bs10, and the message-cache count. Any missing comma or non-numeric value
                // throws and the frame is reported.
                String txto = datad.substring(datad.indexOf(",") + 1);
                String czn = txto.substring(0, txto.indexOf(","));
                txto = txto.substring(txto.indexOf(",") + 1);
                String fwn = txto.substring(0, txto.indexOf(","));
                txto = txto.substring(txto.indexOf(",") + 1);
                String txth = txto.substring(0, txto.indexOf(","));
                txto = txto.substring(txto.indexOf(",") + 1);
                int txtc = Integer.parseInt(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                String powerValue = txto.substring(0, txto.indexOf(","));
                txto = txto.substring(txto.indexOf(",") + 1);
                // Same rule as the hex status frame: a power value that getFromVal does not map
                // raises an exception naming the value and the whole frame.
                PowerStatusType powerStatus = PowerStatusType.getFromVal(Integer.valueOf(powerValue));
                if (powerStatus == null) {
                    throw new Exception("读取电源状态参数失败，电源状态参数断：" + powerValue + ",完整数据段：" + target);
                }
                String zd1 = txto.substring(0, txto.indexOf(","));
                txto = txto.substring(txto.indexOf(",") + 1);
                // Here "1" means true, the opposite of the 0-means-true bit flags in the hex
                // frames.
                boolean isZHC = Integer.valueOf(zd1) == 1;
                int respondSignal = Integer.parseInt(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int jetlagSignal = Integer.parseInt(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs1 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs2 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs3 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs4 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs5 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs6 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs7 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs8 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs9 = Integer.valueOf(txto.substring(0, txto.indexOf(",")));
                txto = txto.substring(txto.indexOf(",") + 1);
                int bs10 = Integer.valueOf(txto.substring(0, 1));
                txto = txto.substring(txto.indexOf(",") + 1);
                CardGlzkDto cardGlzkDto = new CardGlzkDto();
                cardGlzkDto.setCardNumber(czn);
                cardGlzkDto.setBs1(bs1);
                cardGlzkDto.setBs2(bs2);
                cardGlzkDto.setBs3(bs3);
                cardGlzkDto.setBs4(bs4);
                cardGlzkDto.setBs5(bs5);
                cardGlzkDto.setBs6(bs6);
                cardGlzkDto.setBs7(bs7);
                cardGlzkDto.setBs8(bs8);
                cardGlzkDto.setBs9(bs9);
                cardGlzkDto.setBs10(bs10);
                cardGlzkDto.setRespondSignal(respondSignal);
                cardGlzkDto.setJetlagSignal(jetlagSignal);
                CardZdxxDto cardZdxxDto = new CardZdxxDto(czn, fwn, txth, txtc, powerStatus, isZHC, cardGlzkDto);
                String msgCache;
                // The cache count is the last field when no comma follows, so it ends at "*";
                // otherwise it ends at the next comma. Integer.parseInt rejects an empty or padded
                // value.
                int commaIndex = txto.indexOf(",");
                if (commaIndex == -1) {
                    msgCache = txto.substring(0, txto.indexOf("*"));
                } else {
                    msgCache = txto.substring(0, txto.indexOf(","));
                    // 结果未使用
                    txto.substring(commaIndex + 1).substring(0, commaIndex);
                }
                cardZdxxDto.setMsgCache(Integer.parseInt(msgCache));
                listener.onZdxxReceived(cardZdxxDto);
            } else {
                // 未识别的 YDI 类型继续按后续报文类型匹配
                if (msg.indexOf("244244594449") != -1) {
                    String target = msg.substring(msg.indexOf("244244594449"));
                    String datad = ByteCodec.hexToAscii(target);
                    String txto = datad.substring(datad.indexOf(",") + 1);
                    // The first field names the state and only the first character of the second
                    // field is used: "Y" is true and anything else false. For example, ",PWA,Y*"
                    // reports onConnectedChanged(true).
                    String Xstatus = txto.substring(0, txto.indexOf(","));
                    String Tstatus = txto.substring(txto.indexOf(",") + 1);
                    Tstatus = Tstatus.substring(0, 1);
                    if (Xstatus.equals("PWA")) {
                        listener.onConnectedChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("GJS")) {
                        listener.onBusyChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("SOS")) {
                        listener.onRecordingChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("SBS")) {
                        listener.onStateChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("JYA")) {
                        listener.onLinkChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("JYB")) {
                        listener.onAlarmChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("IDS")) {
                        listener.onSwitchChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("BTS")) {
                        // BTS reports through onVisibleChanged, the same callback the hex
                        // visibility frame uses.
                        listener.onVisibleChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("WZA")) {
                        listener.onFlagChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("WZB")) {
                        listener.onModeChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("MKS")) {
                        listener.onPowerChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("HCD")) {
                        listener.onLockChanged(Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals("TUP")) {
                        listener.onVibrateChanged(Tstatus.equals("Y"));
                        return;
                    }
                    // Names in this group are compared against YDIType constants and reported
                    // through the single onYdiStateChanged callback with the matching constant.
                    if (Xstatus.equals(YDIType.RDS.toString())) {
                        listener.onYdiStateChanged(YDIType.RDS, Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals(YDIType.FSS.toString())) {
                        listener.onYdiStateChanged(YDIType.FSS, Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals(YDIType.BPS.toString())) {
                        listener.onYdiStateChanged(YDIType.BPS, Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals(YDIType.BPA.toString())) {
                        listener.onYdiStateChanged(YDIType.BPA, Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals(YDIType.LPM.toString())) {
                        listener.onYdiStateChanged(YDIType.LPM, Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals(YDIType.GJB.toString())) {
                        listener.onYdiStateChanged(YDIType.GJB, Tstatus.equals("Y"));
                        return;
                    } else if (Xstatus.equals(YDIType.GJD.toString())) {
                        listener.onYdiStateChanged(YDIType.GJD, Tstatus.equals("Y"));
                        return;
                    }
                }
                // A state sentence whose name matched nothing above does not return. It falls
                // through to these checks and usually ends in the unknown-frame exception at the
                // bottom.
                if (msg.indexOf("244244534258") != -1) {
                    TrailParamsDto trailParamsDto = new TrailParamsDto();
                    String target = msg.substring(msg.indexOf("244244534258"));
                    String datad = ByteCodec.hexToAscii(target);
                    String txto = datad.substring(datad.indexOf(",") + 1);
                    // The first four fields are server card number, upload frequency, upload point
                    // count, and an uploading flag that is true when its first character is "1".
                    String serialNumber = txto.substring(0, txto.indexOf(","));
                    txto = txto.substring(txto.indexOf(",") + 1);
                    String trailSeep = txto.substring(0, txto.indexOf(","));
                    txto = txto.substring(txto.indexOf(",") + 1);
                    String trailPoint = txto.substring(0, txto.indexOf(","));
                    txto = txto.substring(txto.indexOf(",") + 1);
                    boolean isTrailing = txto.substring(0, 1).equals("1");
                    trailParamsDto.setServerCardNumber(serialNumber);
                    trailParamsDto.setLocationUploadFreq(Integer.parseInt(trailSeep));
                    trailParamsDto.setLocationUploadPoins(Integer.parseInt(trailPoint));
                    trailParamsDto.setLocationUploading(isTrailing);
                    // The six extra fields are read only when more than 10 characters remain,
                    // counted from the start of the uploading flag. Shorter sentences leave the
                    // low-power, trail and SOS settings at the DTO's defaults.
                    if (txto.length() > 10) {
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String CLCS = txto.substring(0, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String GJJG = txto.substring(0, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String GJZT = txto.substring(0, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String JJCS = txto.substring(0, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String JJJG = txto.substring(0, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String SFSJ2 = txto.substring(0, txto.indexOf("*"));
                        trailParamsDto.setUploadLowpower("1".equals(CLCS));
                        trailParamsDto.setTrailFreq(Integer.parseInt(GJJG));
                        trailParamsDto.setTrailLowpower(GJZT.equals("1"));
                        trailParamsDto.setTrailRecording("1".equals(JJCS));
                        trailParamsDto.setSosFreq(Integer.parseInt(JJJG));
                        trailParamsDto.setSosing(("1".equals(SFSJ2)));
                    }
                    LogUtil.logError(TAG, "onBeidouLocationReceived");
                    listener.onTrailParamsReceived(trailParamsDto);
                } else if (msg.indexOf("244244474A58") != -1) {
                    String target = msg.substring(msg.indexOf("244244474A58"));
                    String datad = ByteCodec.hexToAscii(target);
                    CardLocationDto cardLocationDto = new CardLocationDto();
                    // No fields are split out: the whole decoded sentence is stored as the
                    // from-card number.
                    cardLocationDto.setFromCardNumber(datad);
                    listener.onLocationUploaded(cardLocationDto);
                } else if (msg.indexOf("244244474A4E") != -1) {
                    String target = msg.substring(msg.indexOf("244244474A4E"));
                    String datad = ByteCodec.hexToAscii(target);
                    String txto = datad.substring(datad.indexOf(",") + 1);
                    String user = txto.substring(0, txto.indexOf(","));
                    txto = txto.substring(txto.indexOf(",") + 1);
                    String cloud = txto.substring(0, txto.indexOf("*"));
                    TrailCacheDto trailCacheDto = new TrailCacheDto();
                    // Two integer fields, trail count then frequency; a non-numeric value throws
                    // and is reported.
                    trailCacheDto.setTrailAccounts(Integer.parseInt(user));
                    trailCacheDto.setTrailFreq(Integer.parseInt(cloud));
                    listener.onTrailCacheReceived(trailCacheDto);
                } else if (msg.indexOf("244244474A4D") != -1) {//轨迹缓存目录
                    String target = msg.substring(msg.indexOf("244244474A4D"));
                    String datad = ByteCodec.hexToAscii(target);
                    String txto = datad.substring(datad.indexOf(",") + 1);
                    String user = txto.substring(0, txto.indexOf(","));
                    txto = txto.substring(txto.indexOf(",") + 1);
                    String cloud = txto.substring(0, txto.indexOf(","));
                    txto = txto.substring(txto.indexOf(",") + 1);
                    String ty = txto.substring(0, txto.indexOf("*"));
                    TrailCacheDto trailCacheDto = new TrailCacheDto();
                    // Three integers in order: trail count, catalog count, frequency.
                    trailCacheDto.setTrailAccounts(Integer.parseInt(user));
                    trailCacheDto.setTrailCatalogAccounts(Integer.parseInt(cloud));
                    trailCacheDto.setTrailFreq(Integer.parseInt(ty));
                    listener.onTrailCacheReceived(trailCacheDto);
                } else if (msg.indexOf("244244474C52") != -1) {
                    //轨迹目录，每条五个字段
                    String target = msg.substring(msg.indexOf("244244474C52"));
                    String datad = ByteCodec.hexToAscii(target);
                    // The sentence may carry several catalog entries of five fields each. One DTO
                    // is built and reported per entry, and the loop runs while any comma remains.
                    String txto = datad.substring(datad.indexOf(",") + 1);
                    while (txto.contains(",")) {
                        TrailCatalogDto trailCatalogDto = new TrailCatalogDto();
                        String TID = txto.substring(0, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        // The first four characters of the second field are dropped. For example,
                        // "00012345" becomes owner phone "2345", and a field shorter than four
                        // characters throws.
                        String SID = txto.substring(4, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String user = txto.substring(0, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String cloud = txto.substring(0, txto.indexOf(","));
                        txto = txto.substring(txto.indexOf(",") + 1);
                        String DGS = null;
                        // The last entry's fifth field ends at "*" rather than a comma, and txto
                        // then keeps only the text after the "*".
                        if (txto.contains(",")) {
                            DGS = txto.substring(0, txto.indexOf(","));
                            txto = txto.substring(txto.indexOf(",") + 1);
                        } else {
                            DGS = txto.substring(0, txto.indexOf("*"));
                            txto = txto.substring(txto.indexOf("*") + 1);
                        }
                        trailCatalogDto.setTrailId(TID);
                        trailCatalogDto.setOwnerPhone(SID);
                        trailCatalogDto.setTrailStartTime(user);
                        trailCatalogDto.setTraiEndTime(cloud);
                        trailCatalogDto.setTrailAccounts(DGS);
                        listener.onTrailCatalogReceived(trailCatalogDto);
                    }
                } else if (msg.contains("244244575958")) {
                    String target = msg.substring(msg.indexOf("244244575958"));
                    String datad = ByteCodec.hexToAscii(target);
                    // The text between the first comma and the first "*" is passed on whole. The
                    // number sentence below works the same way.
                    String info = datad.substring(datad.indexOf(",") + 1, datad.indexOf("*"));
                    listener.onIdReceived(info);
                } else if (msg.contains("244244414A4D")) {
                    String target = msg.substring(msg.indexOf("244244414A4D"));
                    String datad = ByteCodec.hexToAscii(target);
                    String info = datad.substring(datad.indexOf(",") + 1, datad.indexOf("*"));
                    listener.onNumberReceived(info);
                } else if (msg.indexOf("244244534F58") != -1) {
                    String target = msg.substring(msg.indexOf("244244534F58"));
                    String datad = ByteCodec.hexToAscii(target);
                    String fields = datad.substring(datad.indexOf(",") + 1);
                    // The user and service card numbers are two comma-separated fields, the second
                    // ending at "*".
                    String yhkh = fields.substring(0, fields.indexOf(","));
                    String fwkh = fields.substring(fields.indexOf(",") + 1);
                    fwkh = fwkh.substring(0, fwkh.indexOf("*"));
                    listener.onPairReceived(yhkh, fwkh);
                } else if (msg.indexOf("2442444D4B58") != -1) {
                    String target = msg.substring(msg.indexOf("2442444D4B58"));
                    String datad = ByteCodec.hexToAscii(target);
                    String yhkh = datad.substring(datad.indexOf(",") + 1);
                    // Three integers in order, the last ending at "*", passed to onSignalChanged
                    // in the same order.
                    int hx = Integer.valueOf(yhkh.substring(0, yhkh.indexOf(",")));
                    yhkh = yhkh.substring(yhkh.indexOf(",") + 1);
                    int dx = Integer.valueOf(yhkh.substring(0, yhkh.indexOf(",")));
                    yhkh = yhkh.substring(yhkh.indexOf(",") + 1);
                    int rx = Integer.valueOf(yhkh.substring(0, yhkh.indexOf("*")));
                    listener.onSignalChanged(hx, dx, rx);
                } else if (msg.contains("244750475357")) {//GPS卫星信号状态
                    String target = msg.substring(msg.indexOf("244750475357"));
                    String datad = ByteCodec.hexToAscii(target);
                    GpsSatelliteDto satelliteDto = new GpsSatelliteDto();
                    datad = datad.substring(datad.indexOf(",") + 1);
                    // Five integers in order: total, weak, normal, strong and best counts. The
                    // setters below are called in a different order, but each one takes its own
                    // field.
                    int allSeelite = Integer.parseInt(datad.substring(0, datad.indexOf(",")));
                    datad = datad.substring(datad.indexOf(",") + 1);
                    int lowWeilite = Integer.parseInt(datad.substring(0, datad.indexOf(",")));
                    datad = datad.substring(datad.indexOf(",") + 1);
                    int normalWeilite = Integer.parseInt(datad.substring(0, datad.indexOf(",")));
                    datad = datad.substring(datad.indexOf(",") + 1);
                    int highWeilite = Integer.parseInt(datad.substring(0, datad.indexOf(",")));
                    datad = datad.substring(datad.indexOf(",") + 1);
                    int bestlite = Integer.parseInt(datad.substring(0, datad.indexOf("*")));
                    satelliteDto.setAllSatelliteNumber(allSeelite);
                    satelliteDto.setWeakSnrSatelliteNumber(lowWeilite);
                    satelliteDto.setStrongSnrSatelliteNumber(highWeilite);
                    satelliteDto.setBestSnrallSatelliteNumber(bestlite);
                    satelliteDto.setNormalSnrSatelliteNumber(normalWeilite);
                    listener.onSatelliteReceived(satelliteDto);
                } else {
                    // No text-mode header matched. The exception sends the raw input through the
                    // same error path as a parse failure.
                    throw new Exception("接收到未知短报文");
                }
            }
        } catch (Exception e) {
            // Any exception raised in the try block lands here: short frames, bad numbers, unknown
            // types, or a listener callback that throws. The listener is sent one notice with a
            // fixed message and the original input, and no partial result is delivered.
            LogUtil.logError(TAG, "接收到错误协议:" + received);
            LogUtil.logError(TAG, e.toString());
            e.printStackTrace();
            listener.onNoticePairReceived("收到错误的协议", received);
        }
    }

    /**
     * A sentence with no fields, checksummed and framed like the other text commands.
     */
    public String sendGjcCommand() {
        String msg = "$CCGJC";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    /**
     * Same framing as sendGjcCommand, but nothing is returned.
     */
    public void sendGjpCommand() {
        String msg = "$CCGJP";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
    }

    /**
     * sendTime is written as given; appending "" leaves it unchanged.
     */
    public void sendGjdCommand(String sendTime) {
        String msg = "$CCGJD," + sendTime + "";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
    }

    /**
     * Mode 4 sends the fixed hex status query; every other mode sends the fixed DWA sentence.
     */
    public void queryDeviceStatus() {
        if (BeidouCommandHandler.protocalType == 4) {
            sendHexStatusQuery();
        } else {
            sendDwaCommand();
        }
    }

    public String sendHexStatusQuery() {
        // A fixed frame sent as is; no checksum is computed at run time.
        String cmd = "24445753510016000000000000000000000000000023";
        byte[] cmdBytes = ByteCodec.hexToBytes(cmd);
        writeBytes(cmdBytes);
        return cmd;
    }

    public String sendDwaCommand() {
        // A literal sentence that already ends with its checksum and CRLF, so ByteCodec.checksum
        // is not called.
        String cmd = "$CCDWA,0000000,V,1,L,,0,,,0*65\r\n";
        writeBytes(cmd.getBytes());
        return cmd;
    }

    public String sendHexVersionQuery() {
        // A fixed hex frame. No method here chooses between it and a text form by protocalType, so
        // it is sent whatever the current mode is.
        String cmd = "2456455251000B0000003F";
        byte[] cmdBytes = ByteCodec.hexToBytes(cmd);
        writeBytes(cmdBytes);
        return cmd;
    }

    public String sendMkaCommand() {
        // A sentence with no fields, framed like the other text commands.
        String msg = "$CCMKA";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    public String sendWzbCommand() {
        // Same framing as sendMkaCommand.
        String msg = "$CCWZB";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    public String sendWzaCommand() {
        // Same framing as sendMkaCommand.
        String msg = "$CCWZA";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    public String sendSbaCommand() {
        // Same framing as sendMkaCommand.
        String msg = "$CCSBA";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    public String sendTxgCommand(String txgCn) {
        // handleReceived calls this for incoming messages on H3 devices, passing the first four
        // characters of the message content.
        String msg = "$CCTXG," + txgCn + "";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    public String sendHdaCommand() {
        // A sentence with no fields; queryHda sends it in every mode other than 4.
        String msg = "$CCHDA";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    public void queryHda() {
        // Mode 4 sends the fixed hex frame; every other mode sends the HDA sentence.
        if (protocalType == 4) {
            sendHexZdjCommand();
        } else {
            sendHdaCommand();
        }
    }

    public String sendHexZdjCommand() {
        // A fixed hex frame written as is, with its check already in the literal.
        String cmd = "245A445A4A000B00000021";
        byte[] cmdBytes = ByteCodec.hexToBytes(cmd);
        writeBytes(cmdBytes);
        return cmd;
    }

    public String sendGlaCommand(String GradientCN) {
        // The argument is written as given, with no validation, and the checksum covers it.
        String msg = "$CCGLA," + GradientCN + "";
        String checksum = ByteCodec.checksum(msg);
        String sendMsg = msg + "*" + checksum + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }


    public String sendIcaCommand() {
        // The checksum is computed over the same literal that is sent, so the two must change
        // together.
        String sendMsg = "$CCICA,0,00" + "*" + ByteCodec.checksum("$CCICA,0,00") + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    public String sendIdsCommand(String ids) {
        // The argument is sent as the IDS field unchanged, unlike sendCardIdCommand, which encodes
        // two card numbers first.
        String msg = "$CCIDS," + ids;
        String sendMsg = msg + "*" + ByteCodec.checksum(msg) + "\r\n";
        writeBytes(sendMsg.getBytes());
        return sendMsg;
    }

    public void sendIdsByMode(String lx1) {
        // Mode 4 encodes the value into the hex IDS frame; every other mode sends it as the text
        // IDS field.
        if (protocalType == 4) {
            sendHexIdsCommand(lx1);
        } else {
            sendIdsCommand(lx1);
        }
    }

    public String sendHexIdsCommand(String statusBit) {
        // The status value is rendered with toHex width argument 5 and placed after the same fixed
        // prefix used by sendHexSosSetting.
        String statusHex = ByteCodec.toHex(statusBit, 5);
        String cardNumberHex = ByteCodec.toHex(String.valueOf(17), 2);
        String id = "00000001";
        String serviceID = ByteCodec.appendChecksum("244944535A" + cardNumberHex + id + statusHex);
        byte[] cmdBytes = ByteCodec.hexToBytes(serviceID);
        writeBytes(cmdBytes);
        return serviceID;
    }

    public void notifyDeviceError(String code, String error) {
        // Uses the same callback that handleReceived uses for bad frames, so the listener cannot
        // tell the two sources apart by method.
        listener.onNoticePairReceived(code, error);
    }

    public void notifyListenerReset() {
        // Only forwards to the listener; it does not call reset() or clear protocalType or isCQN.
        listener.onReset();
    }

    public void requestStatus() {
        // The test is ==2, like configureReport, so any other mode sends the fixed hex request.
        if (protocalType == 2) {
            sendIcaCommand();
        } else {
            sendStatusRequestHex();
        }
    }

    //向卡机发送一般状态
    public String sendStatusRequestHex() {
        // A fixed hex frame written as is; the method returns the same hex text.
        String cmd = "2449434A43000C000000002B";
        byte[] cmdBytes = ByteCodec.hexToBytes(cmd);
        writeBytes(cmdBytes);
        return cmd;
    }


}
