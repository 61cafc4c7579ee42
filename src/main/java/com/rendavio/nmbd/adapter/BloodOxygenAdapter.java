/*
 * Lists blood-oxygen readings, with one item_health_rate row for each HealthHeartRateResponse.
 * Each row shows the update time, or the create time when the update time is empty, then the
 * weekday and the oxygen value. setData replaces the list and tells the attached view to redraw.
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

/**
 * 血氧
 */
public class BloodOxygenAdapter extends BaseAdapter {
    private Context context;
    private List<HealthHeartRateResponse> data;

    public BloodOxygenAdapter(Context context, List<HealthHeartRateResponse> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, then notifies observers so the view calls getCount and
     * getView again.
     */
    public void setData(List<HealthHeartRateResponse> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty one.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row index and not the reading.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is overwritten, so each call inflates a fresh row and binds a
        // new holder.
        view = LayoutInflater.from(context).inflate(R.layout.item_health_rate, null);
        HealthHeartRateAdapterHolder holder = new HealthHeartRateAdapterHolder(view);
        view.setTag(holder);
        final HealthHeartRateResponse response = data.get(i);
        // Example: with an empty update time and a set create time, the row shows the create time.
        // If both are empty, the empty create-time value is shown.
        if (!TextUtils.isEmpty(response.getUpdateTimeStr())) {
            holder.health_time.setText(response.getUpdateTimeStr());
        } else {
            holder.health_time.setText(response.getCreateTimeStr());
        }
        // An empty weekday or oxygen value leaves that TextView with whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(response.getCreateTimeWeek())) {
            holder.health_week.setText(response.getCreateTimeWeek());
        }
        if (!TextUtils.isEmpty(response.getBloodOxygen())) {
            holder.health_rate.setText(response.getBloodOxygen());
        }
        // The listener does nothing, but setting one makes the row clickable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    /**
     * Wraps one row. Its fields are filled through ButterKnife.bind, which uses the matching
     * binding class.
     */
    public class HealthHeartRateAdapterHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.health_time)
        TextView health_time;
        @BindView(R.id.health_week)
        TextView health_week;
        @BindView(R.id.health_rate)
        TextView health_rate;

        HealthHeartRateAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
}
