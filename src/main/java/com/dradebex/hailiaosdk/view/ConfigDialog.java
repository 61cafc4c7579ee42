/*
 * An AlertDialog whose body is a layout with a message text and two buttons, all looked up by name
 * through ResourceHelper. The constructor inflates the layout and sets the texts. The buttons and
 * text are public fields, so callers can reach them directly.
 */
package com.dradebex.hailiaosdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;

public class ConfigDialog extends AlertDialog {

	private View dialogView;
    private Context context;
	public ConfigDialog(Context context, String content, String noConfig,
			String yesConfig) {
		super(context);
		this.context = context;
		bindViews(content, noConfig, yesConfig);
	}

	public Button yesButton;
	public Button noButton;
	public TextView contentText;

	private void bindViews(String content, String noConfig, String yesConfig) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = mInflater.inflate(
                ResourceHelper.getResourceId(context, "layout", "dialog_config"), null);
		contentText = (TextView) dialogView
				.findViewById(ResourceHelper.getResourceId(context, "id", "config_content"));

		yesButton = (Button) dialogView.findViewById(ResourceHelper.getResourceId(context, "id", "config_yes"));
		noButton = (Button) dialogView.findViewById(ResourceHelper.getResourceId(context, "id", "config_no"));
		noButton.setText(noConfig);
		yesButton.setText(yesConfig);
		contentText.setText(content);
	}

	@Override
	public void show() {
		super.show();
		// This runs after super.show(), once the dialog has been created, so the inflated layout
		// replaces the dialog's own content. The layout is set again on every show.
		setContentView(dialogView);
	}
}
