package com.dradebex.hailiaosdk.protocal;

import com.dradebex.hailiaosdk.constant.CardType;
import com.dradebex.hailiaosdk.dto.CardGlzkDto;
import com.dradebex.hailiaosdk.dto.CardInfoDto;
import com.dradebex.hailiaosdk.dto.CardLocationDto;
import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.util.ByteCodec;

import java.util.Calendar;

public class CardProtocolParser {
    private static CardLocationDto parseLocation(String hex, String cardNumber) throws Exception {
        String ss = hex.substring(28, 36);
        String jd = hex.substring(36, 44);
        String wd = hex.substring(44, 52);
        String hb_js1 = hex.substring(52, 54);
        String hb_hb1 = hex.substring(54, 56);
        String hb_js2 = hex.substring(56, 58);
        String hb_hb2 = hex.substring(58, 60);

        jd = ByteCodec.parseCoordinate(jd);
        wd = ByteCodec.parseCoordinate(wd);
        if (hb_js1.equals("01")) {
            hb_hb1 = "-" + ByteCodec.hexToDecimal(hb_hb1);
        } else {
            hb_hb1 = ByteCodec.hexToDecimal(hb_hb1);
        }
        if (hb_js2.equals("01")) {
            hb_hb2 = "-" + ByteCodec.hexToDecimal(hb_hb2);
        } else {
            hb_hb2 = ByteCodec.hexToDecimal(hb_hb2);
        }
        String dgx = String.valueOf(Integer.parseInt(hb_hb1) + Integer.parseInt(hb_hb2));
        ss = ByteCodec.hexToDecimal("0000");
        Double sds = Double.valueOf(ss);

        String angle = ByteCodec.hexToDecimal("0000");

        CardLocationDto location = new CardLocationDto();
        location.setAltitude(Double.valueOf(dgx));
        location.setCreatedTime(Calendar.getInstance());
        location.setFromCardNumber(cardNumber);
        location.setLatitude(Double.valueOf(wd));
        location.setLongitude(Double.valueOf(jd));
        location.setSpeed(sds);
        location.setDirection(Double.valueOf(angle));

        if (ByteCodec.isValidCardNumber(location.getFromCardNumber()) == false) {
            throw new Exception("遇到错误的北斗卡号：" + location.getFromCardNumber() + " 原始协议:" + hex);
        }

        return location;
    }
    public static CardMessageDto parseMessageFrame(String hex) throws Exception {
        String body = hex.substring(0, hex.length() - 2);
        String crc = ByteCodec.appendChecksum(body);
        if (! hex.equals(crc)) {
            return null;
        }

        String head = hex.substring(0, 10);
        String cardNumber = hex.substring(14, 20);
        cardNumber = ByteCodec.hexToDecimal(cardNumber);
        if (head.equals("2454585858")) {
            return parseMessageBody(hex, cardNumber);
        } else {
            return null;
        }
    }

    public static String  encodeMessage(CardMessageDto message) {
        int len = message.getContent().length();
        len = len/2;
        String linkId = "46";
        String contentLenText = String.valueOf(len * 8);

        String cardLen = ByteCodec.decimalToHex(contentLenText, 2);
        String fromCard = ByteCodec.decimalToHex(message.getFromCardNumber(), 3);
        String toCard = ByteCodec.decimalToHex(message.getToCardNumber(), 3);
        int packLen = len + 18;
        String packLenText = ByteCodec.decimalToHex(String.valueOf(packLen), 2);

        String pack = "2454585351" + packLenText + fromCard + linkId + toCard + cardLen + "00" + message.getContent();

        pack = ByteCodec.appendChecksum(pack);

        return pack;
    }

    public static CardLocationDto parseLocationFrame(String hex) throws Exception {
        String head = hex.substring(0, 10);
        String cardNumber = hex.substring(14, 20);
        cardNumber = ByteCodec.hexToDecimal(cardNumber);
        if(head.equals("2444575858")) {
            return parseLocation(hex, cardNumber);
        } else {
            return null;
        }
    }
    private static CardMessageDto parseMessageBody(String hex, String cardNumber) throws Exception {
        String link = hex.substring(22, 28);
        int len = Integer.valueOf(ByteCodec.hexToDecimal(hex.substring(32, 36)));
        int contentLen = len / 8;

        String content = hex.substring(36, 36 + contentLen * 2);

        String linkInfo = ByteCodec.hexToDecimal(link);

        CardMessageDto message = new CardMessageDto();
        message.setContent(content);
        message.setCreatedTime(Calendar.getInstance());
        message.setFromCardNumber(linkInfo);
        message.setToCardNumber(cardNumber);
        message.setMsgId(Integer.valueOf(ByteCodec.hexToDecimal(content.substring(0, 2))));

        if (ByteCodec.isValidCardNumber(message.getFromCardNumber()) == false) {
            throw new Exception("遇到错误的北斗卡号：" + message.getFromCardNumber() + " 原始协议:" + hex);
        }

        return message;
    }

    public static CardInfoDto parseCardInfo(String hex) {
        String cardNumber = ByteCodec.hexToDecimal(hex.substring(14, 20));
        String sendFreq = ByteCodec.hexToDecimal(hex.substring(30, 34));
        String cardType = ByteCodec.hexToDecimal(hex.substring(34, 36));

        CardInfoDto info = new CardInfoDto();
        info.setCardNumber(cardNumber);
        info.setSendFreq(Integer.valueOf(sendFreq));
        info.setCardType(CardType.getFromVal(Integer.valueOf(cardType)));

        return info;
    }

    public static CardGlzkDto parseCardGlzk(String hex) {
        String cardNumber = ByteCodec.hexToDecimal(hex.substring(14, 20));
        int bs1 = Integer.valueOf(ByteCodec.hexToDecimal(hex.substring(20, 22)));
        int bs2 = Integer.valueOf(ByteCodec.hexToDecimal(hex.substring(22, 24)));
        int bs3 = Integer.valueOf(ByteCodec.hexToDecimal(hex.substring(24, 26)));
        int bs4 = Integer.valueOf(ByteCodec.hexToDecimal(hex.substring(26, 28)));
        int bs5 = Integer.valueOf(ByteCodec.hexToDecimal(hex.substring(28, 30)));
        int bs6 = Integer.valueOf(ByteCodec.hexToDecimal(hex.substring(30, 32)));

        CardGlzkDto dto = new CardGlzkDto();
        dto.setCardNumber(cardNumber);
        dto.setBs1(bs1);
        dto.setBs2(bs2);
        dto.setBs3(bs3);
        dto.setBs4(bs4);
        dto.setBs5(bs5);
        dto.setBs6(bs6);

        return dto;
    }
}
