// Stand-in for jiguang IMUI's ViewHolderController: the shared holder of the voice-replay listener.
package cn.jiguang.imui.messages;

public class ViewHolderController {

    /** Told when a voice message should be played again. */
    public interface ReplayVoiceListener {
        void replayVoice();
    }

    private static final ViewHolderController INSTANCE = new ViewHolderController();

    private ReplayVoiceListener mListener;

    private ViewHolderController() {
    }

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    public void setReplayVoiceListener(ReplayVoiceListener listener) {
        mListener = listener;
    }
}
