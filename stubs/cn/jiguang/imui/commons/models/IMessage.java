// Stand-in for jiguang IMUI's IMessage: what the message list reads from a chat message.
package cn.jiguang.imui.commons.models;

import java.util.HashMap;

public interface IMessage {

    /** Kind and direction of a message; {@link #getType()} gives the ordinal. */
    enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VOICE,
        RECEIVE_VOICE,
        SEND_VIDEO,
        RECEIVE_VIDEO,
        SEND_FILE,
        RECEIVE_FILE
    }

    enum MessageStatus {
        CREATED,
        SEND_SUCCEED,
        SEND_FAILED,
        RECEIVE_SUCCEED
    }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    /** The ordinal of the message's {@link MessageType}. */
    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();
}
