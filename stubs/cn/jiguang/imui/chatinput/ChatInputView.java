// Stand-in for jiguang IMUI's ChatInputView: a text field with a send button, plus voice, gallery and camera buttons whose panels are the record button and the gallery panel.
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import cn.jiguang.imui.chatinput.listener.CameraControllerListener;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnClickEditTextListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.photo.SelectPhotoView;
import cn.jiguang.imui.chatinput.record.RecordVoiceButton;

/**
 * Send hands the files checked in the gallery panel to {@link OnMenuClickListener#onSendFiles}
 * and closes the panel; with none checked, it hands the text to
 * {@link OnMenuClickListener#onSendTextMessage} and clears the field when that returns true. The
 * voice and gallery buttons ask the listener (switchTo...Mode) and then show their panel below
 * the input; the camera button only asks, as there is no camera panel here.
 */
public class ChatInputView extends LinearLayout {

    private final EditText mInput;
    private final FrameLayout mMenuContainer;
    private final RecordVoiceButton mRecordVoiceBtn;
    private final SelectPhotoView mSelectPhotoView;
    private OnMenuClickListener mListener;
    private OnClickEditTextListener mEditTextListener;
    private OnCameraCallbackListener mCameraCallbackListener;
    private CameraControllerListener mCameraControllerListener;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        Button voiceBtn = button(context, "\u8bed\u97f3");
        Button photoBtn = button(context, "\u56fe\u7247");
        Button cameraBtn = button(context, "\u62cd\u7167");
        mInput = new EditText(context);
        Button sendBtn = button(context, "\u53d1\u9001");
        row.addView(voiceBtn);
        row.addView(photoBtn);
        row.addView(cameraBtn);
        row.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        row.addView(sendBtn);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMenuContainer = new FrameLayout(context);
        mRecordVoiceBtn = new RecordVoiceButton(context);
        mSelectPhotoView = new SelectPhotoView(context);
        mMenuContainer.addView(mRecordVoiceBtn, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMenuContainer.addView(mSelectPhotoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMenuContainer.setVisibility(GONE);
        addView(mMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileItem> files = mSelectPhotoView.getSelectFiles();
                if (mListener != null && !files.isEmpty()) {
                    mListener.onSendFiles(files);
                    mSelectPhotoView.resetCheckState();
                    dismissMenuLayout();
                } else if (mListener != null && mListener.onSendTextMessage(mInput.getText())) {
                    mInput.setText("");
                }
            }
        });
        voiceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null || mListener.switchToMicrophoneMode()) {
                    showMenu(mRecordVoiceBtn);
                }
            }
        });
        photoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null || mListener.switchToGalleryMode()) {
                    showMenu(mSelectPhotoView);
                }
            }
        });
        cameraBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.switchToCameraMode();
                }
            }
        });
        mInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextTouched();
            }
        });
        mInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editTextTouched();
                }
            }
        });
    }

    private static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        return button;
    }

    private void showMenu(View panel) {
        mRecordVoiceBtn.setVisibility(panel == mRecordVoiceBtn ? VISIBLE : GONE);
        mSelectPhotoView.setVisibility(panel == mSelectPhotoView ? VISIBLE : GONE);
        mMenuContainer.setVisibility(VISIBLE);
    }

    private void editTextTouched() {
        dismissMenuLayout();
        if (mEditTextListener != null) {
            mEditTextListener.onTouchEditText();
        }
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    public void setOnClickEditTextListener(OnClickEditTextListener listener) {
        mEditTextListener = listener;
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        mCameraCallbackListener = listener;
    }

    public void setCameraControllerListener(CameraControllerListener listener) {
        mCameraControllerListener = listener;
    }

    /** Height of the panel area below the input, in pixels. */
    public void setMenuContainerHeight(int height) {
        ViewGroup.LayoutParams params = mMenuContainer.getLayoutParams();
        params.height = height;
        mMenuContainer.setLayoutParams(params);
    }

    public boolean isKeyboardVisible() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && mInput.hasFocus() && imm.isActive(mInput);
    }

    public void dismissMenuLayout() {
        mMenuContainer.setVisibility(GONE);
    }

    public RecordVoiceButton getRecordVoiceButton() {
        return mRecordVoiceBtn;
    }

    public EditText getInputView() {
        return mInput;
    }

    public SelectPhotoView getSelectPhotoView() {
        return mSelectPhotoView;
    }

    /** Ends a video recording; there is no camera here, so nothing is recording. */
    public void finishRecordingVideo() {
    }
}
