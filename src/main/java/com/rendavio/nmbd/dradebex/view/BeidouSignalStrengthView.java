/*
 * Draws a ten-slot signal bar chart: a dark column for each slot numbered 1 to 10, a green
 * gradient bar whose height is a fraction of the chart area, and two horizontal reference lines
 * labelled 信号强 and 信号弱. onMeasure stores the text metrics that caculateCoordinates uses;
 * caculateCoordinates runs at the start of every onDraw and lays out the slots from the current
 * view size and mValues. setValues swaps the array and invalidates, so the rectangles are rebuilt
 * on the next draw, not when the data is set. Values are read as fractions of the chart height, so
 * 0 gives no bar and 1 gives a full bar.
 */
package com.rendavio.nmbd.dradebex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义控件:根据传递进来的数据绘制柱状图,默认为1-10个数之间
 * 可以设置传入的数据为0~1之间,绘制比例
 */
public class BeidouSignalStrengthView extends View {

    /********字体画笔**********/
    private Paint mTextPaint;
    /* 背景色  **/
    private int mBackgroundColor;
    /**********字体线部分*************/
    /* 信号强线的Y坐标   **/
    private float mStrongSinalY;
    /* 强信号所占标准  默认为50% **/
    private float mStrongSinalPercent;
    /* 弱信号所占标准 默认为25% **/
    private float mWeekSinalPercent;
    /********刻度线**********/
    private Paint mLinePaint;
    /**********柱状图相关********/
    /* 柱状图宽度   **/
    private float mHistogramItemWidth;
    /* 柱状图显示值   **/
    private float[] mValues;
    /* 信号弱线的Y坐标   **/
    private float mWeekSignalLineY;
    /* 原始柱状图画笔   **/
    private Paint mOriginalHistogramPaint;
    /* 每个条目所占宽度  **/
    private float mItemWidth;
    /*  相对于相邻条目X间隔  **/
    private float mItemPaddingX;
    private float mTextHeight;
    /* 顶部文字区域高度  **/
    private float mTopTextHeith;
    /* 柱状图区域高度  **/
    private float mHistogramRegoinHeight;
    private float mHistogramRegoinWidth;
    private int mHeight;
    /*绘制显示部分的画笔*/
    private Paint mValueHistogramPaint;
    /*数据列表的矩形列表*/
    private List<RectF> mOrignalItemRects = new ArrayList<RectF>();
    private List<RectF> mValueItemRects = new ArrayList<RectF>();
    private int mWidth;
    private float mLeftTextWidth;
    /*左侧文本距离左侧空隙*/
    private float mLeftTextMargin = 12;

    /**
     * Both constructors set the same defaults: bars 15 pixels wide, the strong line at 50% and the
     * weak line at 25% of the chart height.
     */
    public BeidouSignalStrengthView(Context context) {
        super(context);
        initPaint();
        mBackgroundColor = Color.parseColor("#2B313A");
        mHistogramItemWidth = 15;
        mStrongSinalPercent = 0.5f;
        mWeekSinalPercent = 0.25f;
    }

