/*
 * Shows a list of PersonalCreditDetailInfo items in a list widget, one row per item, with creation
 * time, title, credit and period. For each row, getView inflates a layout and builds a
 * PersonalCreditViewHolder, whose fields ButterKnife fills from that row. It then copies the
 * item's non-empty strings into those fields. setData swaps in a new list and makes the widget ask
 * for its rows again.
 */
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
import com.rendavio.nmbd.bean.PersonalCreditDetailInfo;

import java.util.List;

public class PersonalCreditDetailAdapter extends BaseAdapter {
    private List<PersonalCreditDetailInfo> data;
    private Context context;

    public PersonalCreditDetailAdapter(Context context, List<PersonalCreditDetailInfo> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Stores the caller's list reference, not a copy. The notify call makes the widget query
     * getCount and getView again.
     */
    public void setData(List<PersonalCreditDetailInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception, for example while the adapter still
        // holds a null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so the row at index 2 has id 2 whatever item it holds.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every call inflates and binds a fresh row, replacing the view passed in.
        view = LayoutInflater.from(context).inflate(R.layout.item_personal_credit_detail_liest, null);
        PersonalCreditViewHolder holder = new PersonalCreditViewHolder(view);
        view.setTag(holder);
        PersonalCreditDetailInfo personalCreditDetailInfo = data.get(i);
        // A null or empty string is skipped, so that TextView keeps the text the layout gives it.
        // The same rule applies to all four fields.
        if (!TextUtils.isEmpty(personalCreditDetailInfo.getCreateTime())) {
            holder.create_time_tv.setText(personalCreditDetailInfo.getCreateTime());
        }
        if (!TextUtils.isEmpty(personalCreditDetailInfo.getTitle())) {
            holder.title_tv.setText(personalCreditDetailInfo.getTitle());
        }
        if (!TextUtils.isEmpty(personalCreditDetailInfo.getCredit())) {
            holder.credit_tv.setText(personalCreditDetailInfo.getCredit());
        }
        if (!TextUtils.isEmpty(personalCreditDetailInfo.getPeriod())) {
            holder.period_tv.setText(personalCreditDetailInfo.getPeriod());
        }
        return view;
    }

    public class PersonalCreditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.create_time_tv)
        TextView create_time_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.credit_tv)
        TextView credit_tv;
        @BindView(R.id.period_tv)
        TextView period_tv;
        View itemView;

        PersonalCreditViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the four @BindView fields through the generated binding class. If
            // the row lacks one of those ids, construction fails here.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
