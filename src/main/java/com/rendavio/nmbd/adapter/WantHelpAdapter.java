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
import com.rendavio.nmbd.activity.WantHelpDetailActivity;
import com.rendavio.nmbd.bean.WantHelpInfo;

import java.util.List;

/**
 * ListView adapter showing one help request per row (title, author, time, view count); tapping a
 * row opens WantHelpDetailActivity keyed by the request's id.
 */
public class WantHelpAdapter extends BaseAdapter {

    private List<WantHelpInfo> data;
    private Context context;

    public WantHelpAdapter(Context context, List<WantHelpInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<WantHelpInfo> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.item_want_help, null);
        WantHelpViewHolder viewHolder = new WantHelpViewHolder(rowView);
        rowView.setTag(viewHolder);
        final WantHelpInfo wantHelpInfo = this.data.get(position);

        if (!TextUtils.isEmpty(wantHelpInfo.getTitle())) {
            viewHolder.title_tv.setText(wantHelpInfo.getTitle());
        }
        if (!TextUtils.isEmpty(wantHelpInfo.getCreateUserName())) {
            viewHolder.name_tv.setText(wantHelpInfo.getCreateUserName());
        }
        if (!TextUtils.isEmpty(wantHelpInfo.getCreateTime())) {
            viewHolder.time_tv.setText(wantHelpInfo.getCreateTime());
        }
        if (!TextUtils.isEmpty(wantHelpInfo.getViewCount())) {
            viewHolder.view_count_tv.setText(wantHelpInfo.getViewCount());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WantHelpAdapter.this.context, WantHelpDetailActivity.class);
                // WantHelpDetailActivity reads the request's id from the lower-case "id" extra.
                intent.putExtra("id", wantHelpInfo.getId());
                WantHelpAdapter.this.context.startActivity(intent);
            }
        });
        return rowView;
    }

    public class WantHelpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        TextView title_tv;

        @BindView(R.id.name_tv)
        TextView name_tv;

        @BindView(R.id.time_tv)
        TextView time_tv;

        @BindView(R.id.view_count_tv)
        TextView view_count_tv;

        View itemView;

        WantHelpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
