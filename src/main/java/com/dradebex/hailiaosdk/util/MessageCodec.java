/*
 * Converts between app-level messages and the hex-string payloads carried in CardMessageDto, using
 * ByteCodec for hex, byte and text conversions and CharSwapCodec to substitute the digits of
 * message bodies. encodeMessage, buildRawMessage and buildPrefixedMessage build a header of a
 * 2-byte serial, a 1-byte type code and a 5-byte recipient, and address the packet to MainApp's
 * server card. buildBinaryMessage and buildPlainMessage send their content as it is to the given
 * card. getDataType classifies an incoming payload by its type code at hex characters 4–5, and
 * each decode method reads a status at characters 6–7 and further fields at fixed hex offsets.
 * Apart from decodeUserMessage, the decoders do no length checks, so content shorter than an
 * offset they read throws StringIndexOutOfBoundsException.
 */
package com.dradebex.hailiaosdk.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.constant.CountryCodeType;
import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.constant.DradebexDataType;
import com.dradebex.hailiaosdk.constant.IOType;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.dto.ChatReceiptDto;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.dto.TobuluLogicDto;
import com.dradebex.hailiaosdk.entity.UserMessage;

import java.util.Calendar;

/**
 * 对字节数组的编码与解码
 */

public class MessageCodec {

    private static MessageCodec instance;

    /**
     * 全局唯一访问
     */
    public static MessageCodec getInstance() {
        // The first call creates the instance and asks the database to check the UserMessage
        // table; later calls return the same object without touching the database.
        if (instance == null) {
            instance = new MessageCodec();
            //首次创建时检查消息表是否存在
            MainApp.getInstance().getDb().checkTableExist(UserMessage.class);
        }
        return instance;
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null and the result is false instead of an exception.
        return mgr.getActiveNetworkInfo() != null && mgr.getActiveNetworkInfo().isAvailable();
    }


