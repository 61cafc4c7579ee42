/*
 * Holds one chat message (id, typed content, timestamp, sender and media fields) and exposes it to
 * the chat UI library through IMessage. Getters resolve sender details by preferring the attached
 * DefaultUser over the flat avatar, name and id fields. equals and hashCode read through those
 * same getters, so they compare the resolved values rather than the raw fields. Fastjson
 * annotations rename the time key and keep the user, the status and the interface-only values out
 * of serialized output. The nested builder records which defaulted fields were set, so build()
 * fills in defaults only for the fields left untouched.
 */
package com.zenretro.hsbdimlibrary.pojo;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.zenretro.hsbdimlibrary.enums.ContentTypeEnum;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

/**
 * 基础消息实体
 * 消息类型，内容，时间，用户
 */
@Data
@Builder
@AllArgsConstructor
@RequiredArgsConstructor
@NoArgsConstructor
@ToString
public class MyMessage<T extends BaseContent> implements IMessage {
    /**
     * Threshold in minutes for getTimeString. A span must exceed it, so a span of exactly 5 still
     * yields an empty string.
     */
    private final static long HIDE_TIME_MIN = 5L;

    /**
     * Each new instance gets its own random UUID string unless the builder or a setter supplies
     * one. Because the id takes part in equals, two otherwise identical messages built without ids
     * are unequal.
     */
    @Builder.Default
    private String messageId=UUID.randomUUID().toString();
    private T content;
    /**
     * Written under the key "timestamp"; when parsing, a "time" key is also accepted. The default
     * is the moment the message is created.
     */
    @Builder.Default
    @JSONField(alternateNames = "time", name = "timestamp")
    private Date time=new Date();
    /**
     * Kept out of JSON output. Sender data reaches serialized form only through userAvatar,
     * userName and sourceId, whose getters read from this user whenever it is set.
     */
    @JSONField(serialize = false)
    private DefaultUser user;

    /**
     * 多媒体消息
     */
    private String mediaFilePath;
    /**
     * 语音消息
     */
    private long duration;
    /**
     * 下载后接收的消息需要显示一个进度条
     */
    private String progress;

    /**
     * Explicit sender id. When it is null, getSourceId falls back to the user's id.
     */
    private String sourceId;
    private String destinationId;

    /**
     * Fallback values that getUserAvatar and getUserName return only while user is null.
     */
    private String userAvatar;
    private String userName;
    @Builder.Default
    private ContentTypeEnum contentType=ContentTypeEnum.TXT;

    /**
     * Its ordinal is what getType hands to the UI library, so reordering the MessageType constants
     * changes the numbers the library sees.
     */
    @Builder.Default
    private MessageType type=MessageType.SEND_TEXT;
    @Builder.Default
    @JSONField(serialize = false, name = "status")
    @NonNull
    private MessageStatus mMsgStatus=MessageStatus.CREATED;

    public String getMessageId() {
        return messageId;
    }


    public T getContent() {
        return content;
    }

    public Date getTime() {
        return time;
    }

    public DefaultUser getUser() {
        return user;
    }

    public String getDestinationId() {
        return destinationId;
    }

    /**
     * Prefers the attached user's avatar and returns the stored field only when user is null, so
     * setting userAvatar has no visible effect while a user is attached.
     */
    public String getUserAvatar() {
        if (user !=null){
            return user.getAvatar();
        }
        return userAvatar;
    }

    /**
     * Same precedence as getUserAvatar: the user's display name wins over the stored userName.
     */
    public String getUserName() {
        if (user !=null){
            return user.getDisplayName();
        }
        return userName;
    }

    public ContentTypeEnum getContentType() {
        return contentType;
    }

    public @NonNull MessageStatus getMMsgStatus() {
        return mMsgStatus;
    }

    /**
     * Resolution order is explicit sourceId, then "" when there is no user, then the user's id.
     * Example: with sourceId null and user null the result is "". It returns null only if
     * user.getId() does.
     */
    public String getSourceId() {
        if (sourceId != null){
            return sourceId;
        }else if (user == null){
            return "";
        }else {
            return user.getId();
        }

    }

