/*
 * Room type converters that store IMessage.MessageType by constant name; a stored name matching no
 * constant makes valueOf throw IllegalArgumentException, and null fails both ways.
 */
package com.zenretro.hsbdimlibrary.pojo.converters;

import android.arch.persistence.room.TypeConverter;

import cn.jiguang.imui.commons.models.IMessage;

public class MessageTypeConverter {
    @TypeConverter
    public static IMessage.MessageType toEnum(String messageTypeName){
        return IMessage.MessageType.valueOf(messageTypeName);
    }

    @TypeConverter
    public static String toString(IMessage.MessageType messageType){
        return messageType.name();
    }
}
