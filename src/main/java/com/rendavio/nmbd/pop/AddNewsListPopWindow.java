/*
 * A PopupWindow subclass whose constructor takes a context but performs no setup.
 */
package com.rendavio.nmbd.pop;

import android.content.Context;
import android.widget.PopupWindow;

public class AddNewsListPopWindow extends PopupWindow {

    public AddNewsListPopWindow(Context context) {
    }

}
