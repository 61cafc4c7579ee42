/*
 * Builds hex-string card messages that carry GPS fixes and hands them to
 * BeidouCallbacks.sendToDevice. Each fix adds a time field taken from the matching inteval entry.
 * Longitude and latitude follow in units of 1e-7 degrees, then speed in tenths, bearing and
 * altitude, each formatted by ByteCodec.formatHex at the width passed to it. The plain variant
 * starts with a fixed header and goes to a fixed card number. The Id variant adds an id field,
 * caps the batch at four fixes, targets the given card and appends a trailer.
 */
package com.dradebex.hailiaosdk.beidou;

import android.location.Location;

import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.util.ByteCodec;

import java.util.Calendar;
import java.util.List;

public class MessageBuilder {
    private static MessageBuilder instance = null;

    public static MessageBuilder getInstance() {
        if (instance == null) {
            instance = new MessageBuilder();
        }
        return instance;
    }


    /**
     * Requires inteval to hold at least as many entries as location. The first entry contributes
     * everything after its first 2 characters, and each later entry everything after its first 8;
     * with 14-character entries that is 12 characters, then 6 each. An empty location list leaves
     * only the header.
     */
    private CardMessageDto buildLocationMessage(List<Location> location, List<String> inteval) {
        CardMessageDto sendMessage = new CardMessageDto();
        String content = "0000EE";
        for (int i = 0; i < location.size(); i++) {
            if (i == 0) {
                content = content.concat(inteval.get(i).substring(2));
            } else {
                content = content.concat(inteval.get(i).substring(8));
            }
            // Scaled to 1e-7 degrees and rounded, so 31.2345678 becomes 312345678.
            Long temp_latitude = Math.round(location.get(i).getLatitude() * Math.pow(10, 7));

            Long temp_longitude = Math.round(location.get(i).getLongitude() * Math.pow(10, 7));

            // Android speed is in metres per second, so 3.46 becomes 35 tenths.
            Long temp_speed = Math.round(location.get(i).getSpeed() * 10.0);

            // Rounded to whole degrees, so 179.6 becomes 180.
            Long temp_bearing = Math.round(location.get(i).getBearing() * 1.0);
            String temp_altitude = null;


            // 负高度的首位以F标记
            if (location.get(i).getAltitude() < 0) {
                // The magnitude is formatted first. replaceFirst then hits the first occurrence of
                // the leading character, which is index 0, so only the leading character becomes
                // F.
                temp_altitude = ByteCodec.formatHex(Long.valueOf(Math.round(location.get(i).getAltitude() * (-1))).toString(), 2);
                temp_altitude = temp_altitude.replaceFirst(temp_altitude.substring(0, 1), "F");
            } else {
                temp_altitude = ByteCodec.formatHex(Long.valueOf(Math.round(location.get(i).getAltitude() * 1)).toString(), 2);
            }
            // 依次拼接经度、纬度、速度、方向、高度
            content += ByteCodec.formatHex(temp_longitude.toString(), 4) + ByteCodec.formatHex(temp_latitude.toString(), 4) + ByteCodec.formatHex(temp_speed.toString(), 2) + ByteCodec.formatHex(temp_bearing.toString(), 2) + temp_altitude;

        }
        // Destination, sender and message id are fixed, and the time is the moment the message is
        // built.
        sendMessage.setToCardNumber("237457");
        sendMessage.setFromCardNumber("0");
        sendMessage.setCreatedTime(Calendar.getInstance());
        sendMessage.setMsgId(0);
        sendMessage.setContent(content);
        return sendMessage;
    }

    private CardMessageDto buildLocationMessageWithId(List<Location> location, List<String> inteval, int id, String toCardNumber) {
        CardMessageDto sendMessage = new CardMessageDto();
        String content = "00005A";
        content += ByteCodec.formatHex(String.valueOf(id), 2);
        for (int i = 0; i < location.size(); i++) {
            // At most four fixes go into one message; any further locations and intervals are
            // ignored.
            if (i >= 4) {
                break;
            }

            if (i == 0) {
                content = content.concat(inteval.get(i).substring(2));
            } else {
                content = content.concat(inteval.get(i).substring(8));
            }
            Long temp_latitude = Math.round(location.get(i).getLatitude() * Math.pow(10, 7));

            Long temp_longitude = Math.round(location.get(i).getLongitude() * Math.pow(10, 7));

            Long temp_speed = Math.round(location.get(i).getSpeed() * 10.0);

            Long temp_bearing = Math.round(location.get(i).getBearing() * 1.0);
            String temp_altitude = null;

            if (location.get(i).getAltitude() < 0) {
                temp_altitude = ByteCodec.formatHex(Long.valueOf(Math.round(location.get(i).getAltitude() * (-1))).toString(), 2);
                temp_altitude = temp_altitude.replaceFirst(temp_altitude.substring(0, 1), "F");
            } else {
                temp_altitude = ByteCodec.formatHex(Long.valueOf(Math.round(location.get(i).getAltitude() * 1)).toString(), 2);
            }
            content += ByteCodec.formatHex(temp_longitude.toString(), 4) + ByteCodec.formatHex(temp_latitude.toString(), 4) + ByteCodec.formatHex(temp_speed.toString(), 2) + ByteCodec.formatHex(temp_bearing.toString(), 2) + temp_altitude;

        }

        sendMessage.setToCardNumber(toCardNumber);
        sendMessage.setFromCardNumber("0");
        sendMessage.setCreatedTime(Calendar.getInstance());
        sendMessage.setMsgId(0);
        // Appends a closing 00 after the fixes.
        sendMessage.setContent(content + "00");
        return sendMessage;
    }

    public boolean sendLocation(List<Location> location, List<String> inteval) {
        CardMessageDto sendMessage = buildLocationMessage(location, inteval);
        // Returns whatever sendToDevice reports; the built message is not kept.
        return BeidouCallbacks.getInstance().sendToDevice(sendMessage);
    }

    public boolean sendLocationWithId(List<Location> location, List<String> inteval, int id, String toCardNumber) {
        CardMessageDto sendMessage = buildLocationMessageWithId(location, inteval, id, toCardNumber);
        return BeidouCallbacks.getInstance().sendToDevice(sendMessage);
    }

}
