/*
 * Shows SinkDailyLogItemResponse entries as rows giving an office title, responsible person, work
 * status and work difficulties. getView inflates a row, binds a DailyLogItemAdapterHolder to it
 * and copies each non-empty string into its TextView. setData swaps the list and redraws the rows.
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
import com.rendavio.nmbd.bean.SinkDailyLogItemResponse;

import java.util.List;

public class SinkDailyItemAdapter extends BaseAdapter {
    private List<SinkDailyLogItemResponse> data;
    private Context context;

    public SinkDailyItemAdapter(Context context, List<SinkDailyLogItemResponse> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and notifies the widget so it calls getCount and getView
     * again.
     */
    public void setData(List<SinkDailyLogItemResponse> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so item 3 has id 3.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row and holder are built on every call, and the view passed in is replaced.
        view = LayoutInflater.from(context).inflate(R.layout.item_sink_daily_info, null);
        DailyLogItemAdapterHolder holder = new DailyLogItemAdapterHolder(view);
        view.setTag(holder);
        SinkDailyLogItemResponse sinkDailyLogItemResponse = data.get(i);
        // A null or empty value leaves the layout text in place. Difficulties are written before
        // status, which is harmless because they go to different views.
        if (!TextUtils.isEmpty(sinkDailyLogItemResponse.getOffice_tittle())) {
            holder.typeStr.setText(sinkDailyLogItemResponse.getOffice_tittle());
        }
        if (!TextUtils.isEmpty(sinkDailyLogItemResponse.getResponsible_person())) {
            holder.director.setText(sinkDailyLogItemResponse.getResponsible_person());
        }
        if (!TextUtils.isEmpty(sinkDailyLogItemResponse.getWork_difficulties())) {
            holder.problem.setText(sinkDailyLogItemResponse.getWork_difficulties());
        }
        if (!TextUtils.isEmpty(sinkDailyLogItemResponse.getWork_status())) {
            holder.situation.setText(sinkDailyLogItemResponse.getWork_status());
        }
        // Setting any click listener, even one with an empty body, makes the row view clickable,
        // so taps on it are handled by this view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }

    public class DailyLogItemAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.office_tittle)
        TextView typeStr;
        @BindView(R.id.responsible_person)
        TextView director;
        @BindView(R.id.work_status)
        TextView situation;
        @BindView(R.id.work_difficulties)
        TextView problem;
        View itemView;

        DailyLogItemAdapterHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the four fields through the generated binding class before the row
            // view is kept in itemView.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
