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
import com.rendavio.nmbd.bean.WorkItemInfo;

import java.util.List;

/**
 * Work items of a village log being written or edited: each row shows the category title and the
 * item text. The forms also call getView to measure the rows and size the list to its content.
 */
public class ItemAdapter extends BaseAdapter {
    private List<WorkItemInfo> data;
    private Context context;

    public ItemAdapter(Context context, List<WorkItemInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<WorkItemInfo> data) {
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
        // A new row per call, so a row measured by the form is never a recycled one.
        view = LayoutInflater.from(context).inflate(R.layout.item_work_item, null);
        WorkItemHolder holder = new WorkItemHolder(view);
        view.setTag(holder);
        WorkItemInfo workItemInfo = data.get(i);
        if (!TextUtils.isEmpty(workItemInfo.getTitle())) {
            holder.titleTv.setText(workItemInfo.getTitle());
        }
        if (!TextUtils.isEmpty(workItemInfo.getContent())) {
            holder.contentTv.setText(workItemInfo.getContent());
        }
        return view;
    }

    public class WorkItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        View itemView;

        WorkItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