    /**
     * 编码发送消息
     **/
    public CardMessageDto encodeMessage(UserMessage msg) {
        //格式：消息流水2 +消息类型1 +发送时间6 +消息对象5 +是否附加位置1 +位置信息(可选) +消息体Var
        Calendar c = Calendar.getInstance();
        // Fixed 1024-byte working buffer; header, location and body are written in order, and only
        // the first pos bytes are copied out at the end.
        int contentLength = 1024;
        byte[] buff = new byte[contentLength];
        int pos = 0;

        // Only the first two converted bytes are written, matching the 2 serial bytes
        // decodeUserMessage reads back as msgId.
        byte[] tmp = ByteCodec.hexToBytes(ByteCodec.padHex(String.valueOf(msg.getMsgId()), 2));
        buff[pos++] = tmp[0];
        buff[pos++] = tmp[1];

        // Each MsgType picks one type-code byte, e.g. MSG_TOBD writes 0x10 and DATA_MSG_3 writes
        // 0xE3. pos is not advanced inside the branches, so exactly one byte is reserved whichever
        // matches.
        if(msg.getMsgType()==MsgType.MSG_TOMOB){
            buff[pos]=(byte)0x06;
        }
        if(msg.getMsgType()==MsgType.MSG_TOSYSTEM){
            buff[pos]=(byte)0x04;
        }
        if(msg.getMsgType()==MsgType.MSG_TOBD){
            buff[pos]=(byte)0x10;
        }
        if(msg.getMsgType()==MsgType.MSG_TOSMS){
            buff[pos]=(byte)0x11;
        }
        if(msg.getMsgType()==MsgType.DATA_MSG_1){
            buff[pos]=(byte)0xE1;
        }
        if(msg.getMsgType()==MsgType.DATA_MSG_2){
            buff[pos]=(byte)0xE2;
        }
        if(msg.getMsgType()==MsgType.DATA_MSG_3){
            buff[pos]=(byte)0xE3;
        }
        if(msg.getMsgType()==MsgType.DATA_MSG_4){
            buff[pos]=(byte)0xE4;
        }
        if(msg.getMsgType()==MsgType.DATA_MSG_5){
            buff[pos]=(byte)0xE5;
        }
        pos++;//消息类型固定占1字节，未匹配时保持0



        // The 12-digit yyMMddHHmmss string is converted as hex, giving two digits per byte for the
        // 6-byte time field that decodeUserMessage turns back into a decimal string.
        byte[] t2 = ByteCodec.hexToBytes(CommonUtils2.formatDate(c, "yyMMddHHmmss"));
        for (int i = 0; i < t2.length; i++) {
            buff[pos++] = t2[i];
        }

        String cc=msg.getCountryCode();
        String tt=ByteCodec.padHex(msg.getChatTo(), 5);

        // 5-byte recipient field. When a country code is set and the padded number starts with
        // '0', that first '0' is replaced by the country's idValue; decodeUserMessage drops the
        // first hex digit of this field when reading it.
        byte[] t3 = ByteCodec.hexToBytes((cc!=null&&tt.substring(0,1).equals("0"))?tt.replaceFirst("0", CountryCodeType.valueOf(cc).idValue()):tt);
        for (int i = 0; i < t3.length; i++) {
            buff[pos++] = t3[i];
        }

        // Location flag: "true" writes 0x01 and "default" writes 0x02, each followed by the
        // location packet; any other value writes 0x00 with no packet. getSendLocation() must not
        // be null, since equals is called on it.
        if(msg.getSendLocation().equals("true")){
            buff[pos++]=(byte)0x01;//无需地址文字描述，只有经纬度坐标
            byte[] t4 = CommonUtils2.buildLocationPacket(msg.getLongitude(), msg.getLatitude(), msg.getAltitude(), msg.getSpeed(), msg.getDirection());
            for (int i = 0; i < t4.length; i++) {
                buff[pos++] = t4[i];
            }
        }else if(msg.getSendLocation().equals("default")){
            buff[pos++]=(byte)0x02;//无需地址文字描述，只有经纬度坐标
            byte[] t5 = CommonUtils2.buildLocationPacket(msg.getLongitude(), msg.getLatitude(), msg.getAltitude(), msg.getSpeed(), msg.getDirection());
            for (int i = 0; i < t5.length; i++) {
                buff[pos++] = t5[i];
            }
        }else{
            buff[pos++]=(byte)0x00;//不附加位置
        }


        try {
            // The text is turned into hex, each hex digit is swapped through CharSwapCodec, and
            // the result is packed into bytes. Any exception here, including running past the
            // 1024-byte buffer, is printed, and the bytes written so far are kept.
            byte[] t4 = ByteCodec.hexToBytes(CharSwapCodec.encode(ByteCodec.textToHex(msg.getContent())));
            for (int i = 0; i < t4.length; i++) {
                buff[pos++] = t4[i];
            }
        }catch (Exception e){e.printStackTrace();}

        // Trims to the pos bytes actually written, so the unused zero tail of the buffer is not
        // sent.
        byte[] tcontent = new byte[pos];
        for (int i = 0; i < tcontent.length; i++) {
            tcontent[i] = buff[i];
        }

        String hexTemp = ByteCodec.toHexString(tcontent);//byte[] => hex

        //将消息组合到 CardMessage
        CardMessageDto cm=new CardMessageDto();
        // The sender is "0" and the packet goes to MainApp's server card; the real recipient is
        // the 5-byte field inside the payload.
        cm.setFromCardNumber("0");
        cm.setContent(hexTemp);
        cm.setToCardNumber(MainApp.getInstance().getServerCardNumber());
        cm.setCreatedTime(Calendar.getInstance());
        cm.setMsgId(msg.getMsgId());
        return cm;
    }


