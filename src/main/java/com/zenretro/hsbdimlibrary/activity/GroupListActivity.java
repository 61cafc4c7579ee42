/*
 * Shows the user's chat groups, fetched by the init request, in a pull-to-refresh list and keeps
 * them live over MQTT. A refresh replaces groupList, stores the user, terminal and userId, then
 * connects the MQTT client or reuses it and subscribes every group id. It also attaches each
 * group's stored last message before the list is redrawn on the main thread. Tapping a group opens
 * its chat, in a fragment when the detail container exists and otherwise in ChatActivity. Incoming
 * MQTT messages and RxBus "sended" events update the matching group and are saved to the local
 * database, with startChat deciding between marking unread and forwarding.
 */
package com.zenretro.hsbdimlibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.imui.commons.models.IMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zenretro.hsbdimlibrary.R;
import com.zenretro.hsbdimlibrary.adapter.GroupItemAdapter;
import com.zenretro.hsbdimlibrary.api.ApiManager;
import com.zenretro.hsbdimlibrary.api.BaseObserver;
import com.zenretro.hsbdimlibrary.dao.ImDatabase;
import com.zenretro.hsbdimlibrary.entity.Message;
import com.zenretro.hsbdimlibrary.entity.User;
import com.zenretro.hsbdimlibrary.enums.ContentTypeEnum;
import com.zenretro.hsbdimlibrary.pojo.BaseContent;
import com.zenretro.hsbdimlibrary.pojo.DefaultUser;
import com.zenretro.hsbdimlibrary.pojo.FileContent;
import com.zenretro.hsbdimlibrary.pojo.Group;
import com.zenretro.hsbdimlibrary.pojo.ImageContent;
import com.zenretro.hsbdimlibrary.pojo.MyMessage;
import com.zenretro.hsbdimlibrary.pojo.Result;
import com.zenretro.hsbdimlibrary.pojo.Terminal;
import com.zenretro.hsbdimlibrary.pojo.TxtContent;
import com.zenretro.hsbdimlibrary.pojo.VideoContent;
import com.zenretro.hsbdimlibrary.pojo.VoiceContent;
import com.zenretro.hsbdimlibrary.util.FastScrollLinearLayoutManager;
import com.zenretro.hsbdimlibrary.util.MqttUtil;
import com.zenretro.hsbdimlibrary.util.RxBus;
import com.tencent.mmkv.MMKV;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class GroupListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, MqttCallback {

    static String TAG = GroupListActivity.class.getCanonicalName();

    /**
     * Set in initView when the layout holds a detail container; it chooses between opening a
     * fragment in place and launching ChatActivity.
     */
    private boolean isTwoPane;
    private RecyclerView listView;
    GroupItemAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    View noDataLayout;
    TextView nodataTxt;
    /**
     * Shared by the refresh worker, the MQTT callbacks and the adapter; onRefresh replaces the
     * whole list rather than editing it, so the adapter is handed the new instance each time.
     */
    List<Group> groupList = new ArrayList<>();
    /**
     * Filled by onRefresh from the init response and compared with each message's sourceId to tell
     * sent from received messages. Until a refresh succeeds it is null, so no message with a
     * non-null sourceId counts as the user's own.
     */
    private String userId;
    /**
     * Passed with userId to MqttUtil.init when the client is not yet connected.
     */
    private Terminal terminal;
    /**
     * True while a ChatActivity started from here is open: it is set before startActivityForResult
     * and cleared in onActivityResult. It stays false in two-pane mode, where the chat is a
     * fragment.
     */
    private boolean startChat;
    /**
     * Set when the throttled click stream is subscribed in initView, which happens synchronously,
     * so onItemClick can use it afterward.
     */
    private ObservableEmitter<Integer> emitter;

    /**
     * Request code for the ChatActivity launch; onActivityResult does not check it.
     */
    public static final int START_CHAT_FLAG = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        // Stores the token from the launching intent under the API token header key before
        // onRefresh makes the first request.
        CacheMemoryUtils.getInstance().put(ApiManager.TOKEN_HEADER, getIntent().getStringExtra("token"));
        initView();
        // Posted so the first load starts after the layout is attached; setRefreshing(true) does
        // not call the refresh listener, so onRefresh is called by hand.
        refreshLayout.post(() -> {
            refreshLayout.setRefreshing(true);
            onRefresh();
        });
    }

    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getTitle());
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener((v) -> {
                    finish();
                });
            }
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        // Inflated without a parent and reused as the adapter's empty view for every failure or
        // empty result; tapping it runs the same refresh as a pull.
        noDataLayout = getLayoutInflater().inflate(R.layout.layout_nodata, null);
        nodataTxt = noDataLayout.findViewById(R.id.nodataTxt);
        noDataLayout.setOnClickListener((v) -> refreshLayout.post(() -> {
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                }
        ));

        if (findViewById(R.id.group_detail_container) != null) {
            // If the detail container view is present, then the
            // activity should be in two-pane mode.
            isTwoPane = true;
        }

        listView = (RecyclerView) findViewById(R.id.group_list);
        // 1 is the vertical orientation, giving a divider between rows.
        listView.addItemDecoration(new DividerItemDecoration(this, 1));
        listView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        adapter = new GroupItemAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(false);
        adapter.bindToRecyclerView(listView);
        // The adapter starts with the current list; onSuccees passes it the replacement list
        // later.
        adapter.setNewData(groupList);
        // Clicks are pushed into this stream, and throttleFirst keeps only the first within each
        // one-second window, so a double tap opens one chat. Example: taps at 0 ms and 400 ms open
        // one chat; a tap at 1200 ms opens another.
        Observable.<Integer>create(emitter -> {
                    this.emitter = emitter;
                }
        ).throttleFirst(1, TimeUnit.SECONDS).subscribe(new DefaultObserver<Integer>() {

            @Override
            public void onNext(Integer position) {
                Group item = adapter.getItem(position);
                if (isTwoPane) {
                    Bundle arguments = new Bundle();
                    ChatFragment fragment = new ChatFragment();
                    arguments.putParcelable("group", item);
                    fragment.setArguments(arguments);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.group_detail_container, fragment)
                            .commit();
                } else {
                    Intent intent = new Intent(GroupListActivity.this, ChatActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("group", item);
                    // Set before launch so messages arriving while the chat is open are forwarded
                    // over RxBus instead of marking the group unread.
                    startChat = true;
                    startActivityForResult(intent, START_CHAT_FLAG);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Goes through the throttled stream built in initView rather than opening the chat
        // directly.
        emitter.onNext(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset first, so the setUnRead call below always passes false and clears the group's
        // unread mark.
        startChat = false;
        Group group = data.getParcelableExtra("group");
        if (group == null) {
            return;
        }
        // The match depends on Group's equals; a group no longer in the list after a refresh is
        // skipped.
        int indexOf = groupList.indexOf(group);
        if (indexOf >= 0) {
            groupList.get(indexOf).setUnRead(startChat);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {

        // All the response handling in doOnNext runs on an io thread, including the MQTT setup and
        // the database query; only the observer below runs on the main thread.
        ApiManager.getInstence().start().init().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(result -> {
            // Ids of the groups shown before this refresh, collected before the list is replaced.
            Set<String> oldGroupIds = new HashSet<>();
            for (Group group : groupList) {
                oldGroupIds.add(group.getId());
            }
            if (result.isSuccess() && result.getData() != null) {
                // Old subscriptions are dropped only after a successful response, so a failed
                // refresh keeps receiving messages for the groups still on screen.
                MqttUtil.get().unSubScribe(oldGroupIds);
                JSONObject data = result.getData();
                // When the parsed list is empty, the early return skips the MQTT and database
                // steps and onSuccees shows the empty view.
                groupList = JSONObject.parseArray(data.getString("groups"), Group.class);
                if (ObjectUtils.isEmpty(groupList)) {
                    return;
                }
                MMKV.defaultMMKV().encode("user", data.getJSONObject("user").toJSONString());
                terminal = data.getObject("terminal", Terminal.class);
                userId = data.getString("userId");
                CacheMemoryUtils.getInstance().put("userId", userId);
                // An already connected client only needs the new group ids subscribed. Otherwise
                // it is initialised with this user and terminal and subscribes once the connect
                // succeeds; a failed connect is not retried here.
                if (MqttUtil.get().isConnect()) {
                    subScribe();
                } else {
                    MqttUtil.get().init(userId, terminal).connect(new IMqttActionListener() {

                        // Holds the activity weakly; if it has been collected by the time the
                        // connect completes, the subscription is skipped.
                        private WeakReference activityWeakReference;

                        {
                            activityWeakReference = new WeakReference(GroupListActivity.this);
                        }

                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            Log.i(TAG, "==>" + asyncActionToken.toString());
                            if (activityWeakReference.get() != null) {
                                ((GroupListActivity) activityWeakReference.get()).subScribe();
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        }
                    });
                }
                // Each stored message is matched to its group by destinationId; the probe Group
                // carries only the id, so the lookup relies on Group's equals.
                List<Message> messages = ImDatabase.getInstance(context).messageDao().getGroupLastMessage();
                for (Message res : messages) {
                    int index = groupList.indexOf(Group.builder().id(res.destinationId).build());
                    if (index >= 0) {
                        try {
                            // The entity is copied into a MyMessage by a JSON round trip. Its
                            // content is then reset to an empty BaseContent and replaced with
                            // parsed text only for TXT messages, so other types keep the empty
                            // content. A failure leaves that group as it was and the loop moves
                            // on.
                            groupList.get(index).setLastMessage(JSON.parseObject(JSON.toJSONString(res), new TypeReference<MyMessage>() {
                            }));
                            groupList.get(index).getLastMessage().setContent(new BaseContent());
                            if (groupList.get(index).getLastMessage().getContentType() == ContentTypeEnum.TXT) {
                                groupList.get(index).getLastMessage().setContent(JSON.parseObject(res.content, TxtContent.class));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<JSONObject>(this) {

            @Override
            protected void onSuccees(Result<JSONObject> t) {
                // Either way the adapter gets the new list instance; the empty case also adds the
                // tap-to-retry view.
                if (groupList != null && groupList.isEmpty() != true) {
                    adapter.setNewData(groupList);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setNewData(groupList);
                    nodataTxt.setText("暂无数据，点击重试");
                    adapter.setEmptyView(noDataLayout);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failures reuse the same empty view with a different text; the adapter is
                // not given new data here.
                nodataTxt.setText("网络错误，点击重试");
                adapter.setEmptyView(noDataLayout);
            }

            @Override
            protected void onFail(Result<JSONObject> t) {
                super.onFail(t);
                // A failure reported by the server shows the message carried in the Result.
                nodataTxt.setText(t.getMsg());
                adapter.setEmptyView(noDataLayout);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the spinner started by onCreate, the empty view or the pull gesture.
                refreshLayout.post(() -> refreshLayout.setRefreshing(false));
            }
        });
    }

    /**
     * Called on the refresh worker thread or from an MQTT callback. It registers this activity as
     * the client callback, so messageArrived and connectionLost reach it, then subscribes every
     * current group id at the client's configured QoS, with duplicate ids collapsing in the set.
     */
    final void subScribe() {
        Set<String> groupIds = new HashSet<>();

        for (Group group : groupList) {
            groupIds.add(group.getId());
        }

        MqttUtil.get().setCallback(this);
        MqttUtil.get().subScribe(groupIds, MqttUtil.get().getQos());
    }

    /**
     * 连接断开，重新连接
     *
     * @param cause
     */
    @Override
    public void connectionLost(Throwable cause) {
        Log.e(TAG, "connectionLost");
        // Listeners on the "lost" tag hear of the drop before the reconnect starts; a failed
        // reconnect is not retried from here.
        RxBus.get().post("lost");
        // The session is clean, so the group topics are subscribed again once reconnected.
        MqttUtil.get().connect(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                subScribe();
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            }
        });
    }

    /**
     * 收到消息
     *
     * @param topic
     * @param message
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        Log.d(TAG, "==========>messageArrived: " + message.toString());
        MyMessage msg;
        try {
            // The payload is read as UTF-8 JSON; a parse error or any other exception in this
            // block drops the message silently.
            String json = new String(message.getPayload(), "UTF-8");
            // The untyped parse is used only for its content type; a missing type makes the switch
            // throw, and the catch drops the message.
            MyMessage res = JSON.parseObject(json, MyMessage.class);
            if (res == null) {
                return;
            }
            // Each content type is parsed again with its own content class; unknown types fall
            // back to text. The typed parse leaves the content a BaseContent once the untyped parse
            // above has run, so the content is set again from its own JSON.
            switch (res.getContentType()) {
                case IMG:
                    msg = JSON.parseObject(json, new TypeReference<MyMessage<ImageContent>>() {
                    });
                    msg.setContent(JSON.parseObject(json).getObject("content", ImageContent.class));
                    // A sourceId equal to userId marks the user's own message echoed back from the
                    // group. For example, matching ids give SEND_IMAGE, and anything else gives
                    // RECEIVE_IMAGE.
                    if (TextUtils.equals(msg.getSourceId(), userId)) {
                        msg.setType(IMessage.MessageType.SEND_IMAGE);
                    } else {
                        msg.setType(IMessage.MessageType.RECEIVE_IMAGE);
                    }
                    break;
                case VOICE:
                    msg = JSON.parseObject(json, new TypeReference<MyMessage<VoiceContent>>() {
                    });
                    msg.setContent(JSON.parseObject(json).getObject("content", VoiceContent.class));
                    // downloadMessageFile receives the voice message with its typed content
                    // already set.
                    downloadMessageFile(msg);
                    if (TextUtils.equals(msg.getSourceId(), userId)) {
                        msg.setType(IMessage.MessageType.SEND_VOICE);
                    } else {
                        msg.setType(IMessage.MessageType.RECEIVE_VOICE);
                    }
                    break;
                case VIDEO:
                    msg = JSON.parseObject(json, new TypeReference<MyMessage<VideoContent>>() {
                    });
                    msg.setContent(JSON.parseObject(json).getObject("content", VideoContent.class));
                    // Videos are fetched as soon as they arrive too, so the chat can play them.
                    downloadMessageFile(msg);
                    if (TextUtils.equals(msg.getSourceId(), userId)) {
                        msg.setType(IMessage.MessageType.SEND_VIDEO);
                    } else {
                        msg.setType(IMessage.MessageType.RECEIVE_VIDEO);
                    }
                    break;
                case FILE:
                    msg = JSON.parseObject(json, new TypeReference<MyMessage<FileContent>>() {
                    });
                    msg.setContent(JSON.parseObject(json).getObject("content", FileContent.class));
                    if (TextUtils.equals(msg.getSourceId(), userId)) {
                        msg.setType(IMessage.MessageType.SEND_FILE);
                    } else {
                        msg.setType(IMessage.MessageType.RECEIVE_FILE);
                    }
                    break;
                default:
                    // TXT and any type not listed above land here.
                    msg = JSON.parseObject(json, new TypeReference<MyMessage<TxtContent>>() {
                    });
                    if (TextUtils.equals(msg.getSourceId(), userId)) {
                        msg.setType(IMessage.MessageType.SEND_TEXT);
                    } else {
                        msg.setType(IMessage.MessageType.RECEIVE_TEXT);
                    }
                    break;
            }
        } catch (Exception e) {
            return;
        }

        // The sender is rebuilt from the flat sourceId, userName and userAvatar fields for the
        // chat UI.
        msg.setUser(DefaultUser.builder().id(msg.getSourceId()).name(msg.getUserName()).avatar(msg.getUserAvatar()).build());
        msg.setMMsgStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
        // The message is forwarded on the "recieve" tag only while ChatActivity is open, and only
        // when it comes from someone else; the user's own echoes are never forwarded.
        if (startChat && !TextUtils.equals(msg.getSourceId(), userId)) {
            RxBus.get().post("recieve", msg);
        }

        // Unread is set only when no chat is open; with a chat open it is cleared instead. setData
        // refreshes just that row.
        int index = groupList.indexOf(Group.builder().id(msg.getDestinationId()).build());
        if (index >= 0) {
            groupList.get(index).setUnRead(!startChat);
            groupList.get(index).setLastMessage(msg);
            adapter.setData(index, groupList.get(index));
        }
        // The user's own messages stop here without being stored, since sendedSuccess stores them
        // when they are sent.
        if (TextUtils.equals(msg.getSourceId(), userId)) {
            return;
        }
        // The user fields other than name and avatar come from the DefaultUser set above, which
        // was built with only id, name and avatar.
        Message entity = Message.builder().contentType(msg.getContentType()).content(JSON.toJSONString(msg.getContent())).destinationId(msg.getDestinationId()).messageId(msg.getMsgId()).sourceId(msg.getSourceId()).time(msg.getTime()).user(User.builder().name(msg.getUserName()).avatar(msg.getUserAvatar()).address(msg.getUser().getAddress()).areaName(msg.getUser().getAreaName()).roleName(msg.getUser().getRoleName()).telephone(msg.getUser().getTelephone()).sex(msg.getUser().getSex()).build()).mediaFilePath(msg.getMediaFilePath()).build();

        // The insert runs on an io thread and its outcome is not observed.
        Completable.fromAction(() -> ImDatabase.getInstance(context).messageDao().add(entity)).subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * Runs when an RxBus event tagged "sended" arrives, once the activity is registered with the
     * bus. It updates the group's last message without touching its unread mark. It stores the
     * message in the same shape as messageArrived, covering the user's own messages that
     * messageArrived skips.
     */
    @Subscribe(
            tags = {
                    @Tag("sended")
            }
    )
    public void sendedSuccess(MyMessage msg) {

        int index = groupList.indexOf(Group.builder().id(msg.getDestinationId()).build());
        if (index >= 0) {

            groupList.get(index).setLastMessage(msg);
            adapter.setData(index, groupList.get(index));
        }
        Message entity = Message.builder().contentType(msg.getContentType()).content(JSON.toJSONString(msg.getContent())).destinationId(msg.getDestinationId()).messageId(msg.getMsgId()).sourceId(msg.getSourceId()).time(msg.getTime()).user(User.builder().name(msg.getUserName()).avatar(msg.getUserAvatar()).address(msg.getUser().getAddress()).areaName(msg.getUser().getAreaName()).roleName(msg.getUser().getRoleName()).telephone(msg.getUser().getTelephone()).sex(msg.getUser().getSex()).build()).mediaFilePath(msg.getMediaFilePath()).build();

        Completable.fromAction(() -> ImDatabase.getInstance(context).messageDao().add(entity)).subscribeOn(Schedulers.io()).subscribe();
    }


    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

}