    public BeidouSignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        mBackgroundColor = Color.parseColor("#2B313A");
        mHistogramItemWidth = 15;
        mStrongSinalPercent = 0.5f;
        mWeekSinalPercent = 0.25f;
    }

    /**
     * 数组位置:显示数值
     */
    public float[] getValues() {
        return mValues;
    }

    /**
     * Keeps the caller's array reference; each entry is expected to be between 0 and 1, and only
     * the first ten are drawn on the next onDraw.
     */
    public void setValues(float[] values) {
        mValues = values;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, and height comes from getDefaultHeight with 480 as the
        // fallback. The text sizes computed below are read by caculateCoordinates, so the layout
        // depends on a measure pass having run first.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultHeight(480, heightMeasureSpec));
        mLeftTextWidth = mTextPaint.measureText("信号强") + mLeftTextMargin;
        /*计算字体高度*/
        mTextHeight = mTextPaint.descent() - mTextPaint.ascent();
        /*上部空出一行*/
        mTopTextHeith = mTextHeight + 20;
    }

    /**
     * Only an EXACTLY spec uses the given size; UNSPECIFIED and AT_MOST both return defaultSize,
     * whatever limit AT_MOST carries.
     */
    public static int getDefaultHeight(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = defaultSize;
                break;
        }
        return result;
    }

    private void initPaint() {
        /**字体Paint配置*/
        mTextPaint = new Paint();
        mTextPaint.setTextSize(32);
        mTextPaint.setColor(Color.parseColor("#bcbcbc"));
        mTextPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#586278"));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(5);

        /*原始效果需要*/
        mOriginalHistogramPaint = new Paint();
        mOriginalHistogramPaint.setColor(Color.parseColor("#363C48"));
        mOriginalHistogramPaint.setAntiAlias(true);
        mOriginalHistogramPaint.setStyle(Paint.Style.FILL);

        /*数值柱状图画笔*/
        mValueHistogramPaint = new Paint();
        mValueHistogramPaint.setColor(Color.parseColor("#00bc00"));
        mValueHistogramPaint.setAntiAlias(true);
        mValueHistogramPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 计算各个坐标并填充RECT
     */
    private void caculateCoordinates() {
        mWidth = getWidth();
        mHeight = getHeight();
        /*减去两边,左边表示文字，由于没有打算使用垂直文字，所以由左边的文字长度来确定和右侧边边对称*/
        mHistogramRegoinWidth = mWidth - mLeftTextWidth - mLeftTextMargin;
        mHistogramRegoinHeight = mHeight - mTopTextHeith - mLeftTextMargin;
        mItemWidth = mHistogramRegoinWidth / 10;
        /*由于要计算的是左右方向上的空隙，所以要除以2*/
        mItemPaddingX = (mItemWidth - mHistogramItemWidth) / 2;
        /*确定第一个矩形左边和右边的位置*/
        float firstRectLeftX = mLeftTextWidth + mLeftTextMargin + mItemPaddingX;
        float firstRectRightX = mLeftTextWidth + mLeftTextMargin + mItemPaddingX + mHistogramItemWidth;
        /*确定顶部和底部的位置*/
        float rectTopY = mLeftTextMargin + mTopTextHeith;
        float rectBottomY = mHeight;

        mOrignalItemRects.clear();
        for (int i = 0; i < 10; i++) {
            RectF rectF = new RectF(firstRectLeftX + i * mItemWidth,
                    rectTopY,
                    firstRectRightX + i * mItemWidth,
                    rectBottomY);
            mOrignalItemRects.add(rectF);
        }

        mValueItemRects.clear();
        if (mValues != null) {
            for (int i = 0; i < mValues.length; i++) {
                // The top is rectTopY + H * (1 - v), and rectBottomY - rectTopY equals H, so the
                // bar's height is H * v. With H = 410 and v = 0.5, the bar is 205 tall. Values
                // outside 0 to 1 are not clamped.
                RectF rectF = new RectF(firstRectLeftX + i * mItemWidth,
                        mHistogramRegoinHeight - mHistogramRegoinHeight * mValues[i] + rectTopY,
                        firstRectRightX + i * mItemWidth,
                        rectBottomY);
                mValueItemRects.add(rectF);
                /*最多只取前十个数值*/
                if (i == 9) {
                    break;
                }
            }
        }
        mWeekSignalLineY = mHeight - mHistogramRegoinHeight * mWeekSinalPercent;
        /*信号强的线的位置*/
        mStrongSinalY = mHeight - mHistogramRegoinHeight * mStrongSinalPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*计算各个坐标*/
        caculateCoordinates();
        /*绘制背景*/
        canvas.drawColor(mBackgroundColor);
        // Labels start at 1, so slot i shows i + 1; each label sits near the column's left edge
        // and is raised above the column top.
        int index = 1;
        for (RectF rectF : mOrignalItemRects) {
            canvas.drawRect(rectF, mOriginalHistogramPaint);
            float itemTextWidth = mTextPaint.measureText(String.valueOf(index));
            /*数值刻度*/
            canvas.drawText(String.valueOf(index), rectF.left - itemTextWidth / 2 + 5, rectF.top - mLeftTextMargin - 15, mTextPaint);
            index++;
        }
        // mLinePaint is reconfigured here for the thin reference lines and set back to its
        // initPaint colour and width below, so the next draw starts from the same state.
        mLinePaint.setColor(Color.parseColor("#363C48"));
        mLinePaint.setStrokeWidth(2);
        /*左边空出文字宽度的空间*/
        canvas.drawLine(mLeftTextWidth + mLeftTextMargin, mWeekSignalLineY, mWidth, mWeekSignalLineY, mLinePaint);
        canvas.drawLine(mLeftTextWidth + mLeftTextMargin, mStrongSinalY, mWidth, mStrongSinalY, mLinePaint);
        /*绘制信号强弱文字*/
        canvas.drawText("信号强", mLeftTextMargin / 2, mStrongSinalY + mTextHeight / 2, mTextPaint);
        canvas.drawText("信号弱", mLeftTextMargin / 2, mWeekSignalLineY + mTextHeight / 2, mTextPaint);

        for (RectF rectF : mValueItemRects) {
            // A new diagonal gradient is made for each bar, running from the rect's top-left to
            // its bottom-right, so the shading spans each bar's own size.
            Shader mShader = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom,
                    Color.parseColor("#00ee00"), Color.parseColor("#009000"), Shader.TileMode.MIRROR);
            mValueHistogramPaint.setShader(mShader);
            canvas.drawRect(rectF, mValueHistogramPaint);
        }
        mLinePaint.setColor(Color.parseColor("#586278"));
        mLinePaint.setStrokeWidth(5);
        /*顶部和底部的分隔线*/
        canvas.drawLine(0, mTopTextHeith, mWidth, mTopTextHeith, mLinePaint);
        canvas.drawLine(0, mHeight, mWidth, mHeight, mLinePaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
