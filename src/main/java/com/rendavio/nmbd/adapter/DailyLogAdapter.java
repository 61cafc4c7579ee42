package com.rendavio.nmbd.adapter;

import android.content.Context;

import com.rendavio.nmbd.activity.DailyLogDetailActivity;
import com.rendavio.nmbd.bean.GetDailyLogListInfo;

import java.util.List;

/**
 * ListView adapter showing one village work log per row, as {@link SinkDailyLogAdapter} shows the
 * sunk cadres' logs; tapping a row opens DailyLogDetailActivity keyed by the log's id.
 */
public class DailyLogAdapter extends SinkDailyLogAdapter {
    public DailyLogAdapter(Context context, List<GetDailyLogListInfo> data) {
        super(context, data);
    }

    @Override
    protected Class<?> detailActivity() {
        return DailyLogDetailActivity.class;
    }
}
