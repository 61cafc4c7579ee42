/*
 * Shows StandardQueryBean items as rows with a title and a unit. Tapping a row opens
 * StandardQuestionDetailActivity for that item. getView inflates a row, binds a
 * PartyBuildingViewHolder to it and sets both texts. It then attaches a click listener that passes
 * the item's title, unit and id as intent extras. setData swaps the list and redraws.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.StandardQuestionDetailActivity;
import com.rendavio.nmbd.bean.StandardQueryBean;

import java.util.List;

public class SingleStandardAdapter extends BaseAdapter {
    private List<StandardQueryBean> data;
    private Context context;
    private boolean isfromAdvisory;
    private boolean circleImg;

    public SingleStandardAdapter(Context context, List<StandardQueryBean> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Stores the given list reference and notifies the widget so the rows are built again from it.
     */
    public void setData(List<StandardQueryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setIsfromAdvisory(boolean isfromAdvisory) {
        this.isfromAdvisory = isfromAdvisory;
    }

    public void setCircleImg(boolean circleImg) {
        this.circleImg = circleImg;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids equal positions: index 0 has id 0, index 1 has id 1, and so on.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.item_single_standard, null);
        PartyBuildingViewHolder holder = new PartyBuildingViewHolder(view);
        view.setTag(holder);
        final StandardQueryBean standardQueryBean = data.get(i);
        // Both texts are set without an emptiness check, and a null value shows as empty text in
        // the TextView.
        holder.title_tv.setText(standardQueryBean.getTitle());
        holder.unit_tv.setText(standardQueryBean.getUnit());
        // The listener captures the item bound at this position. A click therefore sends that
        // item's values even if setData has since replaced the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StandardQuestionDetailActivity.class);
                intent.putExtra("title", standardQueryBean.getTitle());
                intent.putExtra("unit", standardQueryBean.getUnit());
                // The receiving screen reads these three extras under the keys "title", "unit" and
                // "id", so the keys must match there.
                intent.putExtra("id", standardQueryBean.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    public class PartyBuildingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.unit_tv)
        TextView unit_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        View itemView;

        PartyBuildingViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills unit_tv and title_tv through the generated binding class before
            // the row view is kept in itemView.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
