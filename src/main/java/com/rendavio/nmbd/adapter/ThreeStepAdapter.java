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
import com.rendavio.nmbd.bean.ThreeStep;

import java.util.List;

/**
 * Rows of the 智慧党建 forms. type 0 lists filled forms (filling unit, person and date); type 1
 * lists forms still to fill (release date and deadline). Taps are handled by the list's own item
 * click listener in the hosting screen.
 */
public class ThreeStepAdapter extends BaseAdapter {
    private Context context;
    private List<ThreeStep> data;
    private int type;

    public ThreeStepAdapter(Context context, List<ThreeStep> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    public void setData(List<ThreeStep> data) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_three_step, null);
        ThreeStepViewHolder holder = new ThreeStepViewHolder(itemView);
        itemView.setTag(holder);
        ThreeStep threeStep = data.get(i);
        if (!TextUtils.isEmpty(threeStep.getTitle())) {
            holder.title_tv.setText(threeStep.getTitle());
        }
        if (type == 0) {
            //已填列表：填报单位、填报人、填报日期
            if (!TextUtils.isEmpty(threeStep.getFillUnit())) {
                holder.unit_tv.setText("填报单位：" + threeStep.getFillUnit());
            }
            if (!TextUtils.isEmpty(threeStep.getFillPerson())) {
                holder.status_tv.setText("填报人：" + threeStep.getFillPerson());
            }
            if (!TextUtils.isEmpty(threeStep.getFillDate())) {
                holder.time_tv.setText("填报日期：" + threeStep.getFillDate());
            }
        } else {
            //未填列表：分类、发布日期、截止日期
            if (!TextUtils.isEmpty(threeStep.getCategoryName())) {
                holder.unit_tv.setText(threeStep.getCategoryName());
            }
            if (!TextUtils.isEmpty(threeStep.getReleaseDate())) {
                holder.status_tv.setText("发布日期：" + threeStep.getReleaseDate());
            }
            if (!TextUtils.isEmpty(threeStep.getValidEndTime())) {
                holder.time_tv.setText("截止日期：" + threeStep.getValidEndTime());
            }
        }
        return itemView;
    }

    public class ThreeStepViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.unit_tv)
        TextView unit_tv;
        @BindView(R.id.status_tv)
        TextView status_tv;
        @BindView(R.id.time_tv)
        TextView time_tv;

        ThreeStepViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
