package com.zenretro.hsbdimlibrary.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenretro.hsbdimlibrary.enums.ContentTypeEnum;
import com.zenretro.hsbdimlibrary.pojo.converters.ContentTypeEnumConverter;
import com.zenretro.hsbdimlibrary.pojo.converters.DateConverter;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

/**
 * A chat message as stored on the phone, one row per message id. content is the JSON of the
 * message content; it is left out when a row is turned into JSON, since readers parse it into the
 * typed content themselves.
 */
@Entity
@TypeConverters({DateConverter.class, ContentTypeEnumConverter.class})
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Message {
    @PrimaryKey
    @NonNull
    public String messageId;
    @JSONField(serialize = false)
    public String content;
    public ContentTypeEnum contentType;
    public String destinationId;
    public String sourceId;
    public Date time;
    @Embedded
    public User user;
    public String mediaFilePath;
}
