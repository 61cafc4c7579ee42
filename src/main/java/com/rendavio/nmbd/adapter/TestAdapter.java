/*
 * Lists TestInfo records through a BaseAdapter, showing each record's name, question total,
 * creation time and answered state in an item_test row. getView builds the row for a position from
 * data, and a tap on the row opens one of two activities depending on the answered state, passing
 * the record id under the key "id". setData replaces the list and tells attached views to redraw.
 */
package com.rendavio.nmbd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.rendavio.nmbd.activity.ExamolActivity;
import com.rendavio.nmbd.activity.ExamoledActivity;
import com.rendavio.nmbd.bean.TestInfo;

import java.util.List;

public class TestAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero, so no rows are requested from it.
     */
    private List<TestInfo> data;
    private Context context;

    public TestAdapter(Context c, List<TestInfo> data) {
        this.data = data;
        this.context = c;
    }

    public void setData(List<TestInfo> data) {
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
        // Ids are the positions themselves, so an item's id changes when items shift after
        // setData.
        return position;
    }
    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        final TestInfo news;
        // Each call inflates a new item_test row, whatever convertView holds.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_test, null);
        PartyBuildingViewHolder viewHolder = new PartyBuildingViewHolder(convertView);
        //绑定ViewHolder对象
        convertView.setTag(viewHolder);
        // A null or empty name, total or time leaves that view's layout text in place, since each
        // setText runs only when TextUtils.isEmpty is false.
        news = data.get(position);
        //设置TextView显示的内容，即我们存放在动态数组中的数据
        if (!TextUtils.isEmpty(news.getName()))
            viewHolder.title_tv.setText(news.getName());
        if (!TextUtils.isEmpty(news.getTotalQuestions()))
            viewHolder.look_account_tv.setText(news.getTotalQuestions());
        if (!TextUtils.isEmpty(news.getCreateTime()))
            viewHolder.time_tv.setText(news.getCreateTime());
        // Only the exact string 已回答 counts as answered; any other value, for example an empty
        // string, shows 未答 in the second colour and sends taps to ExamolActivity.
        if(news.getIsAnswered().equals("已回答")){
            viewHolder.answered.setText("已答");
            viewHolder.answered.setTextColor(Color.parseColor("#5e5e5e"));
        }else {
            viewHolder.answered.setText("未答");
            viewHolder.answered.setTextColor(Color.parseColor("#b0061f"));
        }
        // The listener captures this position's final news, so the row opens the record it was
        // built from.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //传递参数：1、新闻id
                if(news.getIsAnswered().equals("已回答")){
                    Intent intent = new Intent(context, ExamoledActivity.class);
                    intent.putExtra("id",news.getId());
                    context.startActivity(intent);
                }else{
                    Intent intent1 = new Intent(context, ExamolActivity.class);
                    intent1.putExtra("id",news.getId());
                    context.startActivity(intent1);
                }

            }
        });
        return  convertView;
    }

    /**
     * ViewHolder类
     */
    public  class PartyBuildingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_tv)
        TextView time_tv;
        @BindView(R.id.answered)
        TextView answered;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.look_account_tv)
        TextView look_account_tv;
        @BindView(R.id.fine_line)
        View fine_line;
        @BindView(R.id.bottom_line_tv)
        TextView bottom_line_tv;

        View itemView;
        PartyBuildingViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView, so each of those ids must
            // exist in item_test.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