    /**
     * 直接发hex文本
     * **/
    public CardMessageDto buildRawMessage( String toCardNumber,String hexStr) {
        // 8 header bytes (2 serial, 1 type, 5 recipient) plus one byte per character of hexStr, so
        // the buffer is filled exactly and needs no trimming.
        int contentLength = 8 + hexStr.length();
        byte[] buff = new byte[contentLength];
        int pos = 0;
        //消息流水号2字节 直接给到0
        buff[pos++] = 0;
        buff[pos++] = 0;
        // Type code 0x14, after a serial fixed at zero.
        buff[pos++] = (byte)0x14;
        byte[] t3 = ByteCodec.hexToBytes(ByteCodec.padHex(toCardNumber, 5));
        for (byte aT3 : t3) {
            buff[pos++] = aT3;
        }

        for (int i = 0; i < hexStr.length(); i++) {
            // Each character is stored as its char code cast to a byte, not parsed as hex: "A1"
            // becomes 0x41 0x31, and characters above 0xFF keep only their low 8 bits.
            buff[pos++] = (byte) hexStr.charAt(i);
        }
        String content = ByteCodec.toHexString(buff);
        CardMessageDto cm = new CardMessageDto();
        cm.setFromCardNumber("0");
        cm.setContent(content);
        cm.setToCardNumber(MainApp.getInstance().getServerCardNumber());
        cm.setCreatedTime(Calendar.getInstance());
        cm.setMsgId(0);
        return cm;
    }


    /**
     * 二进制数据打包发送
     **/
    public CardMessageDto buildBinaryMessage(  String toCardNumber,byte[] data) {
        // No header is added: the bytes are hex-encoded and addressed directly to toCardNumber
        // with msgId 0.
        String hexMsg = ByteCodec.toHexString(data);//byte[] => hex
        //将消息组合到 CardMessage
        CardMessageDto cm = new CardMessageDto();
        cm.setFromCardNumber("0");
        cm.setContent(hexMsg);
        cm.setToCardNumber(toCardNumber);
        cm.setCreatedTime(Calendar.getInstance());
        cm.setMsgId(0);
        return cm;
    }


