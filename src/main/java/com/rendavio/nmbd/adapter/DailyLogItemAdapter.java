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
import com.rendavio.nmbd.bean.DailyLogItemResponse;

import java.util.List;

/**
 * Work items of a village log on its detail screen; each row shows the category name and the
 * item text.
 */
public class DailyLogItemAdapter extends BaseAdapter {
    private List<DailyLogItemResponse> data;
    private Context context;

    public DailyLogItemAdapter(Context context, List<DailyLogItemResponse> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Swaps in the list without copying; null shows an empty list.
     */
    public void setData(List<DailyLogItemResponse> data) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.item_work_item, null);
        DailyLogItemAdapterHolder holder = new DailyLogItemAdapterHolder(view);
        view.setTag(holder);
        DailyLogItemResponse dailyLogItemResponse = data.get(i);
        if (!TextUtils.isEmpty(dailyLogItemResponse.getCategoryName())) {
            holder.typeStr.setText(dailyLogItemResponse.getCategoryName());
        }
        if (!TextUtils.isEmpty(dailyLogItemResponse.getContent())) {
            holder.content.setText(dailyLogItemResponse.getContent());
        }
        return view;
    }

    public class DailyLogItemAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView typeStr;
        @BindView(R.id.content_tv)
        TextView content;
        View itemView;

        DailyLogItemAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
