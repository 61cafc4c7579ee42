/*
 * Supplies rows of study entries to a list view. getView inflates a fresh item_study row each
 * time. The entry's type picks one of two ways to fill and wire it. Type "1" shows title, author
 * and time, plus a thumbnail or a bottom line, and a tap opens EduDetailActivity.showNewsDetail.
 * Any other type shows title, category, unit and a trimmed time, and a tap starts
 * StudyDatailActivity with extras that depend on typeStr. setData swaps the list and redraws.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.EduDetailActivity;
import com.rendavio.nmbd.activity.StudyDatailActivity;
import com.rendavio.nmbd.bean.StudyInfo;
import com.rendavio.nmbd.utils.ScreenUtils;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public class StudyAdapter extends BaseAdapter {

    /**
     * May be null for getCount, but getItem and getView index it without a check.
     */
    private List<StudyInfo> data;
    private Context context;

    public StudyAdapter(Context context, List<StudyInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<StudyInfo> data) {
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
        // A fresh row is inflated for every call and convertView is not reused. Views left unset
        // keep the layout's defaults.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rowView = layoutInflater.inflate(R.layout.item_study, null);
        PartyBuildingViewHolder viewHolder = new PartyBuildingViewHolder(rowView);
        rowView.setTag(viewHolder);
        final StudyInfo news = this.data.get(position);

        // getType() is dereferenced, so every entry must have a non-null type. Only the exact
        // string "1" picks this branch; anything else goes to the else branch.
        if (news.getType().equals("1")) {
            if (!TextUtils.isEmpty(news.getTitle())) {
                viewHolder.title_tv.setText(news.getTitle());
            }
            if (!TextUtils.isEmpty(news.getAuthor())) {
                // In this branch num_tv shows the author; in the other branch the same view shows
                // the unit.
                viewHolder.num_tv.setText(news.getAuthor());
            }
            if (!TextUtils.isEmpty(news.getCreateTime())) {
                viewHolder.time_tv.setText(news.getCreateTime());
            }

            // With a thumbnail, the image is shown at 60 by 60 dp with 10 dp margins on every side
            // and loaded by Glide. fine_line is then shown and bottom_line_tv hidden. Without one,
            // the image is hidden and the two line views swap visibility.
            if (!TextUtils.isEmpty(news.getThumbUrl())) {
                viewHolder.title_iv.setVisibility(View.VISIBLE);
                // dip2px turns the dp sizes into pixels, so the thumbnail has the same physical
                // size on screens of different density.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 60f), ScreenUtils.dip2px(context, 60f));
                lp.setMargins(ScreenUtils.dip2px(context, 10f), ScreenUtils.dip2px(context, 10f), ScreenUtils.dip2px(context, 10f), ScreenUtils.dip2px(context, 10f));
                viewHolder.title_iv.setLayoutParams(lp);
                Glide.with(context).load(news.getThumbUrl()).into(viewHolder.title_iv);
                viewHolder.fine_line.setVisibility(View.VISIBLE);
                viewHolder.bottom_line_tv.setVisibility(View.GONE);
            } else {
                if (StringUtil.isEmpty(news.getThumbUrl())) {
                    viewHolder.title_iv.setVisibility(View.GONE);
                    Glide.with(context).load((Object) null).into(viewHolder.title_iv);
                } else {
                    Glide.with(context).load((Object) news.getThumbUrl()).into(viewHolder.title_iv);
                }

                viewHolder.fine_line.setVisibility(View.GONE);
                viewHolder.bottom_line_tv.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes an empty first string, then the thumbnail URL and the entry id.
                    EduDetailActivity.showNewsDetail(StudyAdapter.this.context, "", news.getThumbUrl(), news.getId());
                }
            });
        } else {
            if (!TextUtils.isEmpty(news.getTitle())) {
                viewHolder.title_tv.setText(news.getTitle());
            }
            if (!TextUtils.isEmpty(news.getCategoryName())) {
                viewHolder.format_tv.setText(news.getCategoryName());
            }
            if (!TextUtils.isEmpty(news.getUnit())) {
                viewHolder.num_tv.setText(news.getUnit());
            }
            if (!TextUtils.isEmpty(news.getCreateTime())) {
                // keep only the part before the fractional seconds
                String[] str = news.getCreateTime().split("\\.");
                viewHolder.time_tv.setText(str[0]);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // openConnection builds a connection object without connecting. A null or
                        // malformed URL throws MalformedURLException, an IOException, which is
                        // printed. The tap then still goes on to open the detail screen.
                        new URL(news.getFileUrl()).openConnection();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // When typeStr equals the literal here, the screen gets only unit, id, time
                    // and title. Any other typeStr also sends the file size and URL.
                    if ("文件".equals(news.getTypeStr())) {
                        Intent intent = new Intent(StudyAdapter.this.context, StudyDatailActivity.class);
                        intent.putExtra("num", news.getUnit());
                        intent.putExtra("id", news.getId());
                        // Here the full, untrimmed creation time is sent, not the shortened text
                        // the row shows.
                        intent.putExtra("date", news.getCreateTime());
                        intent.putExtra("title", news.getTitle());
                        StudyAdapter.this.context.startActivity(intent);
                    } else {
                        // Same screen and keys as above, plus "size" and "url", so the detail
                        // screen has the file's size and address.
                        Intent intent = new Intent(StudyAdapter.this.context, StudyDatailActivity.class);
                        intent.putExtra("id", news.getId());
                        intent.putExtra("num", news.getUnit());
                        intent.putExtra("date", news.getCreateTime());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("size", news.getFileSize());
                        intent.putExtra("url", news.getFileUrl());
                        StudyAdapter.this.context.startActivity(intent);
                    }

                }
            });
        }
        return rowView;
    }

    public class PartyBuildingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_tv)
        TextView time_tv;

        @BindView(R.id.title_tv)
        TextView title_tv;

        @BindView(R.id.format_tv)
        TextView format_tv;

        @BindView(R.id.num_tv)
        TextView num_tv;

        @BindView(R.id.title_iv)
        ImageView title_iv;

        @BindView(R.id.fine_line)
        View fine_line;

        @BindView(R.id.bottom_line_tv)
        TextView bottom_line_tv;
        /**
         * Hides the base class's itemView field; both hold the same row, and the tap listeners use
         * this one.
         */
        View itemView;

        PartyBuildingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

}
