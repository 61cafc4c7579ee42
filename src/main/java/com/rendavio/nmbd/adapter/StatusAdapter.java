/*
 * Adapts a list of ReportSafetyListInfo to ListView rows that show creation time, address and
 * report type. setData swaps in a new list and redraws the rows.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.ReportSafetyListInfo;

import java.util.List;

public class StatusAdapter extends BaseAdapter {
    private Context context;
    private List<ReportSafetyListInfo> data;

    public StatusAdapter(Context context, List<ReportSafetyListInfo> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row gets a
        // fresh holder bound through ButterKnife.
        convertView = LayoutInflater.from(context).inflate(R.layout.place_list_item, null);
        DailyLogViewHolder dailyLogViewHolder = new DailyLogViewHolder(convertView);
        convertView.setTag(dailyLogViewHolder);
        final ReportSafetyListInfo report = data.get(position);
        // Empty fields are skipped, which leaves whatever text the row layout defines.
        if (!TextUtils.isEmpty(report.getCreateTimeStr())) {
            dailyLogViewHolder.report_time_text.setText(report.getCreateTimeStr());
        }
        if (!TextUtils.isEmpty(report.getAddress())) {
            dailyLogViewHolder.report_location_text.setText(report.getAddress());
        }
            if (!TextUtils.isEmpty(report.getReportTypeStr())) {
                dailyLogViewHolder.report_type_txt.setText(report.getReportTypeStr());
            }
        return convertView;
    }

    // 对外开放一个能够修改Adapter内容的方法
    public void setData(List<ReportSafetyListInfo> data) {
        // The list is kept by reference, so later changes to it appear after the next notify.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's three text views, which ButterKnife fills from the row view; it extends
     * RecyclerView.ViewHolder even though the adapter is a BaseAdapter.
     */
    public class DailyLogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.report_time_text)
        TextView report_time_text;
        @BindView(R.id.report_location_text)
        TextView report_location_text;
        @BindView(R.id.report_type_txt)
        TextView report_type_txt;

        DailyLogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
