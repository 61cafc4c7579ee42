/*
 * Shows the recent-chat list with tab buttons, a title button and an unread-message icon.
 * refreshRecentChats loads chats from RecentChatDao into RecentChatAdapter and posts
 * AdapterRefreshRunnable to the UI thread. It runs on every resume and on each incoming user
 * message. onResume also starts SignalStatusTask on the shared thread pool, guarded by the static
 * loading flag, which this file sets before starting the task and clears in onDestroy. Tab,
 * title-button and list clicks either start activities through ActionParams intent actions or are
 * handled by separate listener classes that hold this fragment.
 */
package com.dradebex.hailiaosdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.adapter.RecentChatAdapter;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.view.ConfigDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话列表
 *
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

	private ListView recentChatListView;

	private RadioButton chatTab;
	private RadioButton userTab;
	private RadioButton settingTab;
	RecentChatAdapter recentChatAdapter;
	ConfigDialog dialog;

	protected TextView titleText;
	Button titleButton;
	private ImageView unreadImage;
	
	boolean isRotating = false;
	boolean pendingRefresh = false;
	private boolean isTabSelected =false;
	private boolean isDataLoaded =false;
	/**
	 * Static, so the guard is shared by all instances of this fragment rather than held per
	 * instance.
	 */
	static boolean loading;
	
	private void loadRecentChatsIfNeeded()
	{

		// Returns early while the flag is set, so a repeated resume does not start a second
		// SignalStatusTask until the flag is cleared.
		if(loading)
			return ;

		loading = true;
		SignalStatusTask signalTask = new SignalStatusTask(this);
		// Runs on THREAD_POOL_EXECUTOR so it can overlap other AsyncTasks instead of waiting on
		// the default serial executor.
		signalTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}


	private void startUnreadAnimation()
	{
		// Two full turns, from 0 to 720 degrees, around the view's centre (0.5 of its own width
		// and height), over 1000 ms.
		RotateAnimation rotate=new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF,0.5f,
				Animation.RELATIVE_TO_SELF,0.5f);

		rotate.setDuration(1000);
		unreadImage.startAnimation(rotate);
	}
	
	@Override
	protected int getLayoutId() {
		return ResourceHelper.getResourceId(getActivity(), "layout", "hi_fragment_message");
	}

	@Override
	public void onUserMessage(UserMessage userMessage) {
		this.refreshRecentChats();
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {
		recentChatListView = (ListView) contentView.findViewById(getIdResource("msglist_listview_recent_chat"));

		titleText = (TextView) contentView.findViewById(getIdResource("msglist_title_text"));//加载控件
        unreadImage= (ImageView) contentView.findViewById(getIdResource("msglist_img_getUnreadMessage"));
        titleButton= (Button) contentView.findViewById(getIdResource("msglist_title_btn"));

        chatTab = (RadioButton) this.contentView.findViewById(getIdResource("maintab_ridio_chat"));
        settingTab = (RadioButton) this.contentView.findViewById(getIdResource("maintab_ridio_setting"));
        userTab = (RadioButton) this.contentView.findViewById(getIdResource("maintab_ridio_user"));

        userTab.setOnClickListener(this);
        settingTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);

        titleButton.setOnClickListener(this);

		unreadImage.setOnClickListener(this);

	}

	
	@Override
	public void onUserMessageSaved(UserMessage userMessage){

	}
	@Override
    public void onInfoMessage(String phoneNum)
	{
		// If the reported number differs from the stored user phone, the stored phone is bound
		// again.
		if (!MainApp.getInstance().getUserphone().equals(phoneNum))
		{
			BeidouCallbacks.getInstance().bindPhone(MainApp.getInstance().getUserphone());
		}
	}
	@Override
	protected void initData() {
        //-------------------------最近聊天begin----------------------------

			recentChatListView.setOnItemLongClickListener(new MessageClearLongClickListener(this));

        // The adapter is created here, and refreshRecentChats dereferences it, so initData must
        // run before any refresh.
        recentChatAdapter = new RecentChatAdapter(getActivity());
        recentChatListView.setAdapter(recentChatAdapter);
        recentChatListView.setOnTouchListener(new FragmentTouchListener(this));
        recentChatListView.setOnItemClickListener(new RecentChatItemClickListener(this));

	}

    @Override
	public void refreshData(){

	}
	
	//刷新最近聊天列表
	public void refreshRecentChats(){
		List recentChatList = RecentChatDao.getInstance().getRecentChats();
		// A null or empty result is replaced with a new empty list, so the adapter is never given
		// null.
		if(recentChatList == null || recentChatList.isEmpty()){
			recentChatList = new ArrayList();
		}
		// setChats runs on the caller's thread, and only the refresh step is posted to the UI
		// thread.
		recentChatAdapter.setChats(recentChatList);
		getActivity().runOnUiThread(new AdapterRefreshRunnable(this));
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
    	// Each id is tested separately; unread, title and three tab clicks each have their own
    	// branch.
    	if (v.getId() == unreadImage.getId()) {
			//获取未读消息
			MainApp.getInstance().getUnReadMessage();
			startUnreadAnimation();
		}
        if(v.getId()==titleButton.getId()){
				Intent intent = new Intent();
				intent.setAction(ActionParams.CONNECTFRAGMENT);
				startActivity(intent);
		}
    	if (v.getId() ==chatTab.getId()) {
			Intent intent = new Intent();
			intent.setAction(ActionParams.NEWMESSAGEFRAGENT);
			startActivity(intent);
		}
    	if (v.getId() ==settingTab.getId()) {
			Intent intent = new Intent();
			intent.setAction(ActionParams.SETTINGFRAGMENT);
			startActivity(intent);
		}
    	if (v.getId() ==userTab.getId()) {
    		Intent intent = new Intent();
			intent.setAction(ActionParams.LOGINFRAGMENT);
			startActivity(intent);
		}
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		// Clears the shared guard so a later instance can start the signal task again.
		loading = false;

    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is refreshed before the guarded signal task is started.
        refreshRecentChats();
		loadRecentChatsIfNeeded();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    }