    /**
     * 解码接收到的消息
     **/
    public UserMessage decodeUserMessage(CardMessageDto msgFull) {

        String hex = msgFull.getContent();
        String rawMessageContent=hex;
        if (hex == null) {
            return null;
        }
        // A null conversion result, or fewer than the 15 fixed header bytes, gives null rather
        // than an exception.
        byte[] bytes = ByteCodec.hexToBytes(hex);
        //消息流水2 +消息类型1 +发送时间6 +消息对象5 +位置标识1，至少15字节
        if (bytes == null || bytes.length < 15) {
            return null;
        }
        int pos = 0;
        byte[] idBytes = new byte[2];
        for (int i = 0; i < idBytes.length; i++) {
            idBytes[i] = bytes[pos++];
        }

        // Serial bytes become hex and then a decimal string: bytes 0x01 0x02 give hex "0102",
        // which hexToDecimal turns into msgId 258.
        int msgId = Integer.valueOf(ByteCodec.hexToDecimal(ByteCodec.toHexString(idBytes)));//对应UserMessage.msgId 消息ID
        // The type is decoded later from rawMessageContent characters 4–5.
        pos++;//跳过消息类型字节

        byte[] timeBytes = new byte[6];
        for (int i = 0; i < timeBytes.length; i++) {
            timeBytes[i] = bytes[pos++];
        }
        String sendTime = ByteCodec.bytesToDecimal(timeBytes);

        byte[] toBytes = new byte[5];
        for (int i = 0; i < toBytes.length; i++) {
            toBytes[i] = bytes[pos++];
        }

        String chatTo = ByteCodec.hexToDecimal(ByteCodec.toHexString(toBytes).substring(1));//对应UserMessage.ChatTo；去掉左起第一位国家标识


        byte[] flagBytes = new byte[1];
        flagBytes[0] = bytes[pos++];//第14字节为位置标识
        byte locationFlag = flagBytes[0];
        UserMessage um = new UserMessage();

        // Any non-zero flag, including 0x02 written for "default", is treated as carrying a
        // location and ends as sendLocation "true".
        if (locationFlag != 0) {
            //位置附加信息占15-28字节，内容从29字节起
            if (bytes.length < 29 || rawMessageContent.length() < 58) {
                return null;
            }
            String locationHex=null;
            try {
                // Hex characters 30–57 are bytes 15–28, the 14-byte block after the header: 4
                // bytes longitude, 4 latitude, 2 altitude, 2 speed, 2 direction.
                locationHex=rawMessageContent.substring(30, 58);

            }catch (Exception ex){
                ex.printStackTrace();
            }

            String lonHex = locationHex.substring(0, 8);//经度
            String latHex = locationHex.substring(8, 16);//纬度
            String altHex = locationHex.substring(16, 20);//高度
            String altSign="+";
            // FFFF means no altitude and is read as 0. Otherwise a leading F marks a negative and
            // is dropped, so "F064" becomes "-" followed by hexToDecimal("064").
            if(altHex.substring(0,1).equals("F")){
                if(altHex.equals("FFFF")){
                    altHex="0000";
                }else{
                    altHex = altHex.substring(1);//高度
                    altSign="-";
                }

            }
            String speedHex = locationHex.substring(20, 24);//速度cm/second
            // FFFF is the no-value marker for speed and direction as well and is read as 0.
            if(speedHex.equals("FFFF")){
                speedHex="0000";
            }

            String directionHex = locationHex.substring(24, 28);//方向
            if(directionHex.equals("FFFF")){
                directionHex="0000";
            }


            // Longitude and latitude go through toDecimalString with 7 as the second argument. The
            // other three are plain hex-to-decimal strings, parsed below by Double.valueOf or
            // Float.valueOf.
            String longitude = ByteCodec.toDecimalString(lonHex,7);//经度
            String latitude = ByteCodec.toDecimalString(latHex,7);//纬度
            String altitude = altSign+ByteCodec.hexToDecimal(altHex);//高度
            String speed = ByteCodec.hexToDecimal(speedHex);//速度cm/second
            String direction = ByteCodec.hexToDecimal(directionHex);//方向


            um.setLongitude(Double.valueOf(longitude));//经度
            um.setLatitude(Double.valueOf(latitude));//纬度
            um.setAltitude(Double.valueOf(altitude));//高度
            um.setSpeed(Float.valueOf(speed));//速度
            um.setDirection(Float.valueOf(direction) );//方向


            // The body runs from byte 29 to the end and is passed back through CharSwapCodec and
            // hexToText, reversing the body step of encodeMessage.
            byte[] contentBytes = new byte[bytes.length - 29];
            for (int i = 0; i < contentBytes.length; i++) {
                contentBytes[i] = bytes[i + 29];
            }
            //15-28字节为位置附加信息，从29字节起为发送内容；
            um.setContent(ByteCodec.hexToText(CharSwapCodec.decode(ByteCodec.toHexString(contentBytes))));//对应UserMessage.Content
            um.setSendLocation("true");
        }else{
            //无位置信息时，从第15字节起为发送内容
            byte[] textBytes=new byte[bytes.length - 15];
            for (int i = 0; i < textBytes.length; i++) {
                textBytes[i] = bytes[i + 15];
            }

            um.setContent(ByteCodec.hexToText(CharSwapCodec.decode(ByteCodec.toHexString(textBytes))));//对应UserMessage.Content
            um.setSendLocation("false");
        }
        // The type code is read as a decimal number, e.g. "1C" gives 28 and "E1" gives 225; the
        // literals 05 and 07 are octal but equal decimal 5 and 7. These cases cover the codes for
        // which getDataType returns USERMESSAGE or USERMESSAGE_UNREAD (hex 10 and 12 are 16 and
        // 18).
        int fami=Integer.parseInt(ByteCodec.hexToDecimal(rawMessageContent.substring(4, 6)));
        switch(fami){
            case 05 :
            case 28 :
                um.setMsgType(MsgType.MSG_TOSYSTEM);
                // For system messages, the decoded recipient is replaced by the phone of MainApp's
                // system contact.
                chatTo=MainApp.getInstance().sysContact.getPhone();
                break;
            case 07 :
            case 29 :
                um.setMsgType(MsgType.MSG_TOMOB);
                break;
            case 16 :
            case 30 :
                um.setMsgType(MsgType.MSG_TOBD);
                break;
            case 18 :
            case 31 :
                um.setMsgType(MsgType.MSG_TOSMS);
                break;
            case 225:
                um.setMsgType(MsgType.DATA_MSG_1);
                break;
            case 226:
                um.setMsgType(MsgType.DATA_MSG_2);
                break;
            case 227:
                um.setMsgType(MsgType.DATA_MSG_3);
                break;
            case 228:
                um.setMsgType(MsgType.DATA_MSG_4);
                break;
            case 229:
                um.setMsgType(MsgType.DATA_MSG_5);
                break;
            // Other codes leave msgType unset.
            default:
                break;
        }

        um.setMsgId(msgId);
        um.setChatTo(chatTo);
        um.setSendTime(sendTime);
        // createdTime is local receipt time, while sendTime comes from the packet; the message is
        // marked incoming, successful and tagged with MainApp's username.
        um.setCreatedTime(CommonUtils2.formatDate(Calendar.getInstance(), null));
        um.setIoType(IOType.IN);
        um.setAdmin(MainApp.getInstance().getUsername());
        um.setDataStatusType(DataStatusType.SUCCESS);
        return um;
    }

