/*
 * Static UI helpers: one builds a loading dialog from a layout, and the others show a short toast.
 * The toasts always use the application instance from App, so callers need no Activity.
 */
package com.rendavio.nmbd.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;

/**
 * 工具类
 * 
 */
public class UITools {

	/** 加载 */
	public static Dialog createLoadingDialog(Context context, String msg, boolean back) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loadingdialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_lay);
		TextView tv = (TextView) v.findViewById(R.id.loading_txt);
		// A null message keeps whatever text the layout already defines.
		if (msg != null) {
			tv.setText(msg);
		}
		Dialog mDialog = new Dialog(context, R.style.loading_dialog);
		// The back key cancels the dialog only when back is true, while a touch outside never
		// cancels it.
		mDialog.setCancelable(back);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setContentView(layout,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		return mDialog;
	}

	private static TextView textView;
	private static LayoutInflater inflater;
	private static View view;

	/** 提示语 */
	public static void Toast(String str) {
		Toast.makeText(App.getInstance(), str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The given context is not used; the toast shows through the application instance as in Toast
	 * above.
	 */
	public static void makeToast(String str, Context context) {
		Toast.makeText(App.getInstance(), str, Toast.LENGTH_SHORT).show();
	}

}
