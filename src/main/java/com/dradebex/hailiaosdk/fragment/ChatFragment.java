/*
 * Runs the chat screen for one contact. It shows stored message history and checks typed text
 * before sending it, optionally with the phone's last location fix, through the BeidouCallbacks
 * singleton. Card feedback, card info, incoming-message and status callbacks reload the list or
 * recheck the send queue. Location listeners are created and registered in onResume and removed in
 * onPause, which also saves the unsent draft to the recent-chat record that initData restores.
 * initData and refreshData use the views, contact and adapter that initViews assigns, so initViews
 * has to run first.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.adapter.ChatMessageAdapter;
import com.dradebex.hailiaosdk.adapter.ResendListener;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.constant.BdSignalType;
import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.constant.IOType;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.dto.CardFkxxDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.entity.RecentChat;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.InputLengthLimiter;
import com.dradebex.hailiaosdk.view.LoadingDialog;
import com.dradebex.hailiaosdk.view.MenuDialog;
import com.dradebex.hailiaosdk.view.PullRefreshListView;

import java.util.List;

/**
 * Implements ResendListener so the adapter's resend action arrives at onResend, and registers
 * itself as click listener for the unread icon, send button and mode button.
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener,
		ResendListener {
	private ImageView unreadImage;
	private ImageButton editTypeButton;
	PullRefreshListView listView;
	EditText msgEdit;
	TextView countView;
	Contact contact;
	/**
	 * Stays null until a location update is stored; sendText refuses to attach a location while it
	 * is null.
	 */
	CheckBox locationCheck = null;
	int pageSize;
	/**
	 * Set to -1 when loadMessages finds no stored messages; otherwise left unchanged here.
	 */
	long lastMessageId;
	ClipboardManager clipboard;
	ChatMessageAdapter messageAdapter;
	LocationManager locationManager;
	/**
	 * Guards checkSendQueue so a new ChatPollTask is not started while this is true; within this
	 * class only onDestroy clears it.
	 */
	boolean requesting;
	Button sendButton;
	LinearLayout rootLayout;
	private LinearLayout bottomLayout;
	private WindowManager.LayoutParams windowParams;
	RelativeLayout sendLayout;
	LoadingDialog loadingDialog;
	private MsgType msgType;
	/**
	 * Limit counted in GBK bytes, where a Chinese character takes 2 bytes and ASCII 1, so 62 bytes
	 * is 31 Chinese characters.
	 */
	private final int maxChars = 62;
	private TextView titleView;
	InputLengthLimiter textCounter;
	Location lastLocation = null;

	/**
	 * Null-safe equality: two nulls count as equal, null against non-null does not.
	 */
	private boolean isSameString(String str1, String str2) {
		if (str1 == null) {
			return str2 == null;
		}
		return str1.equals(str2);
	}

	/**
	 * 判定GPS位置的精确性
	 */
	protected boolean isBetterLocation(Location location,
			Location currentBestLocation) {
		// Checks in a fixed order: time first, then accuracy, then provider. A fix 40 s newer wins
		// whatever its accuracy. A fix 40 s older always loses. Inside the 30 s window, accuracy
		// 10 against 50 gives delta -40 and wins. A fix 5 s newer with accuracy 150 against 50
		// gives delta 100. That is less accurate but not beyond 200, so it wins only when both
		// fixes share a provider.
		if (currentBestLocation == null) {
			// A new location is always better than no location
			return true;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		// The window is 30,000 ms either way; deltas inside it fall through to the accuracy test.
		boolean isSignificantlyNewer = timeDelta > 1000 * 30;
		boolean isSignificantlyOlder = timeDelta < -1000 * 30;
		boolean isNewer = timeDelta > 0;

		// If it's been more than 30 seconds since the current location, use
		// the new location
		if (isSignificantlyNewer) {
			return true;
			// If the new location is more than 30 seconds older, it is worse
		} else if (isSignificantlyOlder) {
			return false;
		}

		// Check whether the new location fix is more or less accurate
		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
				.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and new location are from the same provider
		boolean isFromSameProvider = isSameString(location.getProvider(),
				currentBestLocation.getProvider());

		// Determine location quality using a combination of timeliness and
		// accuracy
		if (isMoreAccurate) {
			return true;
		} else if (isNewer && !isLessAccurate) {
			return true;
		} else if (isNewer && !isSignificantlyLessAccurate
				&& isFromSameProvider) {
			return true;
		}
		return false;
	}

	private LocationListener networkListener = null;

	private LocationListener gpsListener = null;

	/**
	 * Fresh instances are needed on each resume because onPause nulls both fields; two separate
	 * objects let each provider be registered and removed on its own.
	 */
	private void createLocationListeners() {
		networkListener = new ChatLocationListener(this);
		gpsListener = new ChatLocationListener(this);
	}

	@Override
	protected int getLayoutId() {
		// The layout is resolved by name at run time through ResourceHelper instead of a compiled
		// resource constant.
		return ResourceHelper.getResourceId(getActivity(), "layout",
				"hi_fragment_chat");
	}

	@Override
	protected void initViews() {
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.updateMessage("正在获取手机位置...");
		// Number of messages loadMessages requests per load.
		pageSize = 50;
		clipboard = (ClipboardManager) getActivity().getSystemService(
				Context.CLIPBOARD_SERVICE);
		// The launching intent must carry a "contact" and a "msgType" extra; with no extras at all
		// getSerializable is called on null and throws.
		Bundle bundle = getActivity().getIntent().getExtras();
		contact = (Contact) bundle.getSerializable("contact");
		msgType = (MsgType) bundle.getSerializable("msgType");
		messageAdapter = new ChatMessageAdapter(getActivity());
		messageAdapter.setListener(this);
		windowParams = getActivity().getWindow().getAttributes();
		unreadImage = (ImageView) contentView
				.findViewById(getIdResource("chat_imageview_getUnreadMessage"));
		unreadImage.setOnClickListener(this);
		listView = (PullRefreshListView) contentView
				.findViewById(getIdResource("chat_listview_chat"));
		sendButton = (Button) contentView
				.findViewById(getIdResource("chat_button_send"));
		editTypeButton = (ImageButton) contentView
				.findViewById(getIdResource("chat_imagebutton_edittype"));
		bottomLayout = (LinearLayout) contentView
				.findViewById(getIdResource("chat_lay_bottom"));
		sendLayout = (RelativeLayout) contentView
				.findViewById(getIdResource("chat_lay_Send"));
		rootLayout = (LinearLayout) contentView
				.findViewById(getIdResource("chat_lay_root"));
		countView = (TextView) contentView
				.findViewById(getIdResource("chat_textview_count"));
		// The icon shows the current send mode; any other msgType leaves the layout's default
		// background.
		if (msgType == MsgType.MSG_TOBD) {
			editTypeButton.setBackgroundResource(ResourceHelper
					.getResourceId(getActivity(), "drawable", "icon_beidou"));
		} else if (msgType == MsgType.MSG_TOSMS) {
			editTypeButton.setBackgroundResource(ResourceHelper.getResourceId(
					getActivity(), "drawable", "icon_sms"));
		} else if (msgType == MsgType.MSG_TOMOB) {
			editTypeButton.setBackgroundResource(ResourceHelper.getResourceId(
					getActivity(), "drawable", "icon_wechat"));
		}
		else if(msgType==MsgType.MSG_TOSYSTEM){
			editTypeButton.setBackgroundResource(ResourceHelper.getResourceId(
					getActivity(), "drawable", "icon_system"));
		}
		editTypeButton.setOnClickListener(this);
		// System mode cannot be switched, which matches onClick's cycle covering only the other
		// three modes.
		editTypeButton.setEnabled(msgType!=MsgType.MSG_TOSYSTEM);
		titleView = (TextView) contentView
				.findViewById(getIdResource("chat_textview_title"));
		titleView.setText(contact.getName());
		msgEdit = (EditText) contentView
				.findViewById(getIdResource("chat_edittext_msg"));
		sendButton.setOnClickListener(this);
		updateHint();
		locationCheck = (CheckBox) contentView
				.findViewById(getIdResource("chat_button_location"));
		// Binds the live counter to the same 62-byte limit that sendText enforces.
		textCounter = new InputLengthLimiter();
		textCounter.attach(countView, maxChars, msgEdit);
	}

	private void updateHint() {
		if (msgType == MsgType.MSG_TOMOB)
			msgEdit.setHint("发送消息至对方微信");
		else if (msgType == MsgType.MSG_TOBD)
			msgEdit.setHint("发送消息至对方海聊终端");
		else if (msgType == MsgType.MSG_TOSMS)
			msgEdit.setHint("发送消息至对方手机短信");
		else if (msgType == MsgType.MSG_TOSYSTEM)
			msgEdit.setHint("发送消息至海聊团队");

	}

	/**
	 * 加载列表数据
	 */
	final void loadMessages() {
		// Fetches up to pageSize messages for the contact's phone; on an empty or null result the
		// adapter keeps whatever it already showed.
		List<UserMessage> list = UserMessageDao.getInstance().getUserMessages(
				pageSize, contact.getPhone());
		if (list == null || list.isEmpty())
			lastMessageId = -1;
		else {
			messageAdapter.setMessages(list);
		}
	}

	/**
	 * Stamps send and creation time, owner, OUT direction and QUEUE status, then saves. The
	 * instance returned by the DAO is the one shown, recorded in recent chats and handed to
	 * BeidouCallbacks.
	 */
	private void sendMessage(UserMessage message) {
		message.setSendTime(CommonUtils2.formatDate(null, null));
		message.setCreatedTime(CommonUtils2.formatDate(null, null));
		message.setAdmin(MainApp.getInstance().getUserphone());
		message.setIoType(IOType.OUT);
		message.setDataStatusType(DataStatusType.QUEUE);
		UserMessage newMessage = UserMessageDao.getInstance().saveUserMessage(
				message);
		messageAdapter.addMessage(newMessage);
		messageAdapter.notifyDataSetChanged();
		// Jumping to getCount moves the list to its end at once; delayScrollToBottom then
		// schedules a TimeoutFailTask for this message id.
		listView.setSelection(messageAdapter.getCount());
		delayScrollToBottom(newMessage.getMsgId());
		MainApp.getInstance().updateRecentChatTable(newMessage);
		BeidouCallbacks.getInstance().sendUserMessage(newMessage);
	}

	private void sendText() {
		try {
			String text = msgEdit.getText().toString();
			// Length is checked before emptiness. "hello" is 5 bytes and passes; 32 Chinese
			// characters are 64 bytes and are rejected.
			if (text.getBytes("GBK").length > maxChars) {
				Toast.makeText(getActivity(), "内容不能超过62个字符（31个汉字）哦", Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (text.equals("")) {
				Toast.makeText(getActivity(), "说点什么呢?", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// A BAD signal stops the send. A WEAK signal only warns, and the message still goes
			// out.
			if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD) {
				Toast.makeText(getActivity(),
						"当前北斗网络信号太弱，无法发送消息，建议将海聊终端移动到空旷向南的地方。",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_WEAK) 
			{
				Toast.makeText(getActivity(),
						"当前北斗网络信号较弱，建议将海聊终端移动到空旷向南的地方。",
						Toast.LENGTH_SHORT).show();
			}
			if (text == null || text.equals(""))
				throw new Exception("消息不能为空");
			UserMessage message = new UserMessage();
			message.setContent(text);
			message.setChatTo(contact.getPhone());
			message.setMsgType(msgType);
			message.setCountryCode(contact.getCountryCode());
			// The message id comes from the app-wide auto-increment counter, not from the DAO.
			message.setMsgId(MainApp.getAutoIncreaseMsgID());

			// Stored as the string "true" or "false", which showMessageMenu later compares with
			// equals("true").
			String sendLocation = "false";
			if (locationCheck.isChecked()) {
				// With the location box checked the text limit drops from 62 to 48 GBK bytes, so
				// 24 Chinese characters; with no location fix yet the send is stopped with a toast.
				if (text.getBytes("GBK").length > 48) {
					Toast.makeText(getActivity(),
							"您选择了发送位置，短信内容不能超过48个字符（24个汉字）",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (lastLocation == null) {
					showToast("尚未获取到手机位置，请稍后再试");
					return;
				}
				sendLocation = "true";
				// Copies the fix's bearing into the message's direction along with latitude,
				// longitude, altitude and speed.
				message.setLatitude(lastLocation.getLatitude());
				message.setLongitude(lastLocation.getLongitude());
				message.setAltitude(lastLocation.getAltitude());
				message.setDirection(lastLocation.getBearing());
				message.setSpeed(lastLocation.getSpeed());
			}
			message.setSendLocation(sendLocation);

			sendMessage(message);
			// The input is cleared only after a send; every validation return above leaves the
			// draft in place.
			msgEdit.setText(null);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "出现异常", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * If Bluetooth is offline, the button shows 离线, is disabled and no poll starts. If a wait is
	 * pending, the button is disabled and shows the remaining seconds, for example "12". In both
	 * of the other cases a ChatPollTask is started on the thread pool.
	 */
	private void checkSendQueue() {
		if (requesting)
			return;
		else if (!MainApp.getInstance().bleOnline) {
			sendButton.setText("离线");
			sendButton.setEnabled(false);
			return;
		}
		if (MainApp.getInstance().sentWaitSec > 0) {
			sendButton.setEnabled(false);
			sendButton.setText(String.valueOf(MainApp.getInstance().sentWaitSec));
		}
		// Set before the task starts so later calls from onCardInfo or refreshData return early
		// instead of starting a second poll.
		requesting = true;
		new ChatPollTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	/**
	 * Handler created with this fragment for location-related messages.
	 */
	Handler locationHandler = new ChatLocationHandler(this);

	/**
	 * Spins the unread icon two full turns, 720 degrees, over one second as feedback for the
	 * unread-message request.
	 */
	private void rotateUnreadIcon() {
		Animation rotateAnimation = new RotateAnimation(0f, 720f,
				Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
		rotateAnimation.setDuration(1000);
		unreadImage.startAnimation(rotateAnimation);
	}

	@Override
	public void onClick(View v) {

		// Independent ifs compare the clicked view's id with each known control; only one will
		// match a single click.
		if (v.getId() == unreadImage.getId()) {
			MainApp.getInstance().getUnReadMessage();
			rotateUnreadIcon();
		}
		if (v.getId() == sendButton.getId()) {
			sendText();
		}
		if (v.getId() == editTypeButton.getId()) {

			// The mode cycles MOB to BD to SMS and back to MOB, updating the hint and icon each
			// time; SYSTEM has no branch and is left unchanged.
			if (msgType == MsgType.MSG_TOMOB) {
				msgType = MsgType.MSG_TOBD;
				MainApp.getInstance().showMsg("当前模式为发送信息至对方海聊盒子");
				msgEdit.setHint("发送信息至对方海聊盒子");
				editTypeButton.setBackgroundResource(ResourceHelper
						.getResourceId(getActivity(), "drawable", "icon_beidou"));
			} else if (msgType == MsgType.MSG_TOBD) {
				msgType = MsgType.MSG_TOSMS;
				MainApp.getInstance().showMsg("当前模式为发送信息至对方手机短信");
				msgEdit.setHint("发送信息至对方手机短信");
				editTypeButton.setBackgroundResource(ResourceHelper
						.getResourceId(getActivity(), "drawable", "icon_sms"));
			} else if (msgType == MsgType.MSG_TOSMS) {
				msgType = MsgType.MSG_TOMOB;
				MainApp.getInstance().showMsg("当前模式为发送信息至对方微信");
				msgEdit.setHint("发送信息至对方微信");
				editTypeButton.setBackgroundResource(ResourceHelper
						.getResourceId(getActivity(), "drawable", "icon_wechat"));
			}
		}

	}

	public void delayScrollToBottom(int msgId) {
		// Posts TimeoutFailTask on the inherited handler 3.8 seconds later, carrying the message
		// id.
		handler.postDelayed(new TimeoutFailTask(this, msgId), 3800);
	}

	@Override
	public void onResend(long id, int position) {
		// Resends only when the app-wide wait has reached 0. The stored record and its list row
		// are removed and sendMessage saves the message again with fresh times and QUEUE status.
		// It keeps the original msgId. Failures are only printed.
		if (MainApp.getInstance().sentWaitSec == 0) {
			UserMessage msg = UserMessageDao.getInstance().getUserMessageById(
					id);
			try {
				UserMessageDao.getInstance().deleteUserMessage(msg);
				messageAdapter.removeMessage(position);
				messageAdapter.notifyDataSetChanged();
				sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showToast("发送频度未到，请等待" + MainApp.getInstance().sentWaitSec + "秒");
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	void showMessageMenu(int index) {
		// Converts the long-clicked row index to an adapter position by subtracting one, so row 1
		// maps to message 0.
		final int position = index - 1;
		final UserMessage message = messageAdapter.getMessage(position);
		final MenuDialog dialog;
		// A SUCCESS message offers copy and delete, plus "view location" third when a location was
		// sent. Any other status adds "resend" third, and "view location" moves to the fourth
		// button.
		if (message.getDataStatusType() == DataStatusType.SUCCESS) {
			if (message.getSendLocation().equals("true")) {
				dialog = new MenuDialog(getActivity(),
						"复制消息", "删除消息", "查看位置", null);
				dialog.show();
				dialog.thirdButton.setOnClickListener(new MapNavigateListener(
						this, message, position, dialog));
			}

			else {
				dialog = new MenuDialog(getActivity(),
						"复制消息", "删除消息", null, null);
				dialog.show();
			}
		} else {
			if (message.getSendLocation().equals("true")) {
				dialog = new MenuDialog(getActivity(), "复制消息",
						"删除消息", "重新发送", "查看位置");
				dialog.show();
				dialog.fourthButton
						.setOnClickListener(new MapNavigateCopyListener(this,
								message, position, dialog));
				dialog.thirdButton
						.setOnClickListener(new ResendClickListener2(this,
								message, position, dialog));
			} else {
				dialog = new MenuDialog(getActivity(), "复制消息",
						"删除消息", "重新发送", null);
				dialog.show();
				dialog.thirdButton.setOnClickListener(new ResendClickListener(
						this, message, position, dialog));
			}
		}
		// Copy and delete are wired the same way in all four menu layouts.
		dialog.firstButton
				.setOnClickListener(new CopyClickListener(this, position,
						dialog));
		dialog.secondButton
				.setOnClickListener(new DeleteMessageListener(this, position, message,
						dialog));

	}

	@Override
	public void onCardFeedback(CardFkxxDto dto) {
		// loadMessages runs on whichever thread delivers the callback; only the list refresh and
		// scroll are posted to the UI thread.
		loadMessages();
		getActivity().runOnUiThread(new RefreshListScrollTask(this));
	}

	@Override
	public void onCardInfo(CardZdxxDto dto) {
		// Card info is used as the trigger to recheck whether sending is allowed.
		checkSendQueue();
	}

	@Override
	public void onUserMessage(UserMessage msg) {
		loadMessages();
		getActivity().runOnUiThread(new RefreshListTask(this));
	}

	/**
	 * Reloads after a status change and scrolls the list to the bottom on the UI thread.
	 */
	public void onMessageStatusChanged(UserMessage msg) {
		loadMessages();
		getActivity().runOnUiThread(new ChatScrollToBottom(this));
	}

	@Override
	protected void initData() {
		// Only the manager is obtained here; listeners are registered in onResume.
		locationManager = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);
		listView.setAdapter(messageAdapter);
		// ALWAYS_SCROLL keeps the list pinned to the newest message whenever the data changes.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setOnItemLongClickListener(new ChatItemLongClickListener(this));
		listView.setOnTouchListener(new ChatTouchListener(this));
		listView.setonRefreshListener(new ChatRefreshCallback(this));
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardVisibilityListener(this));
		locationCheck.setOnCheckedChangeListener(new GpsToggleListener(this));
		loadingDialog.setOnKeyListener(new ChatDialogKeyListener(this));

		// Restores the draft that onPause saved in the recent-chat record, or empties the input
		// when none exists.
		RecentChat recentChat = RecentChatDao.getInstance()
				.getRencentChatByChatTo(contact.getPhone());
		if (recentChat == null || recentChat.getScript() == null
				|| recentChat.getScript().equals("")) {
			msgEdit.setText("");
		} else {
			msgEdit.setText(recentChat.getScript());
		}

	}

	public void delayRefreshCheck(int msgID) {
		// Posts SentTimeoutTask 30 seconds later for the given message id.
		handler.postDelayed(new SentTimeoutTask(this, msgID), 30000);
	}

	@Override
	public void refreshData() {
		// Publishes this contact as the app-wide current chat partner.
		MainApp.currentChatTo = contact.getPhone();
		// 清除未读消息显示与数据
		RecentChat rencentChat = RecentChatDao.getInstance()
				.getRencentChatByChatTo(contact.getPhone());
		// The unread count is written back only when it is above zero, so an already-read chat
		// causes no update.
		if (rencentChat != null && rencentChat.getUnReadCount() > 0) {
			rencentChat.setUnReadCount(0);
			RecentChatDao.getInstance().updateRecentChat(rencentChat);
		}
		loadMessages();
		getActivity().runOnUiThread(new ChatAdapterRefresher(this));
		// Rechecks the send queue after every refresh so the send button reflects the current wait
		// and connection state.
		checkSendQueue();
	}

	@Override
	public void onDestroy() {
		// Clears the poll guard so a new poll can start if checkSendQueue is called again.
		requesting = false;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Stops both providers before nulling the listeners; onResume creates new ones.
		locationManager.removeUpdates(networkListener);
		locationManager.removeUpdates(gpsListener);
		networkListener = null;
		gpsListener = null;
		String script = msgEdit.getText().toString().trim();
		RecentChat recentChat = RecentChatDao.getInstance()
				.getRencentChatByChatTo(contact.getPhone());
		// A new recent-chat record is created only for a non-empty trimmed draft. An existing
		// record is always updated, so clearing the input also clears its saved script, and the
		// current msgType is stored with it.
		if (recentChat == null) {
			if (script != null && !script.isEmpty()) {
				recentChat = new RecentChat();
				recentChat.setScript(script);
				recentChat.setAdmin(MainApp.getInstance().getUserphone());
				recentChat.setMsgType(msgType);
				recentChat.setChatTo(contact.getPhone());
				recentChat.setName(contact.getName());
				recentChat.setLastUpdateTime(CommonUtils2.formatDate(null, null));
				recentChat.setUnReadCount(0);
				recentChat.setLastContent("");
				RecentChatDao.getInstance().saveRecentChat(recentChat);
			}
		} else {
			recentChat.setMsgType(msgType);
			recentChat.setScript(script);
			recentChat.setAdmin(MainApp.getInstance().getUserphone());
			RecentChatDao.getInstance().updateRecentChat(recentChat);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers only the providers that are enabled, each with at least 60 seconds and 5
		// metres between updates.
		createLocationListeners();
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 60000, 5, networkListener);
		}
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					60000, 5, gpsListener);
		}
	}
}
