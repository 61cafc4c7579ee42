/*
 * A month calendar: a grid of 6 rows by 7 columns (Sunday first) showing the days of the selected
 * month. Today is drawn in red, the selected day on a blue square. setDaysHasThingList gives a
 * short label per day (index 0 is day 1, e.g. "在岗"), drawn small under the day's number; a
 * shorter list labels only the first days. Tapping a day selects it, updates the two TextViews
 * given to setTextView (the month as "2024年3月" and the week of the month as "第2周") and calls
 * DateClick.onClickOnDate. onLeftClick/onRightClick step one month back or forward, keeping the
 * day where the month has it (31 becomes the last day of a shorter month); setTodayToView goes
 * back to today. Months are 0-based, as in Calendar.
 */
package com.rendavio.nmbd.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public class MonthDateView extends View {

    private static final int NUM_COLUMNS = 7;
    private static final int NUM_ROWS = 6;

    private Paint mPaint;
    private DisplayMetrics mDisplayMetrics;

    private int mDayColor = Color.parseColor("#333333");
    private int mSelectDayColor = Color.parseColor("#FFFFFF");
    private int mSelectBGColor = Color.parseColor("#1FC2F3");
    private int mCurrentColor = Color.parseColor("#FF0000");
    private int mThingColor = Color.parseColor("#999999");

    private int mDaySize = 16;
    private int mThingSize = 10;

    /**
     * Today.
     */
    private int mCurrYear, mCurrMonth, mCurrDay;
    /**
     * The selected day; the grid shows the month of this day.
     */
    private int mSelYear, mSelMonth, mSelDay;

    private int mColumnSize, mRowSize;

    private TextView tv_date, tv_week;

    private List<String> daysHasThingList;

    private DateClick dateClick;

    private int downX = 0, downY = 0;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDisplayMetrics = getResources().getDisplayMetrics();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Calendar calendar = Calendar.getInstance();
        mCurrYear = calendar.get(Calendar.YEAR);
        mCurrMonth = calendar.get(Calendar.MONTH);
        mCurrDay = calendar.get(Calendar.DATE);
        setSelectYearMonth(mCurrYear, mCurrMonth, mCurrDay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mDisplayMetrics) * NUM_ROWS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initSize();
        int monthDays = getMonthDays(mSelYear, mSelMonth);
        int offset = getFirstDayWeek(mSelYear, mSelMonth) - 1;
        for (int day = 0; day < monthDays; day++) {
            int dayNumber = day + 1;
            int column = (day + offset) % NUM_COLUMNS;
            int row = (day + offset) / NUM_COLUMNS;
            int left = mColumnSize * column;
            int top = mRowSize * row;
            if (dayNumber == mSelDay) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mSelectBGColor);
                canvas.drawRect(left + 2, top + 2, left + mColumnSize - 2, top + mRowSize - 2, mPaint);
                mPaint.setColor(mSelectDayColor);
            } else if (dayNumber == mCurrDay && mSelMonth == mCurrMonth && mSelYear == mCurrYear) {
                mPaint.setColor(mCurrentColor);
            } else {
                mPaint.setColor(mDayColor);
            }
            mPaint.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);
            String dayString = String.valueOf(dayNumber);
            float startX = left + (mColumnSize - mPaint.measureText(dayString)) / 2f;
            float startY = top + mRowSize * 0.5f - (mPaint.ascent() + mPaint.descent()) / 2f;
            String thing = null;
            if (daysHasThingList != null && day < daysHasThingList.size()) {
                thing = daysHasThingList.get(day);
            }
            if (thing != null && thing.length() > 0) {
                // the number moves up to leave room for the label
                startY = top + mRowSize * 0.4f - (mPaint.ascent() + mPaint.descent()) / 2f;
            }
            canvas.drawText(dayString, startX, startY, mPaint);
            if (thing != null && thing.length() > 0) {
                if (dayNumber != mSelDay) {
                    mPaint.setColor(mThingColor);
                }
                mPaint.setTextSize(mThingSize * mDisplayMetrics.scaledDensity);
                float thingX = left + (mColumnSize - mPaint.measureText(thing)) / 2f;
                float thingY = top + mRowSize * 0.78f - (mPaint.ascent() + mPaint.descent()) / 2f;
                canvas.drawText(thing, thingX, thingY, mPaint);
            }
        }
    }

    private void initSize() {
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight() / NUM_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    performClick();
                    doClickAction((upX + downX) / 2, (upY + downY) / 2);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Selects the day in the cell at (x, y); blank cells before the 1st or after the last day do
     * nothing.
     */
    private void doClickAction(int x, int y) {
        initSize();
        if (mColumnSize == 0 || mRowSize == 0) {
            return;
        }
        int row = y / mRowSize;
        int column = x / mColumnSize;
        if (row < 0 || row >= NUM_ROWS || column < 0 || column >= NUM_COLUMNS) {
            return;
        }
        int day = row * NUM_COLUMNS + column - (getFirstDayWeek(mSelYear, mSelMonth) - 1) + 1;
        if (day < 1 || day > getMonthDays(mSelYear, mSelMonth)) {
            return;
        }
        setSelectYearMonth(mSelYear, mSelMonth, day);
        invalidate();
        setInfo();
        if (dateClick != null) {
            dateClick.onClickOnDate();
        }
    }

    private void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
    }

    /**
     * Shows the previous month; January goes to December of the year before.
     */
    public void onLeftClick() {
        int year = mSelYear;
        int month = mSelMonth;
        if (month == 0) {
            year = year - 1;
            month = 11;
        } else {
            month = month - 1;
        }
        setSelectYearMonth(year, month, Math.min(mSelDay, getMonthDays(year, month)));
        invalidate();
        setInfo();
    }

    /**
     * Shows the next month; December goes to January of the year after.
     */
    public void onRightClick() {
        int year = mSelYear;
        int month = mSelMonth;
        if (month == 11) {
            year = year + 1;
            month = 0;
        } else {
            month = month + 1;
        }
        setSelectYearMonth(year, month, Math.min(mSelDay, getMonthDays(year, month)));
        invalidate();
        setInfo();
    }

    public void setTodayToView() {
        setSelectYearMonth(mCurrYear, mCurrMonth, mCurrDay);
        invalidate();
        setInfo();
    }

    public int getmSelYear() {
        return mSelYear;
    }

    /**
     * 0-based: January is 0.
     */
    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /**
     * The labels of the days of the shown month, index 0 being day 1.
     */
    public void setDaysHasThingList(List<String> daysHasThingList) {
        this.daysHasThingList = daysHasThingList;
        invalidate();
    }

    /**
     * The views showing the selected month and its week; they are filled at once and after every
     * change.
     */
    public void setTextView(TextView tv_date, TextView tv_week) {
        this.tv_date = tv_date;
        this.tv_week = tv_week;
        setInfo();
    }

    private void setInfo() {
        if (tv_date != null) {
            tv_date.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        }
        if (tv_week != null) {
            int weekRow = (mSelDay + getFirstDayWeek(mSelYear, mSelMonth) - 2) / NUM_COLUMNS + 1;
            tv_week.setText("第" + weekRow + "周");
        }
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public interface DateClick {
        void onClickOnDate();
    }

    private static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of the week of the month's first day: 1 for Sunday to 7 for Saturday.
     */
    private static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