    /**
     * String.valueOf turns a null messageId into the text "null" rather than returning null.
     */
    @JSONField(serialize = false)
    @Override
    public String getMsgId() {
        return String.valueOf(messageId);
    }

    @JSONField(serialize = false)
    @Override
    public IUser getFromUser() {
        return user;
    }

    @JSONField(serialize = false)
    @Override
    public long getDuration() {
        return duration;
    }

    @JSONField(serialize = false)
    @Override
    public String getProgress() {
        return progress;
    }

    /**
     * Asks TimeUtils for the span between time and now in whole minutes. The friendly form is
     * shown only when the span exceeds HIDE_TIME_MIN; a span of 5 or less gives "", which hides
     * the timestamp.
     */
    @Override
    public String getTimeString() {
        long minutes = TimeUtils.getTimeSpanByNow(time, TimeConstants.MIN);
        return  (minutes > HIDE_TIME_MIN) ? TimeUtils.getFriendlyTimeSpanByNow(time):"";
    }


    /**
     * Returns the MessageType ordinal as the view type; for example, the first declared constant
     * yields 0.
     */
    @JSONField(serialize = false)
    @Override
    public int getType() {
        return type.ordinal();
    }

    @JSONField(serialize = false)
    public MessageType getMessageType() {
        return type;
    }

    @JSONField(serialize = false)
    @Override
    public MessageStatus getMessageStatus() {
        return mMsgStatus;
    }

    /**
     * Falls back to "" when there is no content, so the result is null only if the body itself is
     * null.
     */
    @JSONField(serialize = false)
    @Override
    public String getText() {
        return content != null ? content.getBody() : "";
    }


    @JSONField(serialize = false)
    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    /**
     * No extras are supplied, so callers receive null and not an empty map.
     */
    @JSONField(serialize = false)
    @Override
    public HashMap<String, String> getExtras() {
        return null;
    }