    /**
     * 建立发送消息
     */
    public CardMessageDto buildPlainMessage(String toCard, String msg) {
        String hexMsg = ByteCodec.textToHex(msg);
        //将消息组合到 CardMessage
        CardMessageDto cm = new CardMessageDto();
        cm.setFromCardNumber("0");
        cm.setContent(hexMsg);
        cm.setToCardNumber(toCard);
        cm.setCreatedTime(Calendar.getInstance());
        cm.setMsgId(0);
        return cm;
    }

    /**
     * 服务器转发消息的回执
     */
    public ChatReceiptDto decodeChatReceipt(CardMessageDto cardMsg) {
        UserMessage sentMessage = new UserMessage();
        String hex = cardMsg.getContent();
        // Receipt layout in hex characters: 0–3 serial, 6–7 status, 8–13 balance, 14–19 server
        // card, and on failure 20–21 error code.
        sentMessage.setMsgId(Integer.parseInt(ByteCodec.hexToDecimal(hex.substring(0, 4))));
        String status = hex.substring(6, 8);
        // Balance is carried in hundredths: a decimal value of 12345 gives 123.45.
        float balance = Float.valueOf(ByteCodec.hexToDecimal(hex.substring(8, 14))) / 100;
        String serverCard = ByteCodec.hexToDecimal(hex.substring(14, 20));
        ChatReceiptDto rcd = new ChatReceiptDto();
        rcd.setServerCardNumber(serverCard);
        rcd.setBalance(balance);

        if (status.equals("00")) {
            sentMessage.setDataStatusType(DataStatusType.SUCCESS);
            rcd.setUserMessage(sentMessage);
            return rcd;
        }

        // The failure path sets the same server card and balance again before reading the error
        // code.
        rcd.setServerCardNumber(ByteCodec.hexToDecimal(hex.substring(14, 20)));
        rcd.setBalance(Float.valueOf(ByteCodec.hexToDecimal(hex.substring(8, 14))) / 100);
        // Codes 02 to 06 each map to one failure status; any other code leaves the status of the
        // returned message unset.
        String errorCode = hex.substring(20, 22);
        if (errorCode.equals("02"))
            sentMessage.setDataStatusType(DataStatusType.FAIL_NOBALANCE);
        if (errorCode.equals("03"))
            sentMessage.setDataStatusType(DataStatusType.FAIL_SYSTEMERROR);
        if (errorCode.equals("04"))
            sentMessage.setDataStatusType(DataStatusType.FAIL_NOWECHAT);
        if (errorCode.equals("05"))
            sentMessage.setDataStatusType(DataStatusType.FAIL_NOHLUSER);
        if (errorCode.equals("06"))
            sentMessage.setDataStatusType(DataStatusType.FAIL_UNKNOW);

        rcd.setUserMessage(sentMessage);
        return rcd;
    }

