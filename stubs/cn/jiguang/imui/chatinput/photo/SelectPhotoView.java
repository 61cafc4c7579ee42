// Stand-in for jiguang IMUI's SelectPhotoView: the chat input's gallery panel; a plain FrameLayout, no photos are listed.
package cn.jiguang.imui.chatinput.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SelectPhotoView extends FrameLayout {

    public SelectPhotoView(Context context) {
        super(context);
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would reload the device's photos; this stand-in has none to show. */
    public void updateData() {
    }
}