    /**
     * Compares every field through its getter, so sender fields are compared after resolution. Two
     * messages with equal users but different stored userAvatar values are equal, because both
     * getters return the user's avatar. Null on both sides counts as a match. Each labelled block
     * breaks out on a match and otherwise falls through to return false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MyMessage)) {
            return false;
        } else {
            MyMessage other = (MyMessage) o;
            // Asking the other object lets a subclass that narrows canEqual refuse equality with a
            // plain MyMessage from either side, which keeps equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                messageIdCheck:
                {
                    Object this$messageId = this.getMessageId();
                    Object other$messageId = other.getMessageId();
                    if (this$messageId == null) {
                        if (other$messageId == null) {
                            break messageIdCheck;
                        }
                    } else if (this$messageId.equals(other$messageId)) {
                        break messageIdCheck;
                    }

                    return false;
                }

                contentCheck:
                {
                    Object this$content = this.getContent();
                    Object other$content = other.getContent();
                    if (this$content == null) {
                        if (other$content == null) {
                            break contentCheck;
                        }
                    } else if (this$content.equals(other$content)) {
                        break contentCheck;
                    }

                    return false;
                }

                timeCheck:
                {
                    Object this$time = this.getTime();
                    Object other$time = other.getTime();
                    if (this$time == null) {
                        if (other$time == null) {
                            break timeCheck;
                        }
                    } else if (this$time.equals(other$time)) {
                        break timeCheck;
                    }

                    return false;
                }

                userCheck:
                {
                    Object this$user = this.getUser();
                    Object other$user = other.getUser();
                    if (this$user == null) {
                        if (other$user == null) {
                            break userCheck;
                        }
                    } else if (this$user.equals(other$user)) {
                        break userCheck;
                    }

                    return false;
                }

                Object this$mediaFilePath = this.getMediaFilePath();
                Object other$mediaFilePath = other.getMediaFilePath();
                if (this$mediaFilePath == null) {
                    if (other$mediaFilePath != null) {
                        return false;
                    }
                } else if (!this$mediaFilePath.equals(other$mediaFilePath)) {
                    return false;
                }

                // Primitive values are compared with != instead of null-checked equals.
                if (this.getDuration() != other.getDuration()) {
                    return false;
                } else {
                    progressCheck:
                    {
                        Object this$progress = this.getProgress();
                        Object other$progress = other.getProgress();
                        if (this$progress == null) {
                            if (other$progress == null) {
                                break progressCheck;
                            }
                        } else if (this$progress.equals(other$progress)) {
                            break progressCheck;
                        }

                        return false;
                    }

                    sourceIdCheck:
                    {
                        Object this$sourceId = this.getSourceId();
                        Object other$sourceId = other.getSourceId();
                        if (this$sourceId == null) {
                            if (other$sourceId == null) {
                                break sourceIdCheck;
                            }
                        } else if (this$sourceId.equals(other$sourceId)) {
                            break sourceIdCheck;
                        }

                        return false;
                    }

                    destinationIdCheck:
                    {
                        Object this$destinationId = this.getDestinationId();
                        Object other$destinationId = other.getDestinationId();
                        if (this$destinationId == null) {
                            if (other$destinationId == null) {
                                break destinationIdCheck;
                            }
                        } else if (this$destinationId.equals(other$destinationId)) {
                            break destinationIdCheck;
                        }

                        return false;
                    }

                    userAvatarCheck:
                    {
                        Object this$userAvatar = this.getUserAvatar();
                        Object other$userAvatar = other.getUserAvatar();
                        if (this$userAvatar == null) {
                            if (other$userAvatar == null) {
                                break userAvatarCheck;
                            }
                        } else if (this$userAvatar.equals(other$userAvatar)) {
                            break userAvatarCheck;
                        }

                        return false;
                    }

                    Object this$userName = this.getUserName();
                    Object other$userName = other.getUserName();
                    if (this$userName == null) {
                        if (other$userName != null) {
                            return false;
                        }
                    } else if (!this$userName.equals(other$userName)) {
                        return false;
                    }

                    Object this$contentType = this.getContentType();
                    Object other$contentType = other.getContentType();
                    if (this$contentType == null) {
                        if (other$contentType != null) {
                            return false;
                        }
                    } else if (!this$contentType.equals(other$contentType)) {
                        return false;
                    }

                    // Compares the MessageType values by ordinal, which gives the same result as
                    // comparing the enum constants themselves.
                    if (this.getType() != other.getType()) {
                        return false;
                    } else {
                        Object this$mMsgStatus = this.getMMsgStatus();
                        Object other$mMsgStatus = other.getMMsgStatus();
                        if (this$mMsgStatus == null) {
                            if (other$mMsgStatus != null) {
                                return false;
                            }
                        } else if (!this$mMsgStatus.equals(other$mMsgStatus)) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }
    }

    /**
     * Subclasses that add state can override this to reject plain MyMessage instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MyMessage;
    }

    /**
     * Mixes the same getter values as equals, so equal messages share a hash. Each step multiplies
     * by 59 and adds the field's hash, or 43 for null. Example: a null messageId gives 1*59+43 =
     * 102 after the first step.
     */
    @Override
    public int hashCode() {
        int result = 1;
        Object $messageId = this.getMessageId();
        result = result * 59 + ($messageId == null ? 43 : $messageId.hashCode());
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Object $time = this.getTime();
        result = result * 59 + ($time == null ? 43 : $time.hashCode());
        Object $user = this.getUser();
        result = result * 59 + ($user == null ? 43 : $user.hashCode());
        Object $mediaFilePath = this.getMediaFilePath();
        result = result * 59 + ($mediaFilePath == null ? 43 : $mediaFilePath.hashCode());
        long $duration = this.getDuration();
        // Folds the 64-bit duration into an int by XORing its high and low halves. For example,
        // duration 5 contributes 5, since its high half is 0.
        result = result * 59 + (int) ($duration >>> 32 ^ $duration);
        Object $progress = this.getProgress();
        result = result * 59 + ($progress == null ? 43 : $progress.hashCode());
        Object $sourceId = this.getSourceId();
        result = result * 59 + ($sourceId == null ? 43 : $sourceId.hashCode());
        Object $destinationId = this.getDestinationId();
        result = result * 59 + ($destinationId == null ? 43 : $destinationId.hashCode());
        Object $userAvatar = this.getUserAvatar();
        result = result * 59 + ($userAvatar == null ? 43 : $userAvatar.hashCode());
        Object $userName = this.getUserName();
        result = result * 59 + ($userName == null ? 43 : $userName.hashCode());
        Object $contentType = this.getContentType();
        result = result * 59 + ($contentType == null ? 43 : $contentType.hashCode());
        // The ordinal is added directly as an int, with no null substitute.
        result = result * 59 + this.getType();
        Object $mMsgStatus = this.getMMsgStatus();
        result = result * 59 + ($mMsgStatus == null ? 43 : $mMsgStatus.hashCode());
        return result;
    }