    /**
     * 编码前缀消息
     * **/
    public CardMessageDto buildPrefixedMessage(String toCard, String msgHex) {

        String senderCard = "0";
        String signalId = "1A";

        if (msgHex == null) msgHex = "";
        // Built directly as hex text: serial "0000", type "1A", padded recipient, then msgHex as
        // given. A null msgHex becomes empty so the header is still sent.
        String content = "00" + "00" + signalId + ByteCodec.padHex(toCard, 5) + msgHex;
        CardMessageDto cardMsg = new CardMessageDto();
        cardMsg.setFromCardNumber(senderCard);
        cardMsg.setContent(content);
        cardMsg.setToCardNumber(MainApp.getInstance().getServerCardNumber());
        cardMsg.setCreatedTime(Calendar.getInstance());
        cardMsg.setMsgId(0);
        return cardMsg;
    }

    /**
     * 解码登录返回
     **/
    public LoginReceiptDto decodeLoginReceipt(CardMessageDto rawMessage) {

        // After each end position the parser steps over N hex characters before reading the next
        // field.
        final int N = 2;//分隔占用的字符数

        String content = rawMessage.getContent();
        String status = content.substring(6, 8);
        LoginReceiptDto lrd = new LoginReceiptDto();
        // The 8 header characters (serial, type, status) are dropped, and all later offsets are
        // relative to the remainder.
        if (status.equals("00")) {//登录成功
            content = content.substring(8);
            //先读姓名的结束位置，之后依次为sos1、sos2、sos3；某个sos的结束位置为0时表示该sos为空
            Integer nameEnd = ByteCodec.readIntAt(content, 0);
            // If no name end can be read, the field block is skipped, but the receipt still
            // reports success.
            if (nameEnd != null) {
                String name = ByteCodec.hexToText(content.substring(0, nameEnd));//解出姓名
                int index = nameEnd + N;

                int sos1End = ByteCodec.readIntAt(content, index);
                // An end of 0 marks an empty SOS slot. Otherwise the first 10 hex characters are
                // the mobile number, where FFFFFFFFFF means unset, and the name runs from there to
                // the end position.
                if (sos1End != 0) {
                    String sosMob1Hex = content.substring(index, index + 10);
                    if (!sosMob1Hex.equals("FFFFFFFFFF")) {
                        String sosName1Hex = content.substring(index + 10, sos1End);
                        String sosMob1 = ByteCodec.hexToDecimal(sosMob1Hex);//解出sosMob1
                        String sosName1 = ByteCodec.hexToText(sosName1Hex);//解出sosName1
                        lrd.setSosMob1(sosMob1);
                        lrd.setSosName1(sosName1);
                    }
                }
                // The next slot starts N characters after this slot's end, or N after its start
                // when the slot is empty; sos2 and sos3 repeat the same pattern.
                index = (sos1End != 0 ? sos1End : index) + N;

                //接着判断sos2
                int sos2End = ByteCodec.readIntAt(content, index);
                if (sos2End != 0) {
                    String sosMob2Hex = content.substring(index, index + 10);
                    if (!sosMob2Hex.equals("FFFFFFFFFF")) {
                        String sosName2Hex = content.substring(index + 10, sos2End);
                        String sosMob2 = ByteCodec.hexToDecimal(sosMob2Hex);
                        String sosName2 = ByteCodec.hexToText(sosName2Hex);
                        lrd.setSosMob2(sosMob2);
                        lrd.setSosName2(sosName2);
                    }
                }
                index = (sos2End != 0 ? sos2End : index) + N;

                //接着判断sos3
                int sos3End = ByteCodec.readIntAt(content, index);
                if (sos3End != 0) {
                    String sosMob3Hex = content.substring(index, index + 10);
                    if (!sosMob3Hex.equals("FFFFFFFFFF")) {
                        String sosName3Hex = content.substring(index + 10, sos3End);
                        String sosMob3 = ByteCodec.hexToDecimal(sosMob3Hex);
                        String sosName3 = ByteCodec.hexToText(sosName3Hex);
                        lrd.setSosMob3(sosMob3);
                        lrd.setSosName3(sosName3);
                    }
                }
                index = (sos3End != 0 ? sos3End : index) + N;

                //解出serverCardNumber
                int serverCardEnd = index + 6;
                String serverCardNumber = ByteCodec.hexToDecimal(content.substring(index, serverCardEnd));
                //解出sosFreq和locationFreq
                int sosFreqEnd = serverCardEnd + 4;
                int sosFreq = Integer.valueOf(ByteCodec.hexToDecimal(content.substring(serverCardEnd, sosFreqEnd)));
                int locationFreqEnd = sosFreqEnd + 4;
                int locationFreq = Integer.valueOf(ByteCodec.hexToDecimal(content.substring(sosFreqEnd, locationFreqEnd)));
                //余额
                float d_balance = Float.valueOf(ByteCodec.hexToDecimal(content.substring(locationFreqEnd, locationFreqEnd + 6))) / 100;
                lrd.setServerCardNumber(serverCardNumber);
                lrd.setLocationFreq(locationFreq);
                lrd.setSosFreq(sosFreq);
                lrd.setName(name);
                lrd.setBalance(d_balance);
            }
            lrd.setSuccess(true);

            String infomation = ByteCodec.hexToText(content);
            lrd.setMessage("成功绑定终端");
        } else {
            lrd.setSuccess(false);
            // On failure the code at characters 8–9 selects the message; codes other than 01, 03
            // and 06 leave it unset.
            status = content.substring(8, 10);
            if (status.equals("01")) {
                lrd.setMessage("用户密码错误");
            }
            if (status.equals("03")) {
                lrd.setMessage("系统维护");
            }
            if (status.equals("06")) {
                lrd.setMessage("未知错误");
            }
        }
        return lrd;
    }

