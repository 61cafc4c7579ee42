package com.rendavio.nmbd.adapter;

import android.content.Context;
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
import com.rendavio.nmbd.bean.ExamolItem;
import com.rendavio.nmbd.bean.ExamoledInfo;

import java.util.List;

/**
 * Exam result rows: one answered question each, with its options, the answer given and the right
 * answer. A wrong answer is shown in red.
 */
public class ExamoledAdapter extends BaseAdapter {
    private List<ExamoledInfo> data;
    private Context context;

    public ExamoledAdapter(Context context, List<ExamoledInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<ExamoledInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // ExamoledActivity hands in the still-empty bean's list, which is null.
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
        convertView = LayoutInflater.from(context).inflate(R.layout.item_examoled, null);
        ExamoledViewHolder viewHolder = new ExamoledViewHolder(convertView);
        convertView.setTag(viewHolder);
        ExamoledInfo info = data.get(position);
        String type = TextUtils.isEmpty(info.getTypeStr()) ? "" : "(" + info.getTypeStr() + "题)";
        viewHolder.title_tv.setText((position + 1) + "." + type + (info.getTitle() == null ? "" : info.getTitle()));
        StringBuilder options = new StringBuilder();
        if (info.getItems() != null) {
            for (ExamolItem item : info.getItems()) {
                if (options.length() > 0) {
                    options.append("\n");
                }
                options.append(item.getChoice()).append("、").append(item.getOptionContent());
            }
        }
        viewHolder.options_tv.setText(options.toString());
        String choice = info.getChoice() == null ? "" : info.getChoice();
        String answer = info.getAnswer() == null ? "" : info.getAnswer();
        viewHolder.choice_tv.setText("您的答案：" + choice);
        viewHolder.answer_tv.setText("正确答案：" + answer);
        if (choice.equals(answer)) {
            viewHolder.choice_tv.setTextColor(Color.parseColor("#5e5e5e"));
        } else {
            viewHolder.choice_tv.setTextColor(Color.parseColor("#dc3f3f"));
        }
        return convertView;
    }

    /**
     * ViewHolder类
     */
    public class ExamoledViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.options_tv)
        TextView options_tv;
        @BindView(R.id.choice_tv)
        TextView choice_tv;
        @BindView(R.id.answer_tv)
        TextView answer_tv;

        ExamoledViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
