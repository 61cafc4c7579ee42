/*
 * Shows a one-to-one message conversation with a single card number and sends messages over one of
 * two channels that the switch chooses: a Beidou terminal reached through HLConnector (type 1) or
 * a micro base station server reached through TaskCenter (type 2). The history lives in the
 * BeidouMsgDao table, and update() re-reads every row to or from targetCard into the list. It runs
 * at startup, after each saved send or receipt, and whenever a local "msg_arrived" broadcast
 * arrives. TaskCenter callbacks never touch views themselves; they post a code to LoadHandler,
 * which updates the labels and writes rows. onCreate wires up the callbacks, binds the target card
 * and starts the background services, and onDestroy tears the server link and the location updates
 * down.
 */
package com.rendavio.nmbd.dradebex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.dradebex.hailiaosdk.beidou.DradebexManager;
import com.dradebex.hailiaosdk.dto.CardLocationDto;
import com.dradebex.hailiaosdk.dto.GpsSatelliteDto;
import com.dradebex.hailiaosdk.dradebexListner.HlGetLocationCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlSetUserIdCallBack;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.beidou.TaskCenter;
import com.rendavio.nmbd.dao.BeidouMsgDao;
import com.rendavio.nmbd.dao.DaoManager;
import com.rendavio.nmbd.dradebex.Adapter.BeidouCommunicationAdapter;
import com.rendavio.nmbd.dradebex.bean.BeidouMsg;
import com.rendavio.nmbd.dradebex.bean.Connection;
import com.rendavio.nmbd.service.MsgAndLocationUpdateService;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.beidou_statu_tv)
    TextView beidouStatuTv;
    @BindView(R.id.switch_beidou)
    Switch switchBeidou;
    @BindView(R.id.msg_list_view)
    ListView msgListView;
    @BindView(R.id.msg_et)
    EditText msgEt;
    @BindView(R.id.msg_count_tv)
    TextView msgCountTv;
    @BindView(R.id.send_msg_btn)
    ImageView sendMsgBtn;

    /**
     * Card number of the conversation partner. onCreate replaces this default with the "phone"
     * extra, or with an empty string when there is no extra. update() and both send paths read it.
     */
    private String targetCard = "0366872";

    private List<BeidouMsg> mBeidouMsgs;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * activity; the TaskCenter callbacks only post messages to it.
     */
    LoadHandler mLoadhandler;
    /**
     * Filled asynchronously by the getLocation callback and null until the first fix. Until then,
     * string concatenation in doMsgSend writes the text "null" in their place.
     */
    private String mCurrentLat;
    private String mCurrentLon;
    /**
     * 连接失败
     */
    private static final int LOAD_RESULT = 0;
    /**
     * 连接成功
     */
    private static final int LOAD_MESSAGE = 1;
    /**
     * 收到服务器消息
     */
    private static final int LOAD_SCS_MESSAGE = 2;

    /**
     * Set by LoadHandler from the text carried by each LOAD_SCS_MESSAGE, just before that message
     * is processed.
     */
    private String recieve;
    private LoginInfoUtils loginInfoUtils;

    private String ip;
    /**
     * Written only by the switch listener; onClick reads it to pick the channel.
     */
    private int type = 1;//1北斗终端,2微基站

    private BroadcastReceiver mMsgUpdateReceiver;
    private BeidouCommunicationAdapter beidouCommunicationAdapter;

    private DialogLoading dialogLoading;
    LocationClient mLocClient;
    /**
     * Set only after a successful send through the Beidou terminal. It starts at 0, so the first
     * click always passes the 30-second check.
     */
    private long lastSendTimeMillis;//最后一次发送消息时间

    private HLConnector hlConnector;

    /**
     * The handler and the broadcast receiver are created here, before onCreate, so update() and
     * the TaskCenter callbacks can reference them as soon as they are registered.
     */
    public CommunicationActivity() {
        mLoadhandler = new LoadHandler();
        loginInfoUtils = new LoginInfoUtils();
        mMsgUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        // Fills every @BindView field, so it must run before any of the views below are used.
        ButterKnife.bind(this);

        titleTxt.setText("北斗服务器终端");
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts an SDK location request so that mCurrentLat and mCurrentLon can be filled before
        // the first terminal send; the result arrives later through the callback.
        getLocation(10);

        switchBeidou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch selects the server channel. The loading dialog is created
                // and started only the first time; later checks reuse the same instance without
                // restarting it. LoadHandler stops it once the connect result arrives.
                if (isChecked) {
                    type = 2;
                    if (dialogLoading == null) {
                        dialogLoading = new DialogLoading(CommunicationActivity.this);
                        dialogLoading.setProgressText("正在加载");
                        dialogLoading.startProgress();
                    }
                    connect();
                } else {
                    type = 1;
                    disconnect();
                    // hlConnector is assigned further down in onCreate, before the user can reach
                    // the switch. Unchecking drops the server link and shows the terminal's status
                    // instead.
                    if (!hlConnector.isConnectionReady()) {
                        beidouStatuTv.setText("北斗终端未连接");
                    } else {
                        hlConnector.getSignalLevel(new HLConnector.CommonInvokeListener<String>() {
                            @Override
                            public void onSucess(String s) {
                                // A signal level of "0" counts as weak and "1" or "2" as normal.
                                // Any other value leaves the label unchanged.
                                if ("0".equals(s)) {
                                    beidouStatuTv.setText("北斗信号弱");
                                } else if ("1".equals(s) || "2".equals(s)) {
                                    beidouStatuTv.setText("北斗信号正常");
                                }
                            }

                            @Override
                            public void onFailure(String errorStr) {
                                beidouStatuTv.setText("北斗信号弱");
                            }
                        });
                    }
                }
            }
        });

        String phone = getIntent().getStringExtra("phone");
        String name = getIntent().getStringExtra("name");
        // The title shows at most the first three characters of the name. For example, name "ABCD"
        // with phone "123" gives "ABC(123)", and a one-character or missing name gives just "123".
        if (phone != null) {
            targetCard = phone + "";
            if (name != null && name.length() >= 3) {
                titleTxt.setText(name.substring(0, 3) + "(" + phone + ")");
            } else if (name != null && name.length() == 2) {
                titleTxt.setText(name.substring(0, 2) + "(" + phone + ")");
            } else {
                titleTxt.setText(phone + "");
            }


        } else {
            // An empty card makes update() match nothing but rows whose From or To is "" or "0",
            // and it triggers the "no device bound" toast below.
            targetCard = "";
        }

        // The adapter holds this same list instance. update() clears and refills it in place and
        // then notifies the adapter.
        mBeidouMsgs = new ArrayList<>();
        beidouCommunicationAdapter = new BeidouCommunicationAdapter(this, mBeidouMsgs);
        msgListView.setAdapter(beidouCommunicationAdapter);

        msgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is 20 minus the current length. For example, 7 typed
                // characters show 13.
                msgCountTv.setText("您还可以输入" + (20 - s.length()) + "个字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Loads the stored history for targetCard. At this point the adapter is set and targetCard
        // is final for the activity's life.
        update();

        // The three TaskCenter callbacks turn server events into handler codes: disconnect becomes
        // LOAD_RESULT, connect becomes LOAD_MESSAGE, and any received text becomes
        // LOAD_SCS_MESSAGE.
        TaskCenter.sharedCenter().setDisconnectedCallback(new TaskCenter.OnServerDisconnectedCallbackBlock() {
            @Override
            public void callback(IOException e) {
                mLoadhandler.sendEmptyMessage(LOAD_RESULT);
            }
        });
        TaskCenter.sharedCenter().setConnectedCallback(new TaskCenter.OnServerConnectedCallbackBlock() {
            @Override
            public void callback() {
                mLoadhandler.sendEmptyMessage(LOAD_MESSAGE);
            }
        });
        TaskCenter.sharedCenter().setReceivedCallback(new TaskCenter.OnReceiveCallbackBlock() {
            @Override
            public void callback(String message) {
                // The text travels with the posted code, so the handler gets each message's own
                // text when it runs.
                mLoadhandler.obtainMessage(LOAD_SCS_MESSAGE, message).sendToTarget();
            }
        });

        // The connector is obtained with the application context and must be set before the switch
        // listener or onClick can use it.
        hlConnector = HLConnector.getInstance(App.getInstance());
        if (!hlConnector.isConnectionReady()) {
            beidouStatuTv.setText("北斗终端未连接");
        } else {
            hlConnector.getSignalLevel(new HLConnector.CommonInvokeListener<String>() {
                @Override
                public void onSucess(String s) {
                    if ("0".equals(s)) {
                        beidouStatuTv.setText("北斗信号弱");
                    } else if ("1".equals(s) || "2".equals(s)) {
                        beidouStatuTv.setText("北斗信号正常");
                    }
                }

                @Override
                public void onFailure(String errorStr) {
                    beidouStatuTv.setText("北斗信号弱");
                }
            });
        }


        // Gaining focus scrolls to the newest message so that the latest rows stay visible while
        // typing.
        msgEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollConversationListToBottom();
                }
            }
        });

        if (targetCard.isEmpty()) {
            ToastUtil.showToast("未绑定北斗设备，请通过微基站发送！");
        } else {
            ToastUtil.showToast("卡号是：" + targetCard);

        }

        // Registers a fixed user id together with targetCard as the server number on the Dradebex
        // SDK. Both outcomes are only logged and do not block sending.
        DradebexManager.getDradebexManager().setUserIdAndServerNumber("12345678999", targetCard, new HlSetUserIdCallBack() {
            @Override
            public void onSuccess(String message) {
                LogUtils.e("CommunicationActivity", "设置用户id成功：" + targetCard);
            }

            @Override
            public void onFailed(String message) {
                LogUtils.e("CommunicationActivity", "重置用户id失败：" + targetCard);
            }
        });


        // Registered here and unregistered in onDestroy, so update() runs on "msg_arrived" only
        // while the activity exists.
        registMsgReceiver();

        //开启定位服务
        Intent stopIntent = new Intent(this, MsgAndLocationUpdateService.class);
        // Despite the variable name, this intent carries the start-location action. onDestroy
        // later sends the matching stop action.
        stopIntent.setAction("ACTION_START_UPDATE_LOCATION");
        startService(stopIntent);

        //开启消息后台接收服务
        Intent startIntent = new Intent(App.getInstance(), MsgAndLocationUpdateService.class);
        startIntent.setAction("ACTION_START_UPDATE_MSG");
        startService(startIntent);
    }

    /**
     * The selection is posted so that it runs after the list has laid out its rows. An empty list
     * is skipped because count - 1 would be -1.
     */
    private void scrollConversationListToBottom() {
        if (beidouCommunicationAdapter.getCount() > 0) {
            msgListView.post(new Runnable() {
                @Override
                public void run() {
                    msgListView.setSelection(beidouCommunicationAdapter.getCount() - 1);
                }
            });
        }
    }

    /**
     * Runs one OR query over sender and receiver and sorts by time ascending. For example,
     * targetCard "123" matches rows whose From or To is "123" or "0123". When targetCard is empty,
     * the "0" terms match the From value that outgoing rows are saved with.
     */
    private void update() {

        // 卡号带或不带前导 0 的消息都查出来
        List<BeidouMsg> beidouMsgs = DaoManager.getInstance().getDaoSession().getBeidouMsgDao().queryBuilder()
                .whereOr(BeidouMsgDao.Properties.From.eq(targetCard),
                        BeidouMsgDao.Properties.To.eq(targetCard),
                        BeidouMsgDao.Properties.From.eq("0" + targetCard),
                        BeidouMsgDao.Properties.To.eq("0" + targetCard)
                )
                .orderAsc(BeidouMsgDao.Properties.Time)
                .list();
        mBeidouMsgs.clear();
        if (beidouMsgs != null) {
            mBeidouMsgs.addAll(beidouMsgs);
        }
        beidouCommunicationAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies the "phone" extra that onCreate turns into targetCard. The intent is built on the
     * application context.
     */
    public static Intent newIntent(String phone) {
        Intent intent = new Intent(App.getInstance(), CommunicationActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }


    /**
     * The extra name only sets the title and does not change targetCard.
     */
    public static Intent newIntent(String phone, String name) {
        Intent intent = new Intent(App.getInstance(), CommunicationActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("name", name);
        return intent;
    }

    /**
     * 连接server
     */
    public void connect() {
        // Connects to port 26 on the first configured IP. Success or failure comes back through
        // the TaskCenter callbacks as LOAD_MESSAGE or LOAD_RESULT. The toast shows the IP being
        // used.
        TaskCenter.sharedCenter().connect(loginInfoUtils.getFirstIp(), 26);
        Toast.makeText(this, loginInfoUtils.getFirstIp(), Toast.LENGTH_SHORT).show();

    }

    /**
     * 断开server连接
     */
    public void disconnect() {
        TaskCenter.sharedCenter().disconnect();

    }

    /**
     * Sends over the server channel a dash-joined string of the form
     * 1-userId-text-longitude-latitude, using the coordinates stored in LoginInfoUtils rather than
     * mCurrentLat and mCurrentLon. Nothing is saved here; the outgoing row is written only when
     * the server's reply arrives in LoadHandler. Any exception is only printed.
     */
    public void sendMessage() {
        final String message = msgEt.getText().toString();
        try {
            String content = 1 + "-" + loginInfoUtils.getUserId() + "-" + message + "-" + loginInfoUtils.getlongitude() + "-" + loginInfoUtils.getlatitude();
            TaskCenter.sharedCenter().send(loginInfoUtils.getAreaFirstBeidouId(), targetCard, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every click is first rate-limited. Type 2 then sends straight to the server, while type 1
     * needs a connected terminal, non-empty text and a usable signal level before doMsgSend runs.
     */
    @OnClick(R.id.send_msg_btn)
    public void onClick() {
        if (isTooFastSendMsg()) {
            ToastUtil.showToast("发消息过于频繁，请稍后再试");
            return;
        }

        final String content = msgEt.getText().toString();
        String contentAll = "content:" + msgEt.getText().toString() + mCurrentLat + mCurrentLon;
        if (type == 2) {

            sendMessage();

        } else {
            // The empty-text check exists only on the terminal path; the server path sends
            // whatever the box holds.
            if (hlConnector.getConnection() != null && hlConnector.getConnection().getStatu() == Connection.Statu.CONNECTED) {

                if (TextUtils.isEmpty(msgEt.getText().toString())) {
                    ToastUtil.showToast("消息不能空");
                } else {

                    // The signal is queried again right before sending, so a weak level blocks the
                    // send and also refreshes the status label.
                    hlConnector.getSignalLevel(new HLConnector.CommonInvokeListener<String>() {
                        @Override
                        public void onSucess(String s) {
                            if ("0".equals(s)) {
                                beidouStatuTv.setText("北斗信号弱");
                                ToastUtil.showToast("信号弱无法发送");

                            } else if ("1".equals(s) || "2".equals(s)) {
                                beidouStatuTv.setText("北斗信号正常");
                                if (targetCard.equals("0366872")) {
                                    doMsgSend(content);
                                } else {
                                    doMsgSend(content);
                                }


                            }
                        }

                        @Override
                        public void onFailure(String errorStr) {
                            beidouStatuTv.setText("北斗信号弱");
                            ToastUtil.showToast("信号弱无法发送");
                        }
                    });


                }
            } else {
                ToastUtil.showToast("请先连接设备");
            }

        }


    }

    public static String JSONTokener(String in) {
        // consume an optional byte order mark (BOM) if it exists
        if (in != null && in.startsWith("\ufeff")) {
            in = in.substring(1);
        }
        return in;
    }

    /**
     * 通过北斗终端发送消息
     */
    private void doMsgSend(final String con) {
        if (targetCard.equals("0366872")) {
            String content = 1 + "-" + loginInfoUtils.getUserId() + "-" + con + "-" + mCurrentLon + "-" + mCurrentLat;


            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", content);
                jsonObject.put("latitude", mCurrentLat);
                jsonObject.put("longitude", mCurrentLon);


                hlConnector.sendMsgToCard(targetCard, content, new HLConnector.CommonListener() {


                    @Override
                    public void onSucess(String message) {
                        ToastUtil.showToast(message);
                        BeidouMsgDao beidouMsgDao = DaoManager.getInstance().getDaoSession().getBeidouMsgDao();
                        BeidouMsg msg = new BeidouMsg();
                        msg.setFrom("0");
                        msg.setSource(1);
                        msg.setTo(targetCard);
                        msg.setContent(con);
                        msg.setStatu(1);
                        msg.setTime(System.currentTimeMillis());
                        beidouMsgDao.save(msg);
                        update();
                        lastSendTimeMillis = System.currentTimeMillis();
                        msgEt.setText("");
                    }

                    @Override
                    public void onFailure(String errorStr) {
                        beidouStatuTv.setText("北斗信号弱");
                        ToastUtil.showToast("信号弱无法发送");
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            hlConnector.sendMsgToCard(targetCard, con, new HLConnector.CommonListener() {


                @Override
                public void onSucess(String message) {
                    ToastUtil.showToast(message);
                    BeidouMsgDao beidouMsgDao = DaoManager.getInstance().getDaoSession().getBeidouMsgDao();
                    BeidouMsg msg = new BeidouMsg();
                    msg.setFrom("0");
                    msg.setSource(1);
                    msg.setTo(targetCard);
                    msg.setContent(con);
                    msg.setStatu(1);
                    msg.setTime(System.currentTimeMillis());
                    beidouMsgDao.save(msg);
                    update();
                    lastSendTimeMillis = System.currentTimeMillis();
                    msgEt.setText("");
                }

                @Override
                public void onFailure(String errorStr) {
                    beidouStatuTv.setText("北斗信号弱");
                    ToastUtil.showToast("信号弱无法发送");
                }
            });

        }


    }


    /**
     * 判断是否发送消息过于频繁
     */
    private boolean isTooFastSendMsg() {
        // Blocks a send for 30 seconds after the last successful terminal send. For example, a
        // click 12 seconds later gives 12000 < 30000, which returns true.
        long mils = System.currentTimeMillis() - lastSendTimeMillis;
        if (mils < 30 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * 注册消息广播接收者
     */
    private void registMsgReceiver() {

        // Listens only for local broadcasts with the action "msg_arrived".
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("msg_arrived");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMsgUpdateReceiver, intentFilter);
    }

    /**
     * Runs every UI and database step that the TaskCenter callbacks request, selected by msg.what.
     */
    class LoadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.what;
            Log.i("", "Main handler message code: " + flag);
            switch (flag) {
                case LOAD_RESULT:

                    // Raised by the disconnect callback. It stops the loading dialog if one was
                    // ever shown and marks the micro base station as not connected.
                    Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_LONG).show();
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    beidouStatuTv.setText("微基站未连接");

                    break;
                case LOAD_MESSAGE:
                    Toast.makeText(getApplicationContext(), "连接成功", Toast.LENGTH_LONG).show();
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    beidouStatuTv.setText("微基站已连接");
                    break;
                case LOAD_SCS_MESSAGE:
                    recieve = (String) msg.obj;

                    // A reply containing the success text means the pending server send went
                    // through. The outgoing row is built from the input box as it reads at this
                    // moment, addressed to the "phone" extra, and the box is then cleared.
                    if (recieve.contains("发送成功") ) {
                        ToastUtil.showToast(recieve);

                        final String content = msgEt.getText().toString();
                        BeidouMsgDao beidouMsgDao = DaoManager.getInstance().getDaoSession().getBeidouMsgDao();
                        BeidouMsg beidouMsg = new BeidouMsg();
                        beidouMsg.setFrom("0");
                        beidouMsg.setSource(1);
                        beidouMsg.setTo(getIntent().getStringExtra("phone"));
                        beidouMsg.setContent(content);
                        beidouMsg.setStatu(1);
                        beidouMsg.setTime(System.currentTimeMillis());
                        beidouMsgDao.save(beidouMsg);
                        update();
                        msgEt.setText("");


                    } else {
                        // Any other text is treated as an incoming message, and only the part
                        // after the last colon is kept. For example, "a:b:hello" stores "hello",
                        // and text without a colon is stored whole. It is filed under its sending
                        // card: "发送卡:0521875接收卡:..." goes to the chat of 0521875.
                        BeidouMsgDao beidouMsgDao = DaoManager.getInstance().getDaoSession().getBeidouMsgDao();
                        BeidouMsg beidouMsg = new BeidouMsg();
                        String[] messages = recieve.split(":");
                        beidouMsg.setFrom(recieve.replaceFirst("(?s)发送卡:(\\d*)接收卡:.*", "$1"));
                        beidouMsg.setSource(1);
                        beidouMsg.setTo("0");
                        beidouMsg.setContent(messages[messages.length - 1]);
                        beidouMsg.setStatu(1);
                        beidouMsg.setTime(System.currentTimeMillis());
                        beidouMsgDao.save(beidouMsg);
                        update();
                    }

                    break;
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Closes the server link only if it is still open and sends the stop-location action. The
        // message service started in onCreate receives no stop action from this class.
        super.onDestroy();
        TaskCenter.sharedCenter().setDisconnectedCallback(null);
        TaskCenter.sharedCenter().setConnectedCallback(null);
        TaskCenter.sharedCenter().setReceivedCallback(null);
        mLoadhandler.removeCallbacksAndMessages(null);
        if (TaskCenter.sharedCenter().isConnected()) {
            disconnect();
        }
        Intent stopIntent = new Intent(this, MsgAndLocationUpdateService.class);
        stopIntent.setAction("ACTION_STOP_UPDATE_LOCATION");
        startService(stopIntent);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMsgUpdateReceiver);
    }


    /**
     * 获取设备当前位置
     */
    private void getLocation(int timesCut) {

        // timesCut is passed to the SDK unchanged. A fix overwrites both coordinate strings, and a
        // failure is only logged, so earlier values are kept.
        DradebexManager.getDradebexManager().getLocationInfo(timesCut, new HlGetLocationCallBack() {
            @Override
            public void onGpsLocationGet(CardLocationDto gpsLocationDto) {
                LogUtils.e("读取位置成功", gpsLocationDto.getLatitude() + "");

                mCurrentLat = String.valueOf(gpsLocationDto.getLatitude());

                LogUtils.e("读取位置成功", gpsLocationDto.getLongitude() + "");

                mCurrentLon = String.valueOf(gpsLocationDto.getLongitude());

            }

            @Override
            public void onGpsSatelliteInfoGet(GpsSatelliteDto gpsSatelliteDto) {
            }

            @Override
            public void onFailed(String failedInfo) {
                LogUtils.e(failedInfo);
            }
        });

    }

}
