package com.dradebex.hailiaosdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CompassView extends ImageView {
    public CompassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CompassView(Context context, AttributeSet attributeSet, int theme) {
        super(context, attributeSet, theme);
    }


    //--Fields
    private float rotationDegrees = 0;
    private Drawable compassImage = null;

    //--Methods
    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable is read on every draw, with its bounds taken from the current size.
        // Nothing is drawn while no image is set.
        compassImage = this.getDrawable();
        if (null == compassImage) {
            return;
        }
        compassImage.setBounds(0, 0, this.getWidth(), this.getHeight());

        canvas.save();
        // Rotation is about the view centre. rotationDegrees is never changed in the code shown,
        // so it stays 0.
        canvas.rotate(rotationDegrees, this.getWidth() / 2, this.getHeight() / 2);
        compassImage.draw(canvas);
        canvas.restore();
    }
}
