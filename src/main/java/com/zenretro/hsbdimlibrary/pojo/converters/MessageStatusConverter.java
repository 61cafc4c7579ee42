/*
 * Room type converters that store IMessage.MessageStatus by constant name; a stored name matching
 * no constant makes valueOf throw IllegalArgumentException, and null fails both ways.
 */
package com.zenretro.hsbdimlibrary.pojo.converters;

import android.arch.persistence.room.TypeConverter;

import cn.jiguang.imui.commons.models.IMessage;

public class MessageStatusConverter {
    @TypeConverter
    public static IMessage.MessageStatus toEnum(String messageStatusName){
        return IMessage.MessageStatus.valueOf(messageStatusName);
    }
    @TypeConverter
    public static String toString(IMessage.MessageStatus messageStatus){
        return messageStatus.name();
    }
}
