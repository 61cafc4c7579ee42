/*
 * Supplies comment rows to a ListView-style widget from a list of HelpCommentInfo or a subtype.
 * getCount treats a null list as empty, and setData replaces the list then calls
 * notifyDataSetChanged to redraw. getView inflates a fresh row each time, binds it through the
 * inner holder and copies user name, a one-character avatar, time and content from the entry at
 * that position.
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
import com.rendavio.nmbd.bean.HelpCommentInfo;

import java.util.List;

public class HelpCommentAdapter extends BaseAdapter {
    private List<? extends HelpCommentInfo> data;
    private Context context;

    public void setIsfromAdvisory(boolean isfromAdvisory) {
        this.isfromAdvisory = isfromAdvisory;
    }

    private boolean isfromAdvisory;

    public HelpCommentAdapter(Context context, List<? extends HelpCommentInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<? extends HelpCommentInfo> data) {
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
        // A new row is inflated on each call with no parent, ignoring convertView, so empty fields
        // keep the layout's default text.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_folk_comment, null);
        HelpCommentViewHolder viewHolder = new HelpCommentViewHolder(convertView);

        convertView.setTag(viewHolder);

        HelpCommentInfo helpCommentInfo = data.get(position);
        // The name check also guards charAt(0): an empty name is skipped, so indexing never hits
        // an empty string.
        if (!TextUtils.isEmpty(helpCommentInfo.getUserName())) {
            viewHolder.userNameTv.setText(helpCommentInfo.getUserName());
            // The avatar shows the name's first character, for example a name "abc" gives "a".
            String str = String.valueOf(helpCommentInfo.getUserName().charAt(0));
            viewHolder.tv.setText(str);
        }

        // Time and content are set only when non-empty.
        if (!TextUtils.isEmpty(helpCommentInfo.getCreateTime())) {
            viewHolder.createTimestr.setText(helpCommentInfo.getCreateTime());
        }

        if (!TextUtils.isEmpty(helpCommentInfo.getContent())) {
            viewHolder.contentTv.setText(helpCommentInfo.getContent());
        }

        return convertView;
    }

    /**
     * Holder for one comment row; ButterKnife.bind fills the annotated views from ids that must
     * exist in item_folk_comment.
     */
    public class HelpCommentViewHolder extends RecyclerView.ViewHolder {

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

        HelpCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

}
