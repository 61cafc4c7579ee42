/*
 * Lists credit-ranking entries, showing each person's rank, name, area, total credit and total
 * period, and marks the row of the signed-in user. getView inflates a fresh row and binds it
 * through PersonalCreditViewHolder. It fills either the plain widget set or the _1 set, depending
 * on whether the entry's id matches the id from LoginInfoUtils. Tapping any row opens
 * PersonalCreditDetailActivity for that entry.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.PersonalCreditDetailActivity;
import com.rendavio.nmbd.bean.PersonalCreditInfo;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.List;

public class PersonalCreditAdapter extends BaseAdapter {

	private Context context;
	private List<PersonalCreditInfo> data;
	/**
	 * One instance per adapter, asked for the signed-in user's id on every getView call.
	 */
	private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();// 登录信息的工具类

	public PersonalCreditAdapter(Context context, List<PersonalCreditInfo> data){
		this.data = data;
		this.context = context;
	}

	/**
	 * Replaces the held list and asks the list view to redraw. A null list then shows as zero rows
	 * through getCount.
	 */
	public void setData(List<PersonalCreditInfo> data){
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so fields skipped for
		// empty values show the layout's defaults.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_credit_liest, null);
		PersonalCreditViewHolder viewHolder = new PersonalCreditViewHolder(convertView);
		convertView.setTag(viewHolder);
		final PersonalCreditInfo credit = data.get(position);
			// 判断是否是当前登录用户的积分排名，需要突出显示
			if ((loginInfoUtils.getUserId()).equals(credit.getId())) {
				// Current user's row: layout_1 is shown and layout is hidden, so only one set is
				// visible. getUserId() must not return null, because equals is called on it.
				viewHolder.layout_1.setVisibility(View.VISIBLE);
				viewHolder.layout.setVisibility(View.GONE);
				// The rank is position plus one, so the entry at position 0 shows 1. The list must
				// therefore already be in ranking order.
				viewHolder.rank_tv_1.setText(String.valueOf(position + 1));
				if (!TextUtils.isEmpty(credit.getName())) {
					viewHolder.name_tv_1.setText(credit.getName());
				}
				if (!TextUtils.isEmpty(credit.getAreaName())) {
					viewHolder.area_name_tv_1.setText(credit.getAreaName());
				}
				if (!TextUtils.isEmpty(credit.getTotalCredit())) {
					viewHolder.total_credit_tv_1.setText(credit.getTotalCredit());
				}
				if (!TextUtils.isEmpty(credit.getTotalPeriod())) {
					viewHolder.total_period_tv_1.setText(credit.getTotalPeriod());
				}
			} else {
				viewHolder.layout_1.setVisibility(View.GONE);
				viewHolder.layout.setVisibility(View.VISIBLE);
				viewHolder.rank_tv.setText(String.valueOf(position + 1));
				if (!TextUtils.isEmpty(credit.getName())) {
					viewHolder.name_tv.setText(credit.getName());
				}
				if (!TextUtils.isEmpty(credit.getAreaName())) {
					viewHolder.area_name_tv.setText(credit.getAreaName());
				}
				if (!TextUtils.isEmpty(credit.getTotalCredit())) {
					viewHolder.total_credit_tv.setText(credit.getTotalCredit());
				}
				if (!TextUtils.isEmpty(credit.getTotalPeriod())) {
					viewHolder.total_period_tv.setText(credit.getTotalPeriod());
				}
			}
			// Set in both branches. credit is final, so each row's listener opens its own entry,
			// whose id is passed under the "userId" extra.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到个人积分的详情界面
					Intent intent = new Intent(context, PersonalCreditDetailActivity.class);
					intent.putExtra("userId", credit.getId());
					context.startActivity(intent);
				}
			});
		return convertView;
	}


	public class PersonalCreditViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.layout)
		LinearLayout layout;
		@BindView(R.id.rank_tv)
		TextView rank_tv;
		@BindView(R.id.name_tv)
		TextView name_tv;
		@BindView(R.id.area_name_tv)
		TextView area_name_tv;
		@BindView(R.id.total_credit_tv)
		TextView total_credit_tv;
		@BindView(R.id.total_period_tv)
		TextView total_period_tv;
		@BindView(R.id.layout_1)
		LinearLayout layout_1;
		@BindView(R.id.rank_tv_1)
		TextView rank_tv_1;
		@BindView(R.id.name_tv_1)
		TextView name_tv_1;
		@BindView(R.id.area_name_tv_1)
		TextView area_name_tv_1;
		@BindView(R.id.total_credit_tv_1)
		TextView total_credit_tv_1;
		@BindView(R.id.total_period_tv_1)
		TextView total_period_tv_1;
		/**
		 * Hides the superclass field of the same name but is set to the same root view; the click
		 * listener is attached to it.
		 */
		View itemView;

		PersonalCreditViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemView = view;
		}
	}

}
