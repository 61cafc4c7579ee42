/*
 * Settings screen that shows account, card and device status read from the MainApp singleton.
 * initViews binds the text and signal widgets, and initData attaches the click and touch
 * listeners. onResume calls refreshData, which fills every field and then starts a card-info
 * request if the device is online and no request is already running. onCardInfo stores the battery
 * percentage and posts UpdateSignalIconsRunnable to the UI thread.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.entity.UserMessage;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

	TextView idText, cardKindText, stateText, usernameText, balanceText,
			powerText, nameText,messageSyncText,sosText,locationCommitText, timeText;
	ViewGroup messageSyncLayout,locationCommitLayout;
	ImageView signal1Image, signal2Image, signal3Image;

	/**
	 * Shown as the power text while online. It starts as the loading label and is replaced by the
	 * percentage from onCardInfo.
	 */
	String powerStatus = "正在读取";
	private String noValue = "无";
	private ScrollView scrollView;

	@Override
	protected int getLayoutId() {
		return ResourceHelper.getResourceId(getActivity(), "layout",
				"hi_fragment_setting");
	}

	@Override
	protected void initViews() {

		messageSyncLayout = (ViewGroup)contentView.findViewById(getIdResource("setting_lay_messageSYNC"));
		locationCommitLayout = (ViewGroup)contentView.findViewById(getIdResource("setting_lay_locationCommit"));
		usernameText = ((TextView) contentView
				.findViewById(getIdResource("setting_tv_username")));
		timeText = ((TextView) contentView.findViewById(getIdResource("setting_tv_time")));
		idText = ((TextView) contentView.findViewById(getIdResource("setting_tv_id")));
		cardKindText = ((TextView) contentView
				.findViewById(getIdResource("setting_tv_cardkind")));
		stateText = ((TextView) contentView
				.findViewById(getIdResource("setting_tv_state")));
		balanceText = ((TextView) contentView
				.findViewById(getIdResource("setting_tv_balance")));
		powerText = (TextView) contentView
				.findViewById(getIdResource("setting_textview_power"));
		signal1Image = ((ImageView) contentView
				.findViewById(getIdResource("setting_imageview_signal1")));
		signal2Image = ((ImageView) contentView
				.findViewById(getIdResource("setting_imageview_signal2")));
		signal3Image = ((ImageView) contentView
				.findViewById(getIdResource("setting_imageview_signal3")));
		nameText = (TextView) contentView
				.findViewById(getIdResource("setting_textview_name"));
		messageSyncText =  (TextView) contentView
				.findViewById(getIdResource("setting_textview_messageSYNC")); 
		locationCommitText =  (TextView) contentView
				.findViewById(getIdResource("setting_textview_locationCommit"));
		sosText =  (TextView) contentView
				.findViewById(getIdResource("setting_textview_sos"));
		scrollView =  (ScrollView)contentView
				.findViewById(getIdResource("setting_scrollview"));
	}

	@Override
	protected void initData() {
		int level0 = ResourceHelper.getResourceId(getActivity(), "drawable", "signal_bad0");
		int level0g = ResourceHelper.getResourceId(getActivity(), "drawable", "signal_good0"); 
		messageSyncLayout.setOnClickListener(this);
		locationCommitLayout.setOnClickListener(this);
		scrollView.setOnTouchListener(new SettingTouchListener(this));
		contentView.findViewById(getIdResource("setting_layout_name"))
				.setOnClickListener(this);
		contentView.findViewById(getIdResource("setting_layout_sos"))
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click on the SOS row opens the SOS editor through an intent action.
		if (v.getId() ==getIdResource("setting_layout_sos")) {
			Intent intent = new Intent();
			intent.setAction(ActionParams.EDITSOSFRAGMENT);
			startActivity(intent);
		}
	}

	@Override
	public void refreshData() {
		// Unset SOS and user names show the not-set label instead of null.
		sosText.setText(MainApp.getInstance().getSosName() == null ? "未设置" : MainApp.getInstance().getSosName());
		nameText.setText(MainApp.getInstance().getName() == null ? "未设置" : MainApp.getInstance().getName());
		
		usernameText.setText(MainApp.getInstance().getUserphone());
		balanceText.setText("¥" + MainApp.getInstance().getBalance());
		idText.setText(MainApp.getInstance().userCardNumber);

		// When offline, the state text takes the spinner colour and the offline label, and power
		// shows the no-value label. When online, stateText is left unchanged and power shows
		// powerStatus.
		if (!MainApp.getInstance().bleOnline) {
			stateText
					.setTextColor(getResources()
							.getColor(
									ResourceHelper.getResourceId(getActivity(), "color",
											"spinner_text_color")));
			stateText.setText("离线");
			powerText.setText(noValue);
		} else {
			powerText.setText(powerStatus);
		}
		// Card kind shows the type label followed by the send frequency in seconds in brackets;
		// for example, a frequency of 60 ends in "(60s)". With no card type the text is empty.
		cardKindText
				.setText(MainApp.getInstance().cardType == null ? "" : MainApp
						.getInstance().cardType.str()
						+ "("
						+ MainApp.getInstance().sendFreq
						+ "s)");
		int bad0 = ResourceHelper.getResourceId(getActivity(), "drawable", "signal_bad0");
		int good0 = ResourceHelper.getResourceId(getActivity(), "drawable",
				"signal_good0"); 
		// Each icon is chosen by adding its level to the id of signal_bad0 or signal_good0, so the
		// level drawables need consecutive ids. If all three levels are below 4, the bad set is
		// used; for example, levels 2, 1, 3 give bad0+2, bad0+1 and bad0+3. If any level is 4 or
		// more, all three icons use the good set.
		if (MainApp.getInstance().gl1 < 4
				&& MainApp.getInstance().gl2 < 4
				&& MainApp.getInstance().gl3 < 4) {
			signal1Image.setImageResource(bad0
					+ MainApp.getInstance().gl1);
			signal2Image.setImageResource(bad0
					+ MainApp.getInstance().gl2);
			signal3Image.setImageResource(bad0
					+ MainApp.getInstance().gl3);
		} else {
			signal1Image.setImageResource(good0
					+ MainApp.getInstance().gl1);
			signal2Image.setImageResource(good0
					+ MainApp.getInstance().gl2);
			signal3Image.setImageResource(good0
					+ MainApp.getInstance().gl3);
		}
		
		// The sync frequency is in seconds: 300, 600, 900 and 1800 map to the 5, 10, 15 and 30
		// minute labels. 0 means automatic sync is off, and any other value shows the not-chosen
		// label.
		if(MainApp.getInstance().getGetUnreadMsgFreq() == 300){
			messageSyncText.setText("5分钟");
		} else  if(MainApp.getInstance().getGetUnreadMsgFreq() == 600){
			messageSyncText.setText("10分钟");
		}  else if(MainApp.getInstance().getGetUnreadMsgFreq() == 900){
			messageSyncText.setText("15分钟");
		} else if(MainApp.getInstance().getGetUnreadMsgFreq() == 1800){
			messageSyncText.setText("30分钟");
		} else if(MainApp.getInstance().getGetUnreadMsgFreq() == 0){
			messageSyncText.setText("禁止自动同步消息");
		} else {
			messageSyncText.setText("未选择");
		}
		
		// The same seconds-to-label mapping applies to location reporting, where 0 means automatic
		// reporting is off.
		if(MainApp.getInstance().getLocationCommitFreq() == 300){
			locationCommitText.setText("5分钟");
		} else  if(MainApp.getInstance().getLocationCommitFreq() == 600){
			locationCommitText.setText("10分钟");
		}  else if(MainApp.getInstance().getLocationCommitFreq() == 900){
			locationCommitText.setText("15分钟");
		} else if(MainApp.getInstance().getLocationCommitFreq() == 1800){
			locationCommitText.setText("30分钟");
		} else if(MainApp.getInstance().getLocationCommitFreq() == 0){
			locationCommitText.setText("关闭自动上报");
		} else {
			locationCommitText.setText("未选择");
		}
		
		requestCardInfo();
	}

	/**
	 * Static, so a single flag is shared by all SettingFragment instances. While it is true no
	 * further card-info task starts, and onDestroy clears it.
	 */
	static boolean fetching = false;

	/**
	 * The flag is set before the task starts, so another refreshData during the request does not
	 * launch a second task. When offline nothing happens and the flag is left as it was.
	 */
	private void requestCardInfo() {
		if (!fetching && MainApp.getInstance().bleOnline) {
			fetching = true;
			new BusyStatusTask(this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		}
	}

	@Override
	public void onCardInfo(CardZdxxDto zdxxDto) {
		// The battery level is kept as text such as "85%", which refreshData shows while the
		// device is online.
		powerStatus = zdxxDto.getkWh() + "%";
		getActivity().runOnUiThread(new UpdateSignalIconsRunnable(this));
	}

	@Override
	public void onUserMessageSaved(UserMessage msg) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fetching = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshData();
	}
}
