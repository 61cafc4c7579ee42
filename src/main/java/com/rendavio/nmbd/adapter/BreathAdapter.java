/*
 * Lists breathing-rate readings, with one item_health_rate row for each HealthHeartRateResponse,
 * using the same layout as the blood-oxygen list. A row shows the update time, or the create time
 * if the update time is empty, then the weekday and the breath rate in health_rate. setData swaps
 * the list and asks for a redraw.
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
 * 呼吸率
 */
public class BreathAdapter extends BaseAdapter {
    private Context context;
    private List<HealthHeartRateResponse> data;

    public BreathAdapter(Context context, List<HealthHeartRateResponse> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Keeps the passed list reference and notifies observers so every visible row is rebuilt.
     */
    public void setData(List<HealthHeartRateResponse> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so nothing is drawn until a list is set.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the index as the id; ids do not follow a reading across setData calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row and holder are built on every call; the view argument is replaced.
        view = LayoutInflater.from(context).inflate(R.layout.item_health_rate, null);
        HealthHeartRateAdapterHolder holder = new HealthHeartRateAdapterHolder(view);
        view.setTag(holder);
        final HealthHeartRateResponse response = data.get(i);
        // Falls back to createTimeStr when updateTimeStr is null or "", so the time field always
        // gets one of the two values.
        if (!TextUtils.isEmpty(response.getUpdateTimeStr())) {
            holder.health_time.setText(response.getUpdateTimeStr());
        } else {
            holder.health_time.setText(response.getCreateTimeStr());
        }
        if (!TextUtils.isEmpty(response.getCreateTimeWeek())) {
            holder.health_week.setText(response.getCreateTimeWeek());
        }
        // The breath rate fills the same health_rate field that the oxygen list uses for its
        // value.
        if (!TextUtils.isEmpty(response.getBreathRate())) {
            holder.health_rate.setText(response.getBreathRate());
        }
        // The empty listener only makes the row clickable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    /**
     * Row holder with the same three fields as the oxygen holder, filled through ButterKnife.bind.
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
