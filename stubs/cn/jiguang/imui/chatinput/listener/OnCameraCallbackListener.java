// Stand-in for jiguang IMUI's OnCameraCallbackListener: results of the chat input's camera.
package cn.jiguang.imui.chatinput.listener;

public interface OnCameraCallbackListener {

    void onTakePictureCompleted(String photoPath);

    void onStartVideoRecord();

    void onFinishVideoRecord(String videoPath);

    void onCancelVideoRecord();
}
