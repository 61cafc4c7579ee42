/*
 * Feeds a ListView-style widget with heart-rate records, one row per list entry. setData swaps in
 * a new list and calls notifyDataSetChanged so the widget asks again for the count and the rows.
 * getView inflates a row, binds it through the inner holder's ButterKnife fields and fills the
 * time, weekday and rate text from the record at that position. A null list counts as zero rows.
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
import com.rendavio.nmbd.bean.HealthHeartRateResponse;

import java.util.List;

public class HealthStatusAdapter extends BaseAdapter {
    private List<HealthHeartRateResponse> data;
    private Context context;

    public HealthStatusAdapter(Context context, List<HealthHeartRateResponse> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<HealthHeartRateResponse> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row with no parent attached, so a convertView passed in is
        // replaced; any text left unset below shows the layout's own default.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_health_rate, null);
        HealthHeartRateAdapterHolder viewHolder = new HealthHeartRateAdapterHolder(convertView);

        // The holder is stored as the row's tag, but this method never reads it back.
        convertView.setTag(viewHolder);

        HealthHeartRateResponse healthDetailsBean = data.get(position);
        // Update time is preferred; when it is empty the create time is shown instead, even if
        // that is empty too.
        if (!TextUtils.isEmpty(healthDetailsBean.getUpdateTimeStr())) {
            viewHolder.health_time.setText(healthDetailsBean.getUpdateTimeStr());
        } else {
            viewHolder.health_time.setText(healthDetailsBean.getCreateTimeStr());
        }

        // Weekday and rate are written only when non-empty, otherwise the freshly inflated layout
        // text stays.
        if (!TextUtils.isEmpty(healthDetailsBean.getCreateTimeWeek())) {
            viewHolder.health_week.setText(healthDetailsBean.getCreateTimeWeek());
        }

        if (!TextUtils.isEmpty(healthDetailsBean.getHeartRate())) {
            viewHolder.health_rate.setText(healthDetailsBean.getHeartRate());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        return convertView;
    }

    /**
     * Uses RecyclerView.ViewHolder only as a carrier for the row view; ButterKnife.bind fills the
     * three annotated TextViews from that row by ids that must exist in item_health_rate.
     */
    public class HealthHeartRateAdapterHolder extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.health_time)
        TextView health_time;
        @BindView(R.id.health_week)
        TextView health_week;
        @BindView(R.id.health_rate)
        TextView health_rate;

        HealthHeartRateAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
