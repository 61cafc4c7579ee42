/*
 * Alert dialog that shows two, three or four labelled buttons, picking a layout from which
 * optional labels are non-null. The constructor inflates the layout and fills the public button
 * fields immediately, so callers can attach click handlers before show(). show() then installs
 * that view as the dialog's content.
 */
package com.dradebex.hailiaosdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dradebex.hailiaosdk.ResourceHelper;

public class MenuDialog extends AlertDialog {

    private Context context;

    /**
     * Buttons one and two are set for every layout; thirdButton stays null with the two-button
     * layout, and fourthButton stays null unless extraItem was given.
     */
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;

    private View contentView;

    public MenuDialog(Context context, String leftItem, String rightItem,
                      String middleItem, String extraItem) {
        super(context);
        this.context = context;
        setupButtons(leftItem, rightItem, middleItem, extraItem);
    }

    private void setupButtons(String leftItem, String rightItem,
                              String middleItem, String extraItem) {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // extraItem takes priority: any non-null value picks the four-button layout even when
        // middleItem is null, in which case the third button gets a null label. Otherwise a null
        // middleItem gives two buttons, e.g. ("OK", "Cancel", null, null) leaves thirdButton null.
        if (extraItem != null) {
            contentView = inflater.inflate(ResourceHelper.getResourceId(context, "layout", "dialog_menu_fourchosen"), null);
            fourthButton = (Button) contentView.findViewById(ResourceHelper.getResourceId(context, "id", "menu_button4"));
            fourthButton.setText(extraItem);

            thirdButton = (Button) contentView.findViewById(ResourceHelper.getResourceId(context, "id", "menu_button3"));
            thirdButton.setText(middleItem);

        } else if (middleItem == null) {
            contentView = inflater.inflate(ResourceHelper.getResourceId(context, "layout", "dialog_menu_twochosen"), null);
        } else {
            contentView = inflater.inflate(ResourceHelper.getResourceId(context, "layout", "dialog_menu_threechosen"), null);
            thirdButton = (Button) contentView.findViewById(ResourceHelper.getResourceId(context, "id", "menu_button3"));
            thirdButton.setText(middleItem);
        }

        firstButton = (Button) contentView.findViewById(ResourceHelper.getResourceId(context, "id", "menu_button1"));
        secondButton = (Button) contentView.findViewById(ResourceHelper.getResourceId(context, "id", "menu_button2"));

        firstButton.setText(leftItem);
        secondButton.setText(rightItem);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() so it replaces the default AlertDialog content created on first
        // show.
        setContentView(contentView);
    }

}
