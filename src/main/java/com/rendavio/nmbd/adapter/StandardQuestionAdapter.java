/*
 * Supplies rows of questions to a list view. getCount treats a null list as empty. getView
 * inflates a fresh item_standard_question row for each position and fills its four text fields
 * from the question: title, area, user name and update time. The rows carry no tap handling.
 * setData swaps the list and asks the view to redraw.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.StandardQuestionBean;

import java.util.List;

public class StandardQuestionAdapter extends BaseAdapter {

    /**
     * Only getCount checks for null; getItem and getView use the list directly.
     */
    private List<StandardQuestionBean> data;
    private Context context;

    public StandardQuestionAdapter(Context context, List<StandardQuestionBean> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<StandardQuestionBean> data) {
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
        // convertView is ignored, so a new row and holder are made every time getView runs.
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_standard_question, null);
        DailyLogViewHolder viewHolder = new DailyLogViewHolder(rowView);
        rowView.setTag(viewHolder);


        final StandardQuestionBean question = data.get(position);
        // Texts are set with no empty check. TextView shows nothing when given null, so a missing
        // value leaves that field blank.
        viewHolder.question_name.setText(question.getTitle());
        viewHolder.unit.setText(question.getAreaName());
        viewHolder.person.setText(question.getUserName());
        viewHolder.time.setText(question.getUpdateTime());

        return rowView;
    }

    public class DailyLogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question_name)
        TextView question_name;

        @BindView(R.id.unit)
        TextView unit;

        @BindView(R.id.person)
        TextView person;

        @BindView(R.id.time)
        TextView time;

        View itemView;

        DailyLogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
