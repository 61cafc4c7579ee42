/*
 * Backs a recent-conversations list in which each row shows the chat name, a relative time for the
 * last update, a draft preview or the last message, and an unread marker. setChats refills the
 * held list in place without notifying the view, so notifyDataSetChanged is needed after it. Row
 * views are inflated once from layouts looked up by name, then reused through a
 * RecentChatViewHolder kept in the view's tag.
 */
package com.dradebex.hailiaosdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.entity.RecentChat;
import com.dradebex.hailiaosdk.util.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class RecentChatAdapter extends BaseAdapter {
    private List chats = new ArrayList();
    private Context context;
    /**
     * Holder of the latest bound row; each getView call replaces it.
     */
    private RecentChatViewHolder holder;

    public RecentChatAdapter(Context context) {
        this.context = context;
    }

    public RecentChat getChat(int index) {
        return (RecentChat) this.chats.get(index);
    }

    /*
     * 更新
     */
    public void setChats(List list) {
        this.chats.clear();
        // A null argument throws here, after the old chats were already cleared.
        chats.addAll(list);
    }

    @Override
    public int getCount() {
        return this.chats.size();
    }

    @Override
    public Object getItem(int position) {
        return getChat(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the chat itself, not from its position.
        return ((RecentChat) this.chats.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentChat chat = (RecentChat) this.chats.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceHelper.getResourceId(context, "layout",
                            "listviewitem_recent_msg"), null);
            holder = new RecentChatViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(ResourceHelper
                    .getResourceId(context, "id", "recentchat_tv_name"));
            holder.contentView = (TextView) convertView.findViewById(ResourceHelper
                    .getResourceId(context, "id", "recentchat_tv_content"));
            holder.timeView = (TextView) convertView.findViewById(ResourceHelper
                    .getResourceId(context, "id", "recentchat_tv_lastUpdateTime"));
            holder.unreadView = (TextView) convertView.findViewById(ResourceHelper
                    .getResourceId(context, "id", "recentchat_tv_unreadmsgcount"));
            convertView.setTag(holder);
        } else {
            holder = (RecentChatViewHolder) convertView.getTag();
        }
        // A non-empty draft takes the place of the last message and is shown with the draft
        // prefix.
        if (!TextUtils.isEmpty(chat.getScript())) {
            holder.contentView.setText("[草稿]:" + chat.getScript());
        } else {
            holder.contentView.setText(chat.getLastContent());
        }
        holder.timeView.setText(RelativeTimeFormatter
                .formatRelativeTime(chat.getLastUpdateTime()));
        holder.nameView.setText(chat.getName());
        // The row marks only whether unread messages exist; the count itself is never written into
        // the view.
        holder.unreadView.setVisibility(chat.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
