/*
 * Fills a list of meeting notices in which each row shows the sender, time, title, a level label
 * and an unread marker. Tapping a row opens the meeting detail screen unless the adapter has been
 * flagged otherwise. getView inflates a new row on every call, binds its widgets through
 * PartyBuildingViewHolder and reads the notice at that position from data. setData swaps the list
 * and asks the list view to redraw.
 */
package com.rendavio.nmbd.adapter;

import android.app.Notification;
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
import com.rendavio.nmbd.activity.MeetingDetailActivity;
import com.rendavio.nmbd.bean.MeetingNoticeInfo;

import java.util.List;

public class MeetingNoticeAdapter extends BaseAdapter {
	
	private Context context;
	private List<MeetingNoticeInfo> data;
	private boolean isfromAdvisory;// 为true时点击条目不进入详情界面
	private Notification notification;//通知器
	/**
	 * 设置是否为圆形图片
	 */
	private boolean circleImg;

	/**
	 * Keeps the caller's list reference. isfromAdvisory starts false, so rows open the detail
	 * screen until setIsfromAdvisory(true) is called.
	 */
	public MeetingNoticeAdapter(Context context, List<MeetingNoticeInfo> data){
		this.data = data;
		this.context = context;
	}
	
	public void setData(List<MeetingNoticeInfo> data){
		this.data = data;
		notifyDataSetChanged();
		if (notification != null) {
			notification.defaults = Notification.DEFAULT_ALL;
		}
	}
	
	public void setIsfromAdvisory(boolean isfromAdvisory) {
		this.isfromAdvisory = isfromAdvisory;
	}

	public void setCircleImg(boolean circleImg){
		this.circleImg = circleImg;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows, so the list view does not ask getView for any position.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated every time. Fields skipped below
		// because their value is empty therefore keep the layout's defaults, not text left from
		// another notice.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_meeting_notification, null);
		PartyBuildingViewHolder viewHolder = new PartyBuildingViewHolder(convertView);
		convertView.setTag(viewHolder);
		final MeetingNoticeInfo notice = data.get(position);
		if(!TextUtils.isEmpty(notice.getCreateUserName())){
			viewHolder.name_tv.setText(notice.getCreateUserName());
		}
		if(!TextUtils.isEmpty(notice.getCreateTimeStr())){
			viewHolder.time_tv.setText(notice.getCreateTimeStr());
		}
		// Exactly one of the three level labels is shown: "一般" uses level_tv, "重要" uses level1_tv,
		// and any other non-empty value uses level2_tv. An empty level leaves all three labels as
		// the layout sets them.
		if(!TextUtils.isEmpty(notice.getLevelStr())){
			if(notice.getLevelStr().equals("一般")){
				viewHolder.level_tv.setText(notice.getLevelStr());
				viewHolder.level_tv.setVisibility(View.VISIBLE);
				viewHolder.level1_tv.setVisibility(View.GONE);
				viewHolder.level2_tv.setVisibility(View.GONE);
			}else if(notice.getLevelStr().equals("重要")){
				viewHolder.level1_tv.setText(notice.getLevelStr());
				viewHolder.level_tv.setVisibility(View.GONE);
				viewHolder.level1_tv.setVisibility(View.VISIBLE);
				viewHolder.level2_tv.setVisibility(View.GONE);
			}else{
				viewHolder.level2_tv.setText(notice.getLevelStr());
				viewHolder.level_tv.setVisibility(View.GONE);
				viewHolder.level1_tv.setVisibility(View.GONE);
				viewHolder.level2_tv.setVisibility(View.VISIBLE);
			}
		}
		if(!TextUtils.isEmpty(notice.getTitle())){
			viewHolder.meeting_title_tv.setText(notice.getTitle());
		}
		if(!TextUtils.isEmpty(notice.getReadStatusStr())){
			// Only the value "未读" shows the marker. Any other non-empty status hides it.
			if(notice.getReadStatusStr().equals("未读")){
				viewHolder.read_status_tv.setVisibility(View.VISIBLE);
			}else{
				viewHolder.read_status_tv.setVisibility(View.GONE);
			}
		}
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isfromAdvisory is read at tap time, so changing it later also affects rows
                // already on screen.
                if (!isfromAdvisory){
                    // notice is final so the listener captures this row's item; the empty string is
                    // passed as the second argument.
                    MeetingDetailActivity.showMeetingDetail(context,"",notice.getId());
                }
            }
        });
		return convertView;
	}

	public class PartyBuildingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.time_tv)
        TextView time_tv;
		@BindView(R.id.read_status_tv)
        TextView read_status_tv;
        @BindView(R.id.meeting_title_tv)
		TextView meeting_title_tv;
		@BindView(R.id.level_tv)
		TextView level_tv;
		@BindView(R.id.level1_tv)
		TextView level1_tv;
		@BindView(R.id.level2_tv)
		TextView level2_tv;
		@BindView(R.id.fine_line)
		View fine_line;
		@BindView(R.id.bottom_line_tv)
		TextView bottom_line_tv;
		/**
		 * Holds the same root view as the superclass's itemView, which this field hides; the click
		 * listener is attached to it.
		 */
		View itemView;

        PartyBuildingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
	
}
