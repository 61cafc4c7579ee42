/*
 * A two-state switch drawn from on, off and thumb bitmaps. Status 0 and 1 draw the switch at rest.
 * Any other status draws a mid-slide frame where slideX is the thumb's centre, with the on image
 * to its left and the off image to its right. A tap flips the status, tells the listener and
 * starts a SlideAnimator on a new thread. setStatus instead posts a message with what = 5 to a
 * SwitchHandler. The sizes come from the bitmaps, and setLayoutParams rescales them and then
 * forces the view to that size.
 */
package com.dradebex.hailiaosdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradebex.hailiaosdk.ResourceHelper;

@SuppressLint("DrawAllocation")
public class SlideSwitch extends View {

    //开关的状态（0代表关，1代表开）
    int status = 0;
    //是否正在播放动画
    volatile boolean isAnimating = false;
    // 用来绘制开关的三幅图像
    Bitmap offBitmap, onBitmap, thumbBitmap;
    //开关的长宽，和滑块的直径
    private int switchWidth = 0, switchHeight = 0, thumbWidth = 0;
    //绘制开关上文字的画笔
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int extraOffset = 0;
    //滑块当前位置
    int slideX = 0;
    //是否显示文字
    private boolean textShown = false;
    //开、关状态上显示的文字
    private String onText = "打开", offText = "关闭";
    //状态改变监听器
    private OnStateChangedListener switchListener = null;
    //动画处理器，状态为5代表更新开关状态
    private Handler handler = new SwitchHandler(this);

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The sizes come from the unscaled bitmaps until setLayoutParams rescales them.
        initSizes();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    /**
     * Scales each axis on its own. A 100x40 bitmap scaled to 200x80 gets factors 2 and 2, with
     * filtering on.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private void loadBitmaps() {
        Resources res = getResources();
        offBitmap = BitmapFactory.decodeResource(res, ResourceHelper.getResourceId(getContext(), "drawable", "switch_off"));
        onBitmap = BitmapFactory.decodeResource(res, ResourceHelper.getResourceId(getContext(), "drawable", "switch_on"));
        thumbBitmap = BitmapFactory.decodeResource(res, ResourceHelper.getResourceId(getContext(), "drawable", "switch_ic"));
    }

    private void drawLabel(Canvas canvas, String label, boolean visible) {
        // The text is centred horizontally at a third of the switch width. Its baseline sits at
        // two thirds of the thumb width, and onDraw sets the text size to two fifths of the thumb
        // width.
        if (visible)
            canvas.drawText(label, switchWidth / 3, thumbWidth * 2 / 3, textPaint);
    }

    private void initSizes() {
        loadBitmaps();
        switchWidth = onBitmap.getWidth();
        switchHeight = onBitmap.getHeight();
        thumbWidth = thumbBitmap.getWidth();
    }

    public void drawBitmapRegion(Canvas canvas, Rect src, Rect dest, Bitmap bmp)
    {
        if (dest == null)
            dest = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        // A null src draws the whole bitmap. A null dest defaults to the bitmap's own size at the
        // current canvas origin, so the translations in onDraw decide where it lands.
        canvas.drawBitmap(bmp, src, dest, new Paint());
    }

    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //开关标签文字画笔设置
        textPaint.setTextSize(thumbWidth * 2 / 5);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        String label;
        switch (status) {
            case 0: // OFF
                // When off, the thumb sits at the left edge and the label is drawn shifted right
                // by one thumb width.
                drawBitmapRegion(canvas, null, null, offBitmap);
                drawBitmapRegion(canvas, null, null, thumbBitmap);

                textPaint.setColor(Color.rgb(105, 105, 105));
                label = offText;
                
				canvas.translate(thumbWidth, 0);
				drawLabel(canvas, label, textShown);
				break;
            case 1: // ON
                //填充开状态下的背景图
                drawBitmapRegion(canvas, null, null, onBitmap);

                //开当前最右端的开始绘制滑块
                int saveCount = canvas.save();
                // When on, the thumb is moved to the right end. With width 120 and thumb 40 it
                // starts at x = 80. The label is drawn after the restore, so it is not shifted.
                canvas.translate(switchWidth - thumbWidth, 0);
                drawBitmapRegion(canvas, null, null, thumbBitmap);
                textPaint.setColor(Color.WHITE);
                canvas.restoreToCount(saveCount);

                label = onText; //打开开关标签
                
                drawLabel(canvas, label, textShown);
                return;

            default: // NOT ON or OFF
                // During a slide the status becomes 1 only when slideX is exactly the on end,
                // switchWidth - thumbWidth / 2 (100 for width 120 and thumb 40). Otherwise it
                // becomes 0, so the next draw uses one of the resting cases.
                this.status = (slideX == switchWidth - thumbWidth / 2) ? 1 : 0;

                // 绘制开关开状态
                Rect onBitmapSrc = new Rect(0, 0, slideX, switchHeight);
                // The first slideX pixels come from the on image. The rest come from the matching
                // columns of the off image drawn from slideX onward, so with slideX 60 and width
                // 120, on covers 0 to 60 and off covers 60 to 120.
                Rect onBitmapDst = new Rect(0, 0, slideX, switchHeight);
                drawBitmapRegion(canvas, onBitmapSrc, onBitmapDst, onBitmap);

                textPaint.setColor(Color.WHITE);
                drawLabel(canvas, onText, textShown);

                // 绘制开关关状态
                saveCount = canvas.save();
                canvas.translate(slideX, 0);
                Rect offBitmapSrc = new Rect(slideX, 0, switchWidth, switchHeight);
                Rect offBitmapDst = new Rect(0, 0, switchWidth - slideX, switchHeight);
                drawBitmapRegion(canvas, offBitmapSrc, offBitmapDst, offBitmap);
                canvas.restoreToCount(saveCount);

                saveCount = canvas.save();
                // The clip keeps the off label visible only in the off region to the right of
                // slideX.
                canvas.clipRect(slideX, 0, switchWidth, switchHeight);
                canvas.translate(thumbWidth, 0);
                textPaint.setColor(Color.rgb(105, 105, 105));

                drawLabel(canvas, offText, textShown);
                canvas.restoreToCount(saveCount);

                // 绘制滑块
                saveCount = canvas.save();
                // The thumb is centred on slideX, which runs from thumbWidth / 2 to switchWidth -
                // thumbWidth / 2.
                canvas.translate(slideX - thumbWidth / 2, 0);
                drawBitmapRegion(canvas, null, null, thumbBitmap);
                canvas.restoreToCount(saveCount);
                return;
        }        
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts. Returning true consumes every event, so the down and move events
        // are received but ignored.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (isAnimating == false) //单击时，动画未结束显示新位置上的开关
            {
                // The status is set to its target and reported to the listener before the
                // animation starts. from and to are thumb centres, so with width 120 and thumb 40,
                // switching on slides from 20 to 100.
                status = Math.abs(status - 1); // 开关切换，在关和开之间转换，0->1, 1->0
                //计算滑块动画的起点和终点
                int from = thumbWidth / 2;
                int to = switchWidth - thumbWidth / 2;
                if (status == 0) // is nowStatus ON,switch will off
                {
                    from = switchWidth - thumbWidth / 2;
                    to = thumbWidth / 2;
                }
                //调用状态改变的回调函数
                if (switchListener != null)
                    switchListener.onStateChanged(this, status);
                SlideAnimator animator = new SlideAnimator(this, from, to, 1);
                // isAnimating is volatile, so a change made on one thread is seen by the others.
                isAnimating = true;
                new Thread(animator).start();
            }
            else// 在动画进行过程中点击屏幕，跳到终点位置，由动画线程进行位置更新
            {
                // A tap during the animation only clears the flag. The state is not flipped or
                // reported again.
                invalidate();
                isAnimating = false;
            }
        }
        return true;
    }
    
    
    @Override
    /*
     * 根据设置的layoutParams调整Bitmap大小
     */
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Only non-negative sizes rescale the bitmaps, which rules out the negative MATCH_PARENT
        // and WRAP_CONTENT constants. The thumb is scaled to a square the height of the switch.
        if (params.height >= 0 && params.width >= 0) {
            offBitmap = scaleBitmap(offBitmap, params.width, params.height);
            onBitmap = scaleBitmap(onBitmap, params.width, params.height);
            thumbBitmap = scaleBitmap(thumbBitmap, params.height, params.height);

            switchWidth = offBitmap.getWidth();
            switchHeight = offBitmap.getHeight();
            thumbWidth = thumbBitmap.getWidth();
        }

        // The params are always overwritten with the bitmap size, so the view takes the switch's
        // size whatever was asked for.
        params.width = switchWidth;
        params.height = switchHeight;
        super.setLayoutParams(params);
    }

    /**
     * 设置开关状态改变时的监听器
     * @param listener 要设置的监听器
     */
    public void setOnSwitchChangedListener(OnStateChangedListener listener) {
        this.switchListener = listener;
    }

    public void setStatus(boolean flag) {
        // The state is not changed within this call. A message with what = 5 and an "isOn" flag is
        // queued to the handler, which applies it when it processes the message.
        Message msg = Message.obtain();
        //将参数传递到头中，设置状态时
        Bundle b = new Bundle();
        b.putBoolean("isOn", flag);
        msg.setData(b);
        msg.what = 5;// 5代表更新开关状态
        handler.sendMessage(msg);
    }

    /**
     * 在开、关状态上是否显示文字
     * @param isShow 是否显示文字
     */
    public void setTextIsShow(boolean isShow) {
        // There is no invalidate here, so the change shows on the next draw.
        textShown = isShow;
    }
}
