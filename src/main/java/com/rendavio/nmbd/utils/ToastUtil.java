/*
 * Shows short or custom-length toasts on the application context, plus two styled variants. One
 * recolors the platform's default toast view in place. The other inflates the view_toast layout
 * into a centered toast for a given context.
 */
package com.rendavio.nmbd.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;

public class ToastUtil {

    public static void showToast() {

    }


    public static void showToast(String content) {
        showToast(content, Toast.LENGTH_SHORT);
    }

    public static void showToast(String content, int time) {
        Toast.makeText(App.getInstance(), content, time).show();
    }

    public static void showViewTost(String content) {
        Toast toast = Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The default toast view is cast to LinearLayout, then padded and given the same
        // background color later applied to its text view.
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        if (linearLayout == null) {
            toast.show();
            return;
        }
        linearLayout.setPadding(100, 60, 100, 60);
        linearLayout.setBackgroundColor(Color.parseColor("#4c4c4c"));
        TextView messageTextView = null;
        // With several children, the first TextView found is used. With one or none, child 0 is
        // cast straight to TextView, and a missing child leaves it null.
        if (linearLayout.getChildCount() > 1) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View textView = linearLayout.getChildAt(i);
                if (textView instanceof TextView) {
                    messageTextView = (TextView) textView;
                    break;
                }
            }
        } else {
            messageTextView = (TextView) linearLayout.getChildAt(0);
        }

        if (messageTextView != null) {
            messageTextView.setTextColor(Color.parseColor("#FFFFFFFF"));
            messageTextView.setBackgroundColor(Color.parseColor("#4c4c4c"));
            toast.show();
        } else {
            Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT).show();
        }
    }


    public static void showToast(String content, Context context) {
        // Inflated without a parent. The layout must contain a TextView with id content_tv, which
        // receives the text.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView textView = (TextView) toastRoot.findViewById(R.id.content_tv);
        textView.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

}
