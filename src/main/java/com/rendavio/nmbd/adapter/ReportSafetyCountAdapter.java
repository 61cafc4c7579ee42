/*
 * Shows ReportSafetyCountInfo items as rows of a list widget. Each row gives the team, reporter,
 * time, channel, report type and address. getView inflates a row, binds a ReportSaftyHolder to it
 * and copies each non-empty string into its TextView. setData replaces the backing list and
 * notifies the widget so it rebuilds the rows.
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
import com.rendavio.nmbd.bean.ReportSafetyCountInfo;

import java.util.List;

public class ReportSafetyCountAdapter extends BaseAdapter {
    private List<ReportSafetyCountInfo> data;
    private Context context;

    public ReportSafetyCountAdapter(Context context, List<ReportSafetyCountInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Keeps the caller's list reference, not a copy, and triggers a redraw through the attached
     * observers.
     */
    public void setData(List<ReportSafetyCountInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The size is read without a null check, so data must be non-null whenever the widget asks
        // for the count.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row and holder are created on every call; the view passed in is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_detail_safty, null);
        ReportSaftyHolder holder = new ReportSaftyHolder(view);
        view.setTag(holder);
        ReportSafetyCountInfo reportSafetyCountInfo = data.get(i);
        // The team name goes into area_name_tv, and the channel name into report_type_tv. The
        // report type name goes into report_type_txt. A null or empty value leaves the layout's
        // own text in place.
        if (!TextUtils.isEmpty(reportSafetyCountInfo.getTeamName())) {
            holder.area_name_tv.setText(reportSafetyCountInfo.getTeamName());
        }
        if (!TextUtils.isEmpty(reportSafetyCountInfo.getReportUserName())) {
            holder.report_name_tv.setText(reportSafetyCountInfo.getReportUserName());
        }
        if (!TextUtils.isEmpty(reportSafetyCountInfo.getCreateTimeText())) {
            holder.report_time_text.setText(reportSafetyCountInfo.getCreateTimeText());
        }
        if (!TextUtils.isEmpty(reportSafetyCountInfo.getChannelName())) {
            holder.report_type_tv.setText(reportSafetyCountInfo.getChannelName());
        }
        if (!TextUtils.isEmpty(reportSafetyCountInfo.getReportTypeName())) {
            holder.report_type_txt.setText(reportSafetyCountInfo.getReportTypeName());
        }
        if (!TextUtils.isEmpty(reportSafetyCountInfo.getReportAddress())) {
            holder.report_location_text.setText(reportSafetyCountInfo.getReportAddress());
        }
        return view;
    }

    public class ReportSaftyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.area_name_tv)
        TextView area_name_tv;
        @BindView(R.id.report_name_tv)
        TextView report_name_tv;
        @BindView(R.id.report_time_text)
        TextView report_time_text;
        @BindView(R.id.report_type_tv)
        TextView report_type_tv;
        @BindView(R.id.report_type_txt)
        TextView report_type_txt;
        @BindView(R.id.report_location_text)
        TextView report_location_text;
        View itemView;

        ReportSaftyHolder(View itemView) {
            super(itemView);
            // Fills the six @BindView fields through the generated binding class before the row
            // view is kept in the local itemView field.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