    public static class MyMessageBuilder<T extends BaseContent> {
        /**
         * Each $set flag records whether the matching setter was called; build() consults the flag
         * instead of testing for null.
         */
        private boolean contentType$set;
        private ContentTypeEnum contentType;
        private boolean type$set;
        private MessageType type;
        private boolean mMsgStatus$set;
        private MessageStatus mMsgStatus;
        private boolean messageId$set;
        private String messageId;
        private T content;
        private boolean time$set;
        private Date time;
        private DefaultUser user;
        private String mediaFilePath;
        private long duration;
        private String progress;
        private String sourceId;
        private String destinationId;
        private String userAvatar;
        private String userName;

        /**
         * Marks messageId as set even when null is passed, so build() keeps the null instead of
         * drawing a UUID.
         */
        public MyMessageBuilder<T> messageId(String messageId) {
            this.messageId = messageId;
            this.messageId$set = true;
            return this;
        }

        public MyMessageBuilder<T> mMsgStatus(MessageStatus mMsgStatus) {
            this.mMsgStatus = mMsgStatus;
            this.mMsgStatus$set = true;
            return this;
        }

        /**
         * Calling time(null) leaves the message without a time rather than using the current
         * moment.
         */
        public MyMessageBuilder<T> time(Date time) {
            this.time = time;
            this.time$set = true;
            return this;
        }

        public MyMessageBuilder<T> contentType(ContentTypeEnum contentType) {
            this.contentType = contentType;
            this.contentType$set = true;
            return this;
        }

        public MyMessageBuilder<T> type(MessageType type) {
            this.type = type;
            this.type$set = true;
            return this;
        }

        MyMessageBuilder() {
        }

        /**
         * Each defaulted field comes from the builder when its flag is set and from its default
         * otherwise. Every build() without messageId(...) draws a fresh UUID, and every build()
         * without time(...) stamps the current moment. Fields that have no default pass straight
         * through, so unset ones stay null or 0.
         */
        public MyMessage<T> build() {
            String messageId = this.messageId;
            if (!messageId$set)
                messageId = MyMessage.$default$messageId();
            Date time = this.time;
            if (!time$set)
                time = MyMessage.<T>$default$time();
            ContentTypeEnum contentType = this.contentType;
            if (!contentType$set)
                contentType = MyMessage.<T>$default$contentType();
            MessageType type = this.type;
            if (!type$set)
                type = MyMessage.<T>$default$type();
            MessageStatus mMsgStatus = this.mMsgStatus;
            if (!mMsgStatus$set)
                mMsgStatus = MyMessage.<T>$default$mMsgStatus();
            // Arguments follow the field declaration order of the all-args constructor. Reordering
            // the fields in MyMessage requires reordering them here too.
            return new MyMessage<T>(messageId, this.content, time, this.user, this.mediaFilePath, this.duration, this.progress, this.sourceId, this.destinationId, this.userAvatar, this.userName, contentType, type, mMsgStatus);
        }

        /**
         * Shows the builder state so far. Unset defaulted fields print as null, not as their
         * defaults.
         */
        public String toString() {
            return "MyMessage.MyMessageBuilder(" +
                    "messageId="
                    + this.messageId +
                    ", content=" + this.content +
                    ", time=" + this.time +
                    ", user=" + this.user +
                    ", mediaFilePath=" + this.mediaFilePath +
                    ", duration=" + this.duration +
                    ", progress=" + this.progress +
                    ", sourceId=" + this.sourceId +
                    ", destinationId=" + this.destinationId +
                    ", userAvatar=" + this.userAvatar +
                    ", userName=" + this.userName +
                    ", contentType=" + this.contentType +
                    ", type=" + this.type +
                    ", mMsgStatus=" + this.mMsgStatus +
                    ")";
        }
    }
}
