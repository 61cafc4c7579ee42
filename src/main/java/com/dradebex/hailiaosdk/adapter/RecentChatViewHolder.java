/*
 * Caches the content, name, time and unread views of one recent-chat row, together with the
 * adapter that created it, so recycled rows skip their view lookups.
 */
package com.dradebex.hailiaosdk.adapter;

import android.widget.TextView;

/**
 * 最近会话列表项
 *
 */
class RecentChatViewHolder {
    /**
     * 最新一条信息
     */
    TextView contentView = null;
    /**
     * 联系人姓名
     */
    TextView nameView = null;
    /**
     * 时间
     */
    TextView timeView = null;
    /**
     * 未读
     */
    TextView unreadView = null;
    final RecentChatAdapter owner;

    RecentChatViewHolder(RecentChatAdapter owner) {
        this.owner = owner;
    }
}
