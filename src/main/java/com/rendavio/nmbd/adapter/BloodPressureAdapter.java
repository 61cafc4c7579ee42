/*
 * Lists blood-pressure readings, with one item_blood_pressure row for each
 * HealthHeartRateResponse. Each row shows the update time, falling back to the create time when
 * that is empty, then the weekday, the diastolic value in low_pressure and the systolic value in
 * high_pressure. setData swaps in a new list and triggers a redraw.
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
 * 血压
 */
public class BloodPressureAdapter extends BaseAdapter {
    private Context context;
    private List<HealthHeartRateResponse> data;

    public BloodPressureAdapter(Context context, List<HealthHeartRateResponse> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Stores the given list itself and notifies observers so the view rebinds every visible row.
     */
    public void setData(List<HealthHeartRateResponse> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a null list the adapter reports no rows, so getView is never asked for one.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions; the same reading gets a different id if it moves in a new list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row each time and ignores the recycled view that was passed in.
        view = LayoutInflater.from(context).inflate(R.layout.item_blood_pressure, null);
        HealthHeartRateAdapterHolder holder = new HealthHeartRateAdapterHolder(view);
        view.setTag(holder);
        final HealthHeartRateResponse response = data.get(i);
        // Example: an updateTimeStr of "" makes the row show createTimeStr instead.
        if (!TextUtils.isEmpty(response.getUpdateTimeStr())) {
            holder.health_time.setText(response.getUpdateTimeStr());
        } else {
            holder.health_time.setText(response.getCreateTimeStr());
        }
        if (!TextUtils.isEmpty(response.getCreateTimeWeek())) {
            holder.health_week.setText(response.getCreateTimeWeek());
        }
        // Diastolic goes to low_pressure and systolic to high_pressure. An empty value leaves that
        // field as the layout sets it.
        if (!TextUtils.isEmpty(response.getDiastolicPressure())) {
            holder.low_pressure.setText(response.getDiastolicPressure());
        }
        if (!TextUtils.isEmpty(response.getSystolicPressure())) {
            holder.high_pressure.setText(response.getSystolicPressure());
        }
        // An empty listener; its effect is only to make the row clickable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    /**
     * Has the same name as the holders in the other health adapters but binds the two pressure
     * fields instead of a single rate.
     */
    public class HealthHeartRateAdapterHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.health_time)
        TextView health_time;
        @BindView(R.id.health_week)
        TextView health_week;
        @BindView(R.id.low_pressure)
        TextView low_pressure;
        @BindView(R.id.high_pressure)
        TextView high_pressure;

        HealthHeartRateAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
}
