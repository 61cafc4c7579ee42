// Stand-in for jiguang IMUI's RecordVoiceListener: events of the record-voice button.
package cn.jiguang.imui.chatinput.listener;

import java.io.File;

public interface RecordVoiceListener {

    void onStartRecord();

    /** duration in seconds */
    void onFinishRecord(File voiceFile, int duration);

    void onCancelRecord();

    void onPreviewCancel();

    void onPreviewSend();
}
