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
import com.rendavio.nmbd.activity.LeaderDetailActivity;
import com.rendavio.nmbd.bean.LeaderListInfo;

import java.util.List;

/**
 * Lists leader message-board entries: author, time and text; a tapped row opens
 * LeaderDetailActivity with the entry's id under "Id". Rows reuse the comment row layout.
 */
public class LeaderMessageListAdapter extends BaseAdapter {
    private List<LeaderListInfo> data;
    private Context context;

    public LeaderMessageListAdapter(Context context, List<LeaderListInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<LeaderListInfo> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_folk_comment, null);
        LeaderMessageViewHolder viewHolder = new LeaderMessageViewHolder(convertView);
        convertView.setTag(viewHolder);

        final LeaderListInfo leaderListInfo = data.get(position);
        if (!TextUtils.isEmpty(leaderListInfo.getUserName())) {
            viewHolder.userNameTv.setText(leaderListInfo.getUserName());
            viewHolder.tv.setText(String.valueOf(leaderListInfo.getUserName().charAt(0)));
        }
        if (!TextUtils.isEmpty(leaderListInfo.getCreateTime())) {
            viewHolder.createTimestr.setText(leaderListInfo.getCreateTime());
        }
        if (!TextUtils.isEmpty(leaderListInfo.getContent())) {
            viewHolder.contentTv.setText(leaderListInfo.getContent());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LeaderDetailActivity.class);
                intent.putExtra("Id", leaderListInfo.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class LeaderMessageViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.create_time_str)
        TextView createTimestr;
        @BindView(R.id.content_tv)
        TextView contentTv;

        LeaderMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
