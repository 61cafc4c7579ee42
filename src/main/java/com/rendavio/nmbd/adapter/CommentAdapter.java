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
import com.rendavio.nmbd.bean.CommentInfo;

import java.util.List;

/**
 * Lists the comments of a leader message-board entry: the author's name and its first character,
 * the time and the text.
 */
public class CommentAdapter extends BaseAdapter {
    private List<CommentInfo> data;
    private Context context;

    public CommentAdapter(Context context, List<CommentInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<CommentInfo> data) {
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
        CommentViewHolder viewHolder = new CommentViewHolder(convertView);
        convertView.setTag(viewHolder);

        CommentInfo commentInfo = data.get(position);
        if (!TextUtils.isEmpty(commentInfo.getUserName())) {
            viewHolder.userNameTv.setText(commentInfo.getUserName());
            viewHolder.tv.setText(String.valueOf(commentInfo.getUserName().charAt(0)));
        }
        if (!TextUtils.isEmpty(commentInfo.getCreateTime())) {
            viewHolder.createTimestr.setText(commentInfo.getCreateTime());
        }
        if (!TextUtils.isEmpty(commentInfo.getContent())) {
            viewHolder.contentTv.setText(commentInfo.getContent());
        }
        return convertView;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.create_time_str)
        TextView createTimestr;
        @BindView(R.id.content_tv)
        TextView contentTv;

        CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
