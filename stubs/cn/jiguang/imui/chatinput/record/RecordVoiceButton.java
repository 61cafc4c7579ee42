// Stand-in for jiguang IMUI's RecordVoiceButton: hold to record a voice clip (Android MediaRecorder, AAC in .m4a), release to finish.
package cn.jiguang.imui.chatinput.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;

/**
 * Press: onStartRecord (the listener sets the file path there), then recording starts. Release:
 * a clip of at least one second that was written goes to onFinishRecord with its length in
 * seconds; anything else is deleted and reported through onCancelRecord.
 */
public class RecordVoiceButton extends Button {

    private static final String TAG = "RecordVoiceButton";

    private RecordVoiceListener mListener;
    private String mDir;
    private String mFileName;
    private File mFile;
    private MediaRecorder mRecorder;
    private long mStartTime;

    public RecordVoiceButton(Context context) {
        this(context, null);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("\u6309\u4f4f\u8bf4\u8bdd");
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mListener = listener;
    }

    /** The next clip is written to dir/name.m4a. */
    public void setVoiceFilePath(String dir, String name) {
        mDir = dir;
        mFileName = name;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                finishRecording(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        if (mListener != null) {
            mListener.onStartRecord();
        }
        if (mDir == null || mFileName == null) {
            return;
        }
        File dir = new File(mDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFile = new File(dir, mFileName + ".m4a");
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Log.e(TAG, "cannot record: " + e);
            releaseRecorder();
        }
    }

    private void finishRecording(boolean keep) {
        if (mRecorder == null) {
            if (mListener != null && mFile != null) {
                mListener.onCancelRecord();
            }
            mFile = null;
            return;
        }
        int duration = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        releaseRecorder();
        File file = mFile;
        mFile = null;
        if (keep && duration >= 1 && file.exists() && file.length() > 0) {
            if (mListener != null) {
                mListener.onFinishRecord(file, duration);
            }
        } else {
            file.delete();
            if (mListener != null) {
                mListener.onCancelRecord();
            }
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