    /**
     * 解码其他返回
     */
    public String decodeTextContent(CardMessageDto rawMessage) {
        String hex = rawMessage.getContent();
        // Only status "00" yields text, decoded from everything after character 8; any other
        // status returns null.
        String statusString = hex.substring(6, 8);
        if (statusString.equals("00")) {
            hex = hex.substring(8);
            return ByteCodec.hexToText(hex);
        } else {
            return null;
        }
    }

    /**
     * 解码返回数据转换
     **/
    public boolean isSuccess(CardMessageDto rawMessage) {
        String hex = rawMessage.getContent();
        // True only when characters 6–7 are "00"; isSuccessResponse and decodeLoginStatus apply
        // the same test.
        String statusString = hex.substring(6, 8);

        if (statusString.equals("00"))
            return true;
        else
            return false;

    }
    public boolean isSuccessResponse(CardMessageDto rawMessage) {
        String hex = rawMessage.getContent();
        String statusString = hex.substring(6, 8);

        if (statusString.equals("00"))
            return true;
        else
            return false;

    }
    /**
     * 解码登录状态消息
     **/
    public LoginReceiptDto decodeLoginStatus(CardMessageDto rawMessage) {
        String hex = rawMessage.getContent();
        String statusString = hex.substring(6, 8);
        LoginReceiptDto rcd = new LoginReceiptDto();

        if (statusString.equals("00"))
            rcd.setSuccess(true);
        else
            rcd.setSuccess(false);

        return rcd;

    }

