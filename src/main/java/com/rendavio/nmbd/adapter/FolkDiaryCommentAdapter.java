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
import com.rendavio.nmbd.bean.FolkDiaryCommentInfo;

import java.util.List;

/**
 * Comments of a folk diary, a work log or an experience entry, for a ListView: each row shows the author's name, the
 * name's first character, the time and the text.
 */
public class FolkDiaryCommentAdapter extends BaseAdapter {
    private List<? extends FolkDiaryCommentInfo> data;
    private Context context;

    public FolkDiaryCommentAdapter(Context context, List<? extends FolkDiaryCommentInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<? extends FolkDiaryCommentInfo> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_folk_comment, null);
        FolkDiaryCommentViewHolder viewHolder = new FolkDiaryCommentViewHolder(convertView);

        convertView.setTag(viewHolder);

        FolkDiaryCommentInfo commentInfo = data.get(position);
        if (!TextUtils.isEmpty(commentInfo.getUserName())) {
            viewHolder.userNameTv.setText(commentInfo.getUserName());
            // The first character of the name goes into the small badge.
            String str = String.valueOf(commentInfo.getUserName().charAt(0));
            viewHolder.tv.setText(str);
        }

        if (!TextUtils.isEmpty(commentInfo.getCreateTime())) {
            viewHolder.createTimestr.setText(commentInfo.getCreateTime());
        }

        if (!TextUtils.isEmpty(commentInfo.getContent())) {
            viewHolder.contentTv.setText(commentInfo.getContent());
        }

        return convertView;
    }

    public class FolkDiaryCommentViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.create_time_str)
        TextView createTimestr;

        @BindView(R.id.content_tv)
        TextView contentTv;

        @BindView(R.id.fine_line)
        View fine_line;

        FolkDiaryCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

}
