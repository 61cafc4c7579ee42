/*
 * Shows ReportSafetyCountList records as rows giving each report's time, channel name, report type
 * name and address. The list given to the constructor is the only data source and has no setter.
 * Later changes to that same list show up only after notifyDataSetChanged is called on the
 * adapter. Each getView call inflates a new item_detail_safty row and binds it through
 * ReportSaftyHolder.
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
import com.rendavio.nmbd.bean.ReportSafetyCountList;

import java.util.List;

public class ReportSafetyCountDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ReportSafetyCountList> data;

    public ReportSafetyCountDetailAdapter(Context context, List<ReportSafetyCountList> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Unlike the other adapters, this one has no null check here, so the list passed in must
        // not be null.
        return data.size();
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_safty, null);
        ReportSaftyHolder holder = new ReportSaftyHolder(view);
        view.setTag(holder);
        ReportSafetyCountList list = data.get(position);
        // Each field is set only when it is non-empty, so a blank value leaves the layout's own
        // text in that TextView.
        if (!TextUtils.isEmpty(list.getCreateTimeText())) {
            holder.report_time_text.setText(list.getCreateTimeText());
        }
        if (!TextUtils.isEmpty(list.getChannelName())) {
            // The channel name goes to report_type_tv, while the report type name goes to
            // report_type_txt.
            holder.report_type_tv.setText(list.getChannelName());
        }
        if (!TextUtils.isEmpty(list.getReportTypeName())) {
            holder.report_type_txt.setText(list.getReportTypeName());
        }
        if (!TextUtils.isEmpty(list.getReportAddress())) {
            holder.report_location_text.setText(list.getReportAddress());
        }
        return view;
    }

    public class ReportSaftyHolder extends RecyclerView.ViewHolder {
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
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
