/*
 * Supplies rows of daily log entries to a list view. getCount reports how many entries there are.
 * getView inflates a new item_daily_log row for the requested position, copies the entry's texts
 * into it, and wires a tap that opens a detail screen with the entry's id. setData swaps in
 * another list and tells the attached view to redraw. detailActivity picks the screen a tap opens
 * and can be overridden by a subclass.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.rendavio.nmbd.activity.SinkDailyLogDetailActivity;
import com.rendavio.nmbd.bean.GetDailyLogListInfo;

import java.util.List;

public class SinkDailyLogAdapter extends BaseAdapter {

    /**
     * May be null. Only getCount guards against that; getItem and getView index the list directly.
     */
    private List<GetDailyLogListInfo> data;
    private Context context;

    public SinkDailyLogAdapter(Context context, List<GetDailyLogListInfo> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself. notifyDataSetChanged makes the attached view ask
     * getCount and getView again.
     */
    public void setData(List<GetDailyLogListInfo> data) {
        this.data = data;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so the same entry gets a different id once setData reorders
        // the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row and holder. Inflating with a
        // null parent drops the layout root's own layout params.
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.item_daily_log, null);
        DailyLogViewHolder viewHolder = new DailyLogViewHolder(rowView);
        rowView.setTag(viewHolder);
        final GetDailyLogListInfo dailyLog = this.data.get(position);

        // Each text is set only when non-empty. Because rows are never reused, a skipped field
        // keeps the layout's default text rather than a stale one.
        if (!TextUtils.isEmpty(dailyLog.getAreaName())) {
            viewHolder.area_name_tv.setText(dailyLog.getAreaName());
        }
        if (!TextUtils.isEmpty(dailyLog.getCreateTimeStr())) {
            viewHolder.time_tv.setText(dailyLog.getCreateTimeStr());
        }
        if (!TextUtils.isEmpty(dailyLog.getRecorder())) {
            viewHolder.name_tv.setText(dailyLog.getRecorder());
        }
        if (!TextUtils.isEmpty(dailyLog.getViewCount())) {
            viewHolder.view_count_tv.setText(dailyLog.getViewCount());
        }

        // The listener captures the final dailyLog of this call, so a tap opens the entry the row
        // was drawn for, even after setData.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SinkDailyLogAdapter.this.context, detailActivity());
                // The detail screen reads the id under the key "Id", with a capital I.
                intent.putExtra("Id", dailyLog.getId());
                SinkDailyLogAdapter.this.context.startActivity(intent);
            }
        });
        return rowView;
    }

    /** The screen a tapped row opens. */
    protected Class<?> detailActivity() {
        return SinkDailyLogDetailActivity.class;
    }

    public class DailyLogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_tv)
        TextView time_tv;

        @BindView(R.id.area_name_tv)
        TextView area_name_tv;

        @BindView(R.id.name_tv)
        TextView name_tv;

        @BindView(R.id.view_count_tv)
        TextView view_count_tv;

        @BindView(R.id.bottom_line_tv)
        TextView bottom_line_tv;
        
        /**
         * Hides the base class's itemView field. Both end up holding the same row, and the tap
         * listener in getView uses this one.
         */
        View itemView;

        DailyLogViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated text views from the row before the row is stored. A missing id
            // throws here.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
