/*
 * The letter index down the right of a contact list. It shows the strings given to setDataResource
 * (e.g. the distinct initials "A", "L", "Z") one above the other, evenly over its height; touching
 * or sliding over it highlights the letter under the finger and reports its index and text to the
 * ISideBarSelectCallBack, once per change of letter.
 */
package com.rendavio.nmbd.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View {

    private List<String> dataResource = new ArrayList<>();

    private ISideBarSelectCallBack callBack;

    private Paint paint = new Paint();

    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int choose = -1;

    private int textColor = Color.parseColor("#666666");

    private int selectTextColor = Color.parseColor("#3399ff");

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDataResource(List<String> data) {
        dataResource = data == null ? new ArrayList<String>() : data;
        choose = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataResource.isEmpty()) {
            return;
        }
        int width = getWidth();
        float singleHeight = getHeight() / (float) dataResource.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < dataResource.size(); i++) {
            String text = dataResource.get(i);
            paint.setColor(i == choose ? selectTextColor : textColor);
            paint.setFakeBoldText(i == choose);
            float x = width / 2f - paint.measureText(text) / 2f;
            float y = singleHeight * i + singleHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataResource.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int index = (int) (event.getY() / getHeight() * dataResource.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                if (index != choose && index >= 0 && index < dataResource.size()) {
                    choose = index;
                    if (callBack != null) {
                        callBack.onSelectStr(index, dataResource.get(index));
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }
}
