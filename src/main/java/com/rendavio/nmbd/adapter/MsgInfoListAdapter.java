/*
 * Shows a list of MsgInfo messages, with each row getting an icon picked by the message type plus
 * the message's title, creation time and content. The list given to the constructor or to setData
 * is kept by reference, and setData redraws the list through notifyDataSetChanged. Each getView
 * call inflates a new item_msg row and binds its views through MsgInfoViewHolder.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.MsgInfo;

import java.util.List;

public class MsgInfoListAdapter extends BaseAdapter {
    private List<MsgInfo> data;
    private Context context;

    public MsgInfoListAdapter(Context context, List<MsgInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<MsgInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
        MsgInfoViewHolder holder = new MsgInfoViewHolder(view);
        view.setTag(holder);
        MsgInfo msgInfo = data.get(position);
        // The type string picks one of four mipmap backgrounds: "4" gives bao, "1" gong, "2" min
        // and "3" hui. Any other value leaves the icon's background unset, and a null type throws
        // here.
        if (msgInfo.getType().equals("4")) {
            holder.imageView.setBackgroundResource(R.mipmap.bao);
        } else if (msgInfo.getType().equals("1")) {
            holder.imageView.setBackgroundResource(R.mipmap.gong);
        } else if (msgInfo.getType().equals("2")) {
            holder.imageView.setBackgroundResource(R.mipmap.min);
        } else if (msgInfo.getType().equals("3")) {
            holder.imageView.setBackgroundResource(R.mipmap.hui);
        }

        holder.title.setText(msgInfo.getTitle());
        holder.createTimeStr.setText(msgInfo.getCreateTimeStr());
        holder.content.setText(msgInfo.getContent());
        return view;
    }

    public class MsgInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.createTimeStr)
        TextView createTimeStr;
        @BindView(R.id.content)
        TextView content;

        View itemView;

        MsgInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
