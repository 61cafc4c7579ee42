// Stand-in for jiguang IMUI's OnClickEditTextListener: told when the chat input's text field is touched.
package cn.jiguang.imui.chatinput.listener;

public interface OnClickEditTextListener {

    void onTouchEditText();
}
