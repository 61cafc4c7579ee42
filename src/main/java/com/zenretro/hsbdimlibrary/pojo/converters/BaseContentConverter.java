/*
 * Room type converters that store a BaseContent column as a fastjson JSON string; reading parses
 * that string back with BaseContent as the target class.
 */
package com.zenretro.hsbdimlibrary.pojo.converters;

import android.arch.persistence.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.zenretro.hsbdimlibrary.pojo.BaseContent;

public class BaseContentConverter {
    @TypeConverter
    public static BaseContent toContent(String contentStr){
        return JSON.parseObject(contentStr,BaseContent.class);
    }

    @TypeConverter
    public static String toString(BaseContent baseContent){
        return JSON.toJSONString(baseContent);
    }
}
