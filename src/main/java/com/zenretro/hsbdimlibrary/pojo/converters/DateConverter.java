/*
 * Room type converters between Date and epoch milliseconds as Long, mapping null to null in both
 * directions so nullable columns stay null.
 */
package com.zenretro.hsbdimlibrary.pojo.converters;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date toDate(Long time){
        return time==null?null:new Date(time);
    }

    @TypeConverter
    public static Long toTimestamp(Date date){
        return date==null?null:date.getTime();
    }
}
