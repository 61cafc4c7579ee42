/*
 * Progress dialog that swaps in a custom layout holding a text message, which callers change
 * through updateMessage or the public messageView field. The constructor inflates the view and
 * finds the text view at once, so the message can be set before show().
 */
package com.dradebex.hailiaosdk.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;

public class LoadingDialog extends ProgressDialog {

    private Context context;
    private View contentView;
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layout and view ids come from ResourceHelper by type and name rather than from generated
        // R constants.
        contentView = inflater.inflate(ResourceHelper.getResourceId(getContext(), "layout", "view_progressbar"), null);
        messageView = (TextView) contentView
                .findViewById(ResourceHelper.getResourceId(getContext(), "id", "text_progressbar"));
        setCanceledOnTouchOutside(false);
    }

    public void updateMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the custom view replaces the content the ProgressDialog
        // installs when first shown; setting it earlier would be overwritten.
        setContentView(contentView);
    }
}
