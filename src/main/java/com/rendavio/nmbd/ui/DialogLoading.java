/*
 * Provides a loading dialog in two forms. A DialogLoading instance builds, in its constructor, a
 * titleless window two-thirds of the screen wide with a spinning image, shown and hidden through
 * startProgress and stopProgress. A static factory instead returns a plain Dialog built from a
 * separate layout.
 */
package com.rendavio.nmbd.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavio.nmbd.R;

public class DialogLoading extends Dialog {

	private TextView tvLoading;
	private ImageView imgLoading ;
	
	public DialogLoading(Context context) {
		super(context);
		initView();
	}
	
	public DialogLoading(Context context, int theme) {
		super(context, theme);
		initView();
	}    
	RotateAnimation rotateAnimation;
	/**
	 * The flag controls only cancelling by the back button; a touch outside never closes the
	 * dialog. A null msg keeps the layout's own text.
	 */
	public static Dialog createLoadingDialog(Context context, String msg, boolean flag) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loadingdialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_lay);
		TextView tv = (TextView) v.findViewById(R.id.loading_txt);
		if (msg != null) {
			tv.setText(msg);
		}
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(flag);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingDialog;

	}
	
	/**
	 * Called from both constructors. requestWindowFeature must run before setContentView, or the
	 * window call throws.
	 */
	private void initView(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		tvLoading = (TextView) findViewById(R.id.load_txt);
		imgLoading = (ImageView) findViewById(R.id.progress);
		// Pivots at half the view's own width and height, so the image spins about its centre, one
		// turn every 700 ms.
		this.rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(700);
		rotateAnimation.setRepeatCount(50000000);
		imgLoading.setAnimation(rotateAnimation);
		
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Uses integer math: a display 1080 pixels wide gives 1080 * 2 / 3 = 720.
		lp.width =  window.getWindowManager().getDefaultDisplay().getWidth() * 2/3;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		setCancelable(true);
	}
	
	public void setProgressText(String info){
		tvLoading.setText(info);
	}
	
	/**
	 * Shows the window first and then starts the spin; stopProgress dismisses and cancels in turn.
	 */
	public void startProgress(){
		show();
		 rotateAnimation.start();
		 
	}
	
	public void stopProgress(){
		dismiss();
		
		rotateAnimation.cancel();
	}
}
