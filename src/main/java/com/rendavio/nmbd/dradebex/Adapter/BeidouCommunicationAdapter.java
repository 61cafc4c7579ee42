package com.rendavio.nmbd.dradebex.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavio.nmbd.dradebex.bean.BeidouMsg;
import com.rendavio.nmbd.utils.DateUtils;
import com.rendavio.nmbd.utils.ScreenUtils;

import java.util.List;

/**
 * Conversation rows for CommunicationActivity over a list owned by the caller: the time above
 * each message, messages from this user (from "0") as right-hand bubbles, all others on the left.
 * Rows are built in code, like H2DeviceAdpater.
 */
public class BeidouCommunicationAdapter extends BaseAdapter {
    private List<BeidouMsg> mBeidouMsgs;
    private Context mCtx;

    public BeidouCommunicationAdapter(Context mCtx, List<BeidouMsg> beidouMsgs) {
        this.mCtx = mCtx;
        this.mBeidouMsgs = beidouMsgs;
    }

    @Override
    public int getCount() {
        return mBeidouMsgs == null ? 0 : mBeidouMsgs.size();
    }

    @Override
    public Object getItem(int i) {
        return mBeidouMsgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LinearLayout row = new LinearLayout(mCtx);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = ScreenUtils.dip2px(mCtx, 10.0F);
            row.setPadding(padding, padding / 2, padding, padding / 2);

            holder = new ViewHolder();
            holder.timeTv = new TextView(mCtx);
            holder.timeTv.setTextSize(12);
            holder.timeTv.setTextColor(Color.GRAY);
            holder.timeTv.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(holder.timeTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            holder.contentTv = new TextView(mCtx);
            holder.contentTv.setTextSize(16);
            holder.contentTv.setTextColor(Color.BLACK);
            holder.contentTv.setPadding(padding, padding / 2, padding, padding / 2);
            holder.contentTv.setMaxWidth(ScreenUtils.dip2px(mCtx, 240.0F));
            row.addView(holder.contentTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            row.setTag(holder);
            view = row;
        } else {
            holder = (ViewHolder) view.getTag();
        }

        BeidouMsg msg = mBeidouMsgs.get(i);
        holder.timeTv.setText(DateUtils.formatLongTime("yyyy-MM-dd HH:mm:ss", msg.getTime()));
        holder.contentTv.setText(msg.getContent());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentTv.getLayoutParams();
        if ("0".equals(msg.getFrom())) {
            // 我发出的消息靠右
            params.gravity = Gravity.RIGHT;
            holder.contentTv.setBackgroundColor(Color.parseColor("#9EEA6A"));
        } else {
            params.gravity = Gravity.LEFT;
            holder.contentTv.setBackgroundColor(Color.WHITE);
        }
        holder.contentTv.setLayoutParams(params);
        return view;
    }

    private static class ViewHolder {
        TextView timeTv;
        TextView contentTv;
    }
}
