package com.dradebex.hailiaosdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one contact row, stored in the row tag.
 */
final class MainContactViewHolder {
    /**
     * 联系人姓名
     */
    TextView titleView;
    /**
     * 首字母分组标题
     */
    TextView catalogView;
    /**
     * 号码
     */
    TextView numberView;
    /**
     * 图标
     */
    ImageView iconView;
}
