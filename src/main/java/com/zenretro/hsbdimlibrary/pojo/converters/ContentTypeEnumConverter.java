/*
 * Room type converters that store ContentTypeEnum by constant name; a stored name matching no
 * constant makes valueOf throw IllegalArgumentException, and null throws NullPointerException.
 */
package com.zenretro.hsbdimlibrary.pojo.converters;

import android.arch.persistence.room.TypeConverter;

import com.zenretro.hsbdimlibrary.enums.ContentTypeEnum;

public class ContentTypeEnumConverter {

    @TypeConverter
    public static ContentTypeEnum toEnum(String contentTypeEnumName){
        return ContentTypeEnum.valueOf(contentTypeEnumName);
    }

    @TypeConverter
    public static String toString(ContentTypeEnum contentTypeEnum){
        return contentTypeEnum.name();
    }
}
