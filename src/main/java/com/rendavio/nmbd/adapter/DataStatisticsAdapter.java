/*
 * Feeds a ListView with statistics task rows. Each getView call inflates a row, binds it through
 * DailyLogViewHolder, fills the text views from a DataStatisticsListInfo and attaches a click
 * handler. On a tap, the handler packs the row's fields into an Intent for
 * DataStatisticsDetailActivity. It also compares the end date with today to tag the task as still
 * open or expired. setData swaps the backing list by reference and triggers a redraw.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.DataStatisticsDetailActivity;
import com.rendavio.nmbd.bean.DataStatisticsListInfo;

import java.util.Calendar;
import java.util.List;

public class DataStatisticsAdapter extends BaseAdapter{
    private Context context;
    private List<DataStatisticsListInfo> data;

    public DataStatisticsAdapter(Context context, List<DataStatisticsListInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<DataStatisticsListInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives;
        // getItem and getView index the list directly and rely on this count to stay in range.
        return data == null ? 0 : data.size();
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
        View itemView;
        // Every call inflates a new row rather than reusing the view argument, so each row gets
        // its own holder and its own click listener.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_data_statistics, null);
        DailyLogViewHolder dailyLogViewHolder = new DailyLogViewHolder(itemView);
        itemView.setTag(dailyLogViewHolder);
        final DataStatisticsListInfo statistics = data.get(i);
        // Null or empty fields leave the layout's default text in place instead of clearing it.
        if(!TextUtils.isEmpty(statistics.getTitle())){

            dailyLogViewHolder.title_tv.setText(statistics.getTitle());
        }
        if(!TextUtils.isEmpty(statistics.getValidStartTime())){

            dailyLogViewHolder.begin_time.setText(statistics.getValidStartTime());
        }
        if(!TextUtils.isEmpty(statistics.getValidEndTime())){

            dailyLogViewHolder.end_time.setText(statistics.getValidEndTime());
        }
        if(!TextUtils.isEmpty(statistics.getUnit())){

            dailyLogViewHolder.post_dpt.setText(statistics.getUnit());
        }
        if(!TextUtils.isEmpty(statistics.getCountStatusStr())){

            dailyLogViewHolder.statistics_tv.setText(statistics.getCountStatusStr());
        }

        dailyLogViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                Intent intent = new Intent(context, DataStatisticsDetailActivity.class);
                intent.putExtra("Id",statistics.getId());
                intent.putExtra("Title",statistics.getTitle());
                intent.putExtra("BeginTime",statistics.getValidStartTime());
                intent.putExtra("EndTime",statistics.getValidEndTime());
                intent.putExtra("WorkDpt",statistics.getUnit());
                intent.putExtra("statistics_tv",statistics.getCountStatusStr());
                Calendar cal = Calendar.getInstance();
                // Today is packed as year*10000 + month*100 + day, with +1 because Calendar months
                // start at 0; month and day never exceed two digits, so integer order matches
                // calendar order.
                int nowDate = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH)+1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
                String endTime = statistics.getValidEndTime();
                // The end time is read as year, month and day, the first three digit runs; any
                // clock time after them is ignored. An end time that cannot be read counts as valid.
                int outDate = 0;
                if (endTime != null) {
                    String[] split = endTime.trim().split("\\D+");
                    if (split.length >= 3) {
                        try {
                            int backDate = Integer.parseInt(split[0]) * 10000 + Integer.parseInt(split[1]) * 100 + Integer.parseInt(split[2]);
                            // Only the sign of outDate matters: an end day one day before today in the same
                            // month gives -1 and marks the task expired, while an end day equal to today gives
                            // 0 and still counts as valid.
                            outDate = backDate - nowDate;
                        } catch (NumberFormatException e) {
                            outDate = 0;
                        }
                    }
                }
                if(outDate >= 0){

                    intent.putExtra("time","有效");
                    context.startActivity(intent);
                }else{
                    intent.putExtra("time","无效");
                    context.startActivity(intent);
                    Toast.makeText(context,"已超出截止日期，不可再进行数据统计",Toast.LENGTH_SHORT).show();
                }

            }
        });
        return itemView;
    }
    /**
     * This holder serves a BaseAdapter, not a RecyclerView; ButterKnife.bind injects its views,
     * and its own itemView field, which shadows the superclass one, is where the click listener is
     * attached.
     */
    public class DailyLogViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.title_tv)
        TextView title_tv;

        @BindView(R.id.begin_time)
        TextView begin_time;

        @BindView(R.id.end_time)
        TextView end_time;

        @BindView(R.id.post_dpt)
        TextView post_dpt;

        @BindView(R.id.statistics_tv)
        TextView statistics_tv;



        DailyLogViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
