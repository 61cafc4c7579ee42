/*
 * Screen for composing a message to a card number and sending it over the Beidou link, optionally
 * with the phone's current location. initViews binds the widgets, then initData wires the
 * listeners and the 62-byte input limiter. onResume starts network and GPS location updates and
 * refills the number field, and onPause stops those updates. A send checks the number, text length
 * and signal, builds a UserMessage for a stored or newly saved contact, queues it through
 * BeidouCallbacks and saves it. Card callbacks do the rest: feedback starts the wait timer and
 * shows the waiting dialog, the saved-message callback clears the input, and card info refreshes
 * the send button.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.adapter.ChatMessageAdapter;
import com.dradebex.hailiaosdk.adapter.ResendListener;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.constant.BdSignalType;
import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.constant.IOType;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.dto.CardFkxxDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.InputLengthLimiter;
import com.dradebex.hailiaosdk.view.LoadingDialog;

public class NewMessageFragment extends BaseFragment implements View.OnClickListener, ResendListener {

	private ImageButton editTypeButton;
	private MsgType msgType;

	private ChatMessageAdapter adapter;
	RelativeLayout sendLayout;
	EditText msgEdit;
	TextView countText;
	Button sendButton;
	LinearLayout rootLayout;
	/**
	 * sending guards refreshSendButton: once it is true, later refreshes do nothing until it is
	 * cleared, and onDestroy here resets it.
	 */
	boolean sending = false, pending = false;
	LoadingDialog locationDialog, sendingDialog;
	InputLengthLimiter textLimitWatcher;
	CheckBox locationCheck = null;
	LocationManager locationManager;
	Location lastLocation = null;
	Handler locationHandler = new LocationHandler(this);
	private LocationListener networkListener = null;
	private LocationListener gpsListener = null;

	@Override
	protected int getLayoutId() {
		return ResourceHelper.getResourceId(getActivity(), "layout", "hi_fragment_newmessage");
	}

	@Override
	protected void initViews() {
		cardNumberEdit = (EditText) contentView.findViewById(getIdResource("rdmessage_edittext_toCardNumber"));
		contentView.findViewById(getIdResource("layout_contact")).setOnClickListener(this);
		msgEdit = (EditText) contentView.findViewById(getIdResource("chat_edittext_msg"));
		rootLayout = (LinearLayout) contentView.findViewById(getIdResource("chat_lay_root"));
		locationDialog = new LoadingDialog(getActivity());
		sendingDialog = new LoadingDialog(getActivity());
		sendingDialog.updateMessage("等待送达...");
		locationDialog.updateMessage("正在获取手机位置...");
		adapter = new ChatMessageAdapter(getActivity());
		sendButton = (Button) contentView.findViewById(getIdResource("chat_button_send"));
		editTypeButton = (ImageButton) contentView.findViewById(getIdResource("chat_imagebutton_edittype"));
		sendLayout = (RelativeLayout) contentView.findViewById(getIdResource("chat_lay_Send"));
		countText = (TextView) contentView.findViewById(getIdResource("chat_textview_count"));
		locationCheck = (CheckBox) contentView.findViewById(getIdResource("chat_button_location"));
	}

	@Override
	protected void initData() {

		// Each new fragment starts in Beidou-box mode, and the edit-type button then cycles
		// through the modes.
		msgType = MsgType.MSG_TOBD;

		textLimitWatcher = new InputLengthLimiter();
		// The limiter gets maxBytes, the same 62-byte GBK limit that sendMessage checks again
		// before sending.
		textLimitWatcher.attach(countText, maxBytes, msgEdit);
		cardNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		adapter.setListener(this);
		editTypeButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		contentView.findViewById(getIdResource("layout_contact")).setOnClickListener(this);

		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		locationCheck.setOnCheckedChangeListener(new GpsSwitchListener(this));
		locationDialog.setOnKeyListener(new LocationDialogBackKeyListener(this));
		sendingDialog.setOnKeyListener(new SendDialogBackKeyListener(this));
	}

	/**
	 * Does nothing while a state check is already marked in flight. Offline shows the offline
	 * label and disables the button without starting the task. With a wait pending, for example
	 * sentWaitSec 12, the button is disabled and shows 12, and SendStateTask still starts, as it
	 * also does when the device is online with no wait.
	 */
	private void refreshSendButton() {
		if (sending) {
			return;
		}
		if (!MainApp.getInstance().bleOnline) {
			sendButton.setText("离线");
			sendButton.setEnabled(false);
			return;
		}
		if (MainApp.getInstance().sentWaitSec > 0) {
			sendButton.setEnabled(false);
			sendButton.setText(String.valueOf(MainApp.getInstance().sentWaitSec));
		}
		sending = true;
		new SendStateTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	@Override
	public void refreshData() {
		refreshSendButton();
	}

	private EditText cardNumberEdit;
	private Contact contact;
	private String cardNumber;
	/**
	 * The limit is in GBK bytes, and a Chinese character takes two, so 62 bytes allow 31 of them;
	 * that is the maxBytes / 2 figure quoted in the toast.
	 */
	private final int maxBytes = 62;

	/**
	 * Checks run in order, and each failure shows a toast and returns: number, GBK length, empty
	 * text, then a bad Beidou signal. A weak signal only warns and lets the send go on. Any
	 * exception, including one from the GBK encoding, ends in the generic error toast.
	 */
	private void sendMessage() {
		cardNumber = cardNumberEdit.getText().toString().trim();

		if (!validatePhone(cardNumber)) {
			return;
		}
		try {
			String message = msgEdit.getText().toString();

			if (message.getBytes("GBK").length > maxBytes) {
				Toast.makeText(getActivity(), "内容不能超过" + maxBytes + "个字符（"
						+ (maxBytes / 2) + "个汉字）哦", Toast.LENGTH_SHORT).show();
				return;
			}
			if (message.equals("")) {
				Toast.makeText(getActivity(), "说点什么呢?", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD) {
				Toast.makeText(getActivity(),
						"当前北斗网络信号太弱，无法发送消息，建议将海聊终端移动到空旷向南的地方。",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_WEAK) {
				Toast.makeText(getActivity(),
						"当前北斗网络信号较弱，建议将海聊终端移动到空旷向南的地方。",
						Toast.LENGTH_SHORT).show();
			}
			if (message == null || message.equals("")) {
				throw new Exception("消息不能为空");
			}

			// The contact is looked up or saved here, before the location checks, so a newly
			// created contact stays saved even if those checks then stop the send.
			contact = getOrCreateContact(cardNumber);
			UserMessage m = new UserMessage();
			m.setContent(message);
			m.setChatTo(contact.getPhone());
			m.setMsgType(msgType);
			m.setCountryCode(contact.getCountryCode());
			m.setMsgId(MainApp.getAutoIncreaseMsgID());

			String loc = "false";
			if (locationCheck.isChecked()) {
				// With location attached, the text limit drops to 48 GBK bytes, that is 24 Chinese
				// characters. For example, 25 Chinese characters (50 bytes) pass the 62-byte check
				// above but are stopped here.
				if (message.getBytes("GBK").length > 48) {
					Toast.makeText(getActivity(), "您选择了发送位置，短信内容不能超过48个字符（24个汉字）",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// lastLocation is null until a location update has been received, so with the box
				// checked and no fix yet the send is stopped with a toast.
				if (lastLocation == null) {
					showToast("尚未获取到手机位置，请稍后再试");
					return;
				}
				m.setLatitude(lastLocation.getLatitude());
				m.setLongitude(lastLocation.getLongitude());
				m.setAltitude(lastLocation.getAltitude());
				m.setDirection(lastLocation.getBearing());
				m.setSpeed(lastLocation.getSpeed());
				loc = "true";
			}
			// sendLocation is stored as the string "true" or "false", not as a boolean.
			m.setSendLocation(loc);
			saveAndSend(m);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("出现异常");
		}
	}

	/**
	 * Empty and malformed numbers each get their own toast. Any exception raised while checking
	 * returns false with no toast.
	 */
	private boolean validatePhone(String phone) {
		try {
			if (phone.equals("")) {
				showToast("手机号不能为空");
				return false;
			}
			if (!CommonUtils2.isValidPhone(phone)) {
				showToast("请正确填写手机号码");
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// The three id checks are separate ifs rather than else-ifs, so every click is tested
		// against all of them.
		if (v.getId() == sendButton.getId()) {
			sendMessage();
		}
		if (v.getId() == getIdResource("layout_contact")) {
			Intent intent = new Intent();
			intent.setAction(ActionParams.IMPORTCONTACTFRAGMENT);
			startActivity(intent);
		}
		// Each press moves the mode one step: Beidou box to SMS, SMS to WeChat, WeChat back to
		// Beidou box. The hint and the button icon are updated to match the new mode.
		if (v.getId() == editTypeButton.getId()) {
			if (msgType == MsgType.MSG_TOMOB) { // 发送到海聊盒子 北斗发送
				msgType = MsgType.MSG_TOBD;
				MainApp.getInstance().showMsg("当前模式为发送信息至对方海聊盒子");
				msgEdit.setHint("发送信息至对方海聊盒子");
				editTypeButton.setBackgroundResource(ResourceHelper.getResourceId(getActivity(), "drawable", "icon_beidou"));
			} else if (msgType == MsgType.MSG_TOBD) { // 发送到手机短信 短信发送
				msgType = MsgType.MSG_TOSMS;
				MainApp.getInstance().showMsg("当前模式为发送信息至对方手机短信");
				msgEdit.setHint("发送信息至对方手机短信");
				editTypeButton.setBackgroundResource(ResourceHelper.getResourceId(getActivity(), "drawable", "icon_sms"));
			} else if (msgType == MsgType.MSG_TOSMS) { // 发送到微信 微信发送
				msgType = MsgType.MSG_TOMOB;
				MainApp.getInstance().showMsg("当前模式为发送信息至对方微信");
				msgEdit.setHint("发送信息至对方微信");
				editTypeButton.setBackgroundResource(ResourceHelper.getResourceId(getActivity(), "drawable", "icon_wechat"));
			}
		}
	}

	/**
	 * Reuses an existing contact with this phone; otherwise saves a new one, named by its number,
	 * owned by the current user with the app's current country code.
	 */
	public Contact getOrCreateContact(String phone) {
		Contact contact = ContactDao.getInstance().getContactByPhone(phone);
		if (contact != null) {
			return contact;
		}
		Contact newContact = new Contact();
		newContact.setAdmin(MainApp.getInstance().getUserphone());
		newContact.setName(phone);
		newContact.setPhone(phone);
		newContact.setCountryCode(MainApp.getInstance().countryCodeType
				.toString());
		return ContactDao.getInstance().saveUserContact(newContact);
	}

	/**
	 * Runs once the outgoing message is saved. The number becomes the app-wide newChatTo, the
	 * recent chat list is updated, the input is cleared and the waiting dialog is closed.
	 */
	@Override
	public void onUserMessageSaved(UserMessage msg) {
		MainApp.getInstance().newChatTo = cardNumber;
		MainApp.getInstance().updateRecentChatTable(msg);
		msgEdit.setText("");
		sendingDialog.cancel();
	}

	@Override
	public void onResend(long userMessageId, int result) {
	}

	@Override
	public void onCardFeedback(CardFkxxDto fkxxDto) {
		// Card feedback starts the app-wide timer behind sentWaitSec, which refreshSendButton and
		// ResendClickListener read. It also shows the waiting dialog that onUserMessageSaved later
		// cancels.
		MainApp.getInstance().startNewSentWaitSecTimer();
		sendingDialog.show();
	}

	@Override
	public void onCardInfo(CardZdxxDto zdxxDto) {
		refreshSendButton();
	}

	/**
	 * Null-safe equality: two null providers count as the same, while a null and a non-null
	 * provider do not.
	 */
	private boolean isSameProvider(String provider1, String provider2) {
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	/**
	 * Send and creation times are both stamped now, and the message is marked outgoing and queued.
	 * It is handed to BeidouCallbacks, then saved, and a SendTimeoutChecker is scheduled 20
	 * seconds later on the fragment's handler.
	 */
	private void saveAndSend(UserMessage message) {
		message.setSendTime(CommonUtils2.formatDate(null, null));
		message.setCreatedTime(CommonUtils2.formatDate(null, null));
		message.setAdmin(MainApp.getInstance().getUserphone());
		message.setIoType(IOType.OUT);
		message.setDataStatusType(DataStatusType.QUEUE);
		BeidouCallbacks.getInstance().sendUserMessage(message);
		UserMessageDao.getInstance().saveUserMessage(message);
		handler.postDelayed(new SendTimeoutChecker(this), 20000L);
	}

	/**
	 * New listener objects are made on every resume, and onPause unregisters whichever pair is
	 * current, so the two calls have to stay paired.
	 */
	private void initLocationListeners() {
		networkListener = new BestLocationListener(this);
		gpsListener = new BestLocationListener(this);
	}

	/**
	 * Decides whether a new fix should replace the current best one. A fix more than 30 s newer
	 * always wins, and one more than 30 s older always loses. Otherwise a more accurate fix wins,
	 * a newer one that is no less accurate wins, and a newer one up to 200 m less accurate wins
	 * only from the same provider. Example: 10 s newer with accuracy 50 m against 20 m gives a
	 * delta of 30, so true from the same provider and false from another. The accuracy gap is
	 * truncated to int, so a 0.5 m gap counts as equal.
	 */
	protected boolean isBetterLocation(Location location, Location currentBestLocation) {
		if (currentBestLocation == null) {
			return true;
		}
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		boolean isSignificantlyNewer = timeDelta > 30000L;
		boolean isSignificantlyOlder = timeDelta < -30000L;
		boolean isNewer = timeDelta > 0L;
		if (isSignificantlyNewer) {
			return true;
		}
		if (isSignificantlyOlder) {
			return false;
		}
		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;
		boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
		if (isMoreAccurate) {
			return true;
		}
		if (isNewer && !isLessAccurate) {
			return true;
		}
		return isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sending = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (networkListener != null) {
			locationManager.removeUpdates(networkListener);
		}
		if (gpsListener != null) {
			locationManager.removeUpdates(gpsListener);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		initLocationListeners();
		// Updates are requested only from providers that are enabled at resume time, at most every
		// 60 s and after 5 m of movement. A provider switched on later is picked up only at the
		// next resume.
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 5.0F, networkListener);
		}
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 5.0F, gpsListener);
		}
		// Refills the number field from newChatTo, which onUserMessageSaved sets after each saved
		// send.
		cardNumberEdit.setText(MainApp.getInstance().newChatTo);
	}
}
