/*
 * An ImageView (the video thumbnail) that shows upload progress: the part not yet uploaded is
 * covered by a dark translucent layer from the top, and the percentage is written in the middle.
 * setProgress takes 0..100; at 100 the cover and the text are gone.
 */
package com.rendavio.nmbd.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProcessImageView extends ImageView {

    private Paint mPaint;

    private int progress = 0;

    public ProcessImageView(Context context) {
        super(context);
        init();
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProcessImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0 || progress >= 100) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRect(0, 0, width, height - height * progress / 100f, mPaint);

        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(30);
        String text = progress + "%";
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        canvas.drawText(text, width / 2f - rect.width() / 2f, height / 2f + rect.height() / 2f, mPaint);
    }

    /**
     * May be called from any thread; values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }
}
