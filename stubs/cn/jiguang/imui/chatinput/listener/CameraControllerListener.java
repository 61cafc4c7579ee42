// Stand-in for jiguang IMUI's CameraControllerListener: screen changes of the chat input's camera.
package cn.jiguang.imui.chatinput.listener;

public interface CameraControllerListener {

    void onFullScreenClick();

    void onRecoverScreenClick();

    void onCloseCameraClick();

    void onSwitchCameraModeClick(boolean isRecordVideoMode);
}