    /**
     * 解码TOBULU 链路测试 常用命令 是否是TOBULU链路命令
     * **/
    public TobuluLogicDto decodeTobuluLogic(CardMessageDto rawMessage) {
        String rawContent = rawMessage.getContent();
        // E6 to EA select DATA_LOGIC_1 to DATA_LOGIC_5; any other signal leaves msgType unset, but
        // the content is still copied.
        String signal = rawContent.substring(4, 6);
        TobuluLogicDto tobuluLogic=new TobuluLogicDto();
        switch (signal) {
            case "E6":
                tobuluLogic.setMsgType(MsgType.DATA_LOGIC_1);
                break;
            case "E7":
                tobuluLogic.setMsgType(MsgType.DATA_LOGIC_2);
                break;
            case "E8":
                tobuluLogic.setMsgType(MsgType.DATA_LOGIC_3);
                break;
            case "E9":
                tobuluLogic.setMsgType(MsgType.DATA_LOGIC_4);
                break;
            case "EA":
                tobuluLogic.setMsgType(MsgType.DATA_LOGIC_5);
                break;
        }
        // Everything after the type code is kept, including the status characters.
        tobuluLogic.setContentHexStr(rawMessage.getContent().substring(6));
        return tobuluLogic;
    }


    /**
     * 解码结果代码
     **/
    public int decodeResultCode(CardMessageDto rawMessage) {
        String hex = rawMessage.getContent();
        String statusString = hex.substring(6, 8);

        // -1 covers both a non-"00" status and a value that fails to parse, such as one too large
        // for an int.
        int ret = -1;//默认为未知错误状态
        if (statusString.equals("00")) {
            // Everything after the status is read as one hex number.
            String value = hex.substring(8);
            value = ByteCodec.hexToDecimal(value);
            try {
                ret = Integer.parseInt(value);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
                ret = -1;
            }
        }
        return ret;
    }

    /**
     * 根据内容头,解析消息对应的数据类型
     **/
    public DradebexDataType getDataType(CardMessageDto rawMessage) {

        String message=rawMessage.getContent();
        // Only the type code at hex characters 4–5 is used; codes not listed return null.
        String familyType = message.substring(4, 6);

        switch (familyType) {
            case "05":
            case "07":
            case "10":
            case "12":

            // 05, 07, 10 and 12 fall through to this group and also return USERMESSAGE.
            case "E1":
            case "E2":
            case "E3":
            case "E4":
            case "E5":
                return DradebexDataType.USERMESSAGE;//位置解码在decodeUserMessage();
            case "1C":
            case "1D":
            case "1E":
            case "1F":
                return DradebexDataType.USERMESSAGE_UNREAD;//位置解码在decodeUserMessage();

            case "02":
                return DradebexDataType.LOGIN_RECEIPT;
            case "15":
                return DradebexDataType.LOGINBYAUTH_RECEIPT;
            case "01":
                return DradebexDataType.USERMESSAGE_RECEIPT;
            case "03":
                return DradebexDataType.CHANGENAME_RECEIPT;
            case "0C":
                return DradebexDataType.SUGGESTION_RECEIPT;
            case "0F":
                return DradebexDataType.CHANGESOS_RECEIPT;
            case "19":
                return DradebexDataType.REGISTER_RECEIT;
            case "1B":
                return DradebexDataType.GETUNREADMESSAGE_RECEIPT;
            case "3B":
                return DradebexDataType.MASS_RECEIPT;
            case "59":
                return DradebexDataType.UNBIND_RECEIPT;

            //TOBULU:链路测试 常用命令 TOBULU_LOGIC
            case "E6":
            case "E7":
            case "E8":
            case "E9":
            case "EA":
                return DradebexDataType.TOBULU_LOGIC;


            default:
                return null;
        }
    }

}
