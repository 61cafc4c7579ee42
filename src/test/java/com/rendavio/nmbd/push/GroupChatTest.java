package com.rendavio.nmbd.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.communicationActivity;
import com.rendavio.nmbd.adapter.TeamAdapter;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.zenretro.hsbdimlibrary.activity.ChatActivity;
import com.zenretro.hsbdimlibrary.activity.GroupListActivity;
import com.zenretro.hsbdimlibrary.dao.ImDatabase;
import com.zenretro.hsbdimlibrary.entity.Message;
import com.zenretro.hsbdimlibrary.enums.ContentTypeEnum;
import com.zenretro.hsbdimlibrary.pojo.Broker;
import com.zenretro.hsbdimlibrary.pojo.ImageContent;
import com.zenretro.hsbdimlibrary.pojo.Terminal;
import com.zenretro.hsbdimlibrary.util.MqttUtil;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The IM library's group chat: nothing in the app starts GroupListActivity, so it is started as its
 * library API expects (extra "token"); text goes out over HTTP and comes back over MQTT (mosquitto on
 * the server's host, port 1883).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends AppTestBase {

    /**
     * On a device one process has one App; Robolectric makes an App per test while MqttUtil and
     * ImDatabase keep the first one they saw. Both are set up again for this test's App, and the
     * real paho MqttService is bound when the MQTT client asks for it.
     */
    @Before
    public void processSingletonsAndMqttService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> c : new Class<?>[]{MqttUtil.class, ImDatabase.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        MqttUtil.install(app);
        // The chat asks for these (Dexter); the user has allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), binder);
    }

    /**
     * Disconnects without the list's reconnect: the clients stop listening first (paho reports a
     * disconnect to them as a lost connection).
     */
    @After
    public void disconnect() {
        for (MqttAndroidClient c : clients) {
            c.unregisterResources();
        }
        MqttUtil.get().disConnect();
    }

    private final List<MqttAndroidClient> clients = new ArrayList<>();

    private static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static List<String> texts(View v, List<String> into) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    private static View row(GroupListActivity list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = ((RecyclerView) list.findViewById(R.id.group_list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(GroupListActivity list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View viewWithText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String publishFromOtherMember(String groupId, String text) throws Exception {
        return publishFromOtherMember(groupId, "TXT", "{\"body\":\"" + text + "\"}");
    }

    /** Another member's message, as the IM server publishes it to the group's topic. */
    private static String publishFromOtherMember(String groupId, String contentType, String content) throws Exception {
        String id = UUID.randomUUID().toString();
        String json = "{\"messageId\":\"" + id + "\",\"content\":" + content + ",\"timestamp\":"
                + System.currentTimeMillis() + ",\"sourceId\":\"2\",\"destinationId\":\"" + groupId
                + "\",\"userName\":\"李红\",\"contentType\":\"" + contentType + "\"}";
        MqttClient other = new MqttClient("tcp://127.0.0.1:1883", "test-" + id.substring(0, 8), new MemoryPersistence());
        other.connect();
        other.publish(groupId, json.getBytes(StandardCharsets.UTF_8), 1, false);
        other.disconnect();
        other.close();
        return id;
    }

    private static Message stored(Context context, Predicate<Message> which) {
        for (Message m : ImDatabase.getInstance(context).messageDao().getMessages("im-5101").blockingGet()) {
            if (which.test(m)) {
                return m;
            }
        }
        return null;
    }

    /** A finger's tap in the middle of a view, where it shows on the screen once laid out. */
    private static void tap(Activity activity, View v) {
        layout(activity);
        tap(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private GroupListActivity openGroupList(String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class).putExtra("token", token);
        return Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
    }

    /** Lets the subscriptions to the group topics reach the broker. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Logs in and opens the group list; returns it once its groups show and MQTT is subscribed. */
    private GroupListActivity groupListReady() throws InterruptedException {
        logIn();
        final GroupListActivity list = openGroupList(new LoginInfoUtils().getToken());
        waitFor(() -> "东风村工作群".equals(rowText(list, 1, R.id.groupNameTxt)) && MqttUtil.get().isConnect());
        clients.add(MqttUtil.get().getClient());
        settle();
        return list;
    }

    @Test
    public void groupsListedThenTextSentOverHttpAndMessagesReceivedOverMqtt() throws Exception {
        final GroupListActivity list = groupListReady();
        assertEquals("城关镇工作群", rowText(list, 0, R.id.groupNameTxt));

        row(list, 0).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ChatActivity.class.getName(), forResult.intent.getComponent().getClassName());
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, forResult.intent).setup().get();
        final RecyclerView messages = chat.findViewById(R.id.msg_list);

        // Blank text is not sent.
        TextView input = ((cn.jiguang.imui.chatinput.ChatInputView) chat.findViewById(R.id.chat_input)).getInputView();
        input.setText("   ");
        viewWithText(chat.findViewById(R.id.chat_input), "发送").performClick();
        assertEquals(0, messages.getAdapter().getItemCount());
        assertEquals("   ", input.getText().toString());

        input.setText("今晚七点开会");
        viewWithText(chat.findViewById(R.id.chat_input), "发送").performClick();
        // The server took it: the group list shows it as the group's last message.
        waitFor(() -> "今晚七点开会".equals(rowText(list, 0, R.id.lastMessageTxt)));

        String id = publishFromOtherMember("im-5101", "收到，准时参加");
        waitFor(() -> {
            layout(chat);
            return texts(messages, new ArrayList<>()).contains("收到，准时参加");
        });
        assertTrue(texts(messages, new ArrayList<>()).contains("今晚七点开会"));
        assertTrue(texts(messages, new ArrayList<>()).contains("李红"));
        waitFor(() -> stored(chat, m -> id.equals(m.messageId)) != null);

        // Back in the list, a message to the other group marks that group unread.
        chat.finish();
        shadowOf(list).receiveResult(forResult.intent, shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());
        publishFromOtherMember("im-510101", "东风村明天停水");
        waitFor(() -> "东风村明天停水".equals(rowText(list, 1, R.id.lastMessageTxt)));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.unReadView).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.unReadView).getVisibility());
    }

    @Test
    public void receivingResumesAfterTheConnectionDrops() throws Exception {
        final GroupListActivity list = groupListReady();
        row(list, 0).performClick();
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        final Object before = MqttUtil.get().getClient();

        // A second client with the user's id makes the broker drop the app's connection.
        MqttClient same = new MqttClient("tcp://127.0.0.1:1883", CacheMemoryUtils.getInstance().get("userId", ""), new MemoryPersistence());
        same.connect();
        waitFor(() -> MqttUtil.get().getClient() != before && MqttUtil.get().isConnect());
        clients.add(MqttUtil.get().getClient());
        settle();
        same.close(true);

        publishFromOtherMember("im-5101", "重连后也能收到");
        final RecyclerView messages = chat.findViewById(R.id.msg_list);
        waitFor(() -> {
            layout(chat);
            return texts(messages, new ArrayList<>()).contains("重连后也能收到");
        });
    }

    @Test
    public void unreachableBrokerIsTriedAgainAfterAPauseNotAtOnce() throws Exception {
        final int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // A broker the server names on a port where nothing listens.
        Broker unreachable = new Broker() {
            @Override
            public String toString() {
                return "tcp://127.0.0.1:" + port;
            }
        };
        Terminal terminal = Terminal.builder().username("u").password("p").qos(1).keepAliveInterval(60)
                .willTopic("will").brokers(Collections.singletonList(unreachable)).build();
        final int[] failures = new int[1];
        MqttUtil.get().init("unreachable-" + port, terminal).connect(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                failures[0]++;
            }
        });
        waitFor(() -> failures[0] > 0);
        settle();
        assertEquals(1, failures[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> failures[0] == 2);
        clients.add(MqttUtil.get().getClient());
    }

    @Test
    public void pictureFromAnotherMemberShowsInTheChatAndIsStoredWithItsThumbnail() throws Exception {
        final GroupListActivity list = groupListReady();
        row(list, 0).performClick();
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        final RecyclerView messages = chat.findViewById(R.id.msg_list);

        String thumb = "data:image/png;base64,iVBORw0KGgo=";
        String id = publishFromOtherMember("im-5101", "IMG", "{\"body\":\"res-1\",\"thumb\":\"" + thumb
                + "\",\"name\":\"a.png\",\"suffix\":\"png\",\"capacity\":2048}");
        waitFor(() -> {
            layout(chat);
            return texts(messages, new ArrayList<>()).contains("李红");
        });
        waitFor(() -> stored(chat, m -> id.equals(m.messageId)) != null);
        assertEquals(thumb, JSON.parseObject(stored(chat, m -> id.equals(m.messageId)).content, ImageContent.class).getThumb());
    }

    /** The device's media store, holding one photo. */
    public static class MediaStoreWithAPhoto extends ContentProvider {
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.newRow().add(MediaStore.MediaColumns.DATA, photo.getPath()).add(MediaStore.MediaColumns.DISPLAY_NAME, photo.getName());
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Saves the bitmap as the media store's photo, opens the chat and checks the photo in its gallery panel. */
    private ChatActivity chatWithPhotoChecked(Bitmap bitmap) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "村委会.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreWithAPhoto.photo = photo;
        Robolectric.buildContentProvider(MediaStoreWithAPhoto.class).create(MediaStore.AUTHORITY);

        final GroupListActivity list = groupListReady();
        row(list, 0).performClick();
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        View input = chat.findViewById(R.id.chat_input);
        tap(chat, viewWithText(input, "图片"));
        tap(chat, viewWithText(input, photo.getName()));
        return chat;
    }

    /** Sends the checked photo and returns the stored message. */
    private Message sendPhoto(ChatActivity chat) throws Exception {
        tap(chat, viewWithText(chat.findViewById(R.id.chat_input), "发送"));
        String userId = CacheMemoryUtils.getInstance().get("userId", "");
        waitFor(() -> stored(chat, m -> m.contentType == ContentTypeEnum.IMG && userId.equals(m.sourceId)) != null);
        return stored(chat, m -> m.contentType == ContentTypeEnum.IMG && userId.equals(m.sourceId));
    }

    @Test
    public void photoPickedInTheGalleryPanelIsSentWithItsOwnSize() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Message sent = sendPhoto(chatWithPhotoChecked(bitmap));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "村委会.png");
        assertEquals(Long.valueOf(photo.length()), JSON.parseObject(sent.content, ImageContent.class).getCapacity());
    }

    @Test
    public void detailedPhotoIsSentWithAThumbnailWithinTheLimit() throws Exception {
        // A photo full of detail, of a size the chat cell keeps: as PNG it stays far above the 20 KB limit.
        Bitmap bitmap = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(1);
        for (int x = 0; x < 150; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        String thumb = JSON.parseObject(sendPhoto(chatWithPhotoChecked(bitmap)).content, ImageContent.class).getThumb();
        assertTrue(thumb.startsWith(ChatActivity.BASE64_IMAGE_PREFIX));
        byte[] bytes = android.util.Base64.decode(thumb.substring(ChatActivity.BASE64_IMAGE_PREFIX.length()), android.util.Base64.DEFAULT);
        assertTrue(bytes.length + " bytes", bytes.length <= 20 * 1024);
    }

    /** The first picture in the view that the image loader has sized to this width. */
    private static View imageOfWidth(View v, int width) {
        if (v instanceof ImageView && v.getLayoutParams().width == width) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = imageOfWidth(((ViewGroup) v).getChildAt(i), width);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void widePhotoKeepsItsShapeInItsCellAndItsThumbnail() throws Exception {
        // Twice as wide as tall, within the cell's bounds (60 to 200 dp; density 1 here).
        Bitmap bitmap = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        final ChatActivity chat = chatWithPhotoChecked(bitmap);
        String thumb = JSON.parseObject(sendPhoto(chat).content, ImageContent.class).getThumb();
        byte[] bytes = Base64.decode(thumb.substring(ChatActivity.BASE64_IMAGE_PREFIX.length()), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(160, sent.getWidth());
        assertEquals(80, sent.getHeight());
        final View messages = chat.findViewById(R.id.msg_list);
        waitFor(() -> {
            layout(chat);
            return imageOfWidth(messages, 160) != null;
        });
        assertEquals(80, imageOfWidth(messages, 160).getLayoutParams().height);
    }

    @Test
    public void photoWhoseUploadIsRefusedShowsAsFailed() throws Exception {
        final ChatActivity chat = chatWithPhotoChecked(Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888));
        expireLogin();
        tap(chat, viewWithText(chat.findViewById(R.id.chat_input), "发送"));
        final View messages = chat.findViewById(R.id.msg_list);
        waitFor(() -> {
            layout(chat);
            return texts(messages, new ArrayList<>()).contains("!");
        });
        // a text the server refuses is marked too
        TextView input = ((cn.jiguang.imui.chatinput.ChatInputView) chat.findViewById(R.id.chat_input)).getInputView();
        input.setText("今晚七点开会");
        viewWithText(chat.findViewById(R.id.chat_input), "发送").performClick();
        waitFor(() -> {
            layout(chat);
            return texts(messages, new ArrayList<>()).stream().filter("!"::equals).count() == 2;
        });
    }

    @Test
    public void closedChatNoLongerListensToTheProximitySensor() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        final GroupListActivity list = groupListReady();
        row(list, 0).performClick();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup();
        assertTrue(shadowOf(sensors).hasListener(chat.get()));
        chat.pause().stop().destroy();
        assertFalse(shadowOf(sensors).hasListener(chat.get()));
    }

    /** The user signs out on another screen: the server drops the session, so the token the IM holds is stale. */
    private static void expireLogin() throws Exception {
        new OkHttpClient().newCall(new Request.Builder()
                .url(server.origin() + "/appUser/logout?token=" + new LoginInfoUtils().getToken()).build()).execute().close();
    }

    /**
     * The user pulls the list down; the layout calls onRefresh once its spinner's animation ends, which
     * this host does not draw, so the refresh is started as the layout starts it. Returns when it is done.
     */
    private static void pullDown(GroupListActivity list) {
        SwipeRefreshLayout pull = list.findViewById(R.id.refreshLayout);
        pull.setRefreshing(true);
        list.onRefresh();
        waitFor(() -> !pull.isRefreshing());
    }

    @Test
    public void groupsStillReceiveAfterARefreshTheServerRefuses() throws Exception {
        final GroupListActivity list = groupListReady();
        expireLogin();
        pullDown(list);
        settle();

        publishFromOtherMember("im-510101", "东风村明天停水");
        waitFor(() -> "东风村明天停水".equals(rowText(list, 1, R.id.lastMessageTxt)));
    }

    @Test
    public void groupsTheUserNoLongerHasLeaveTheListOnRefresh() throws Exception {
        final GroupListActivity list = groupListReady();
        Field data = BackendServer.class.getDeclaredField("data");
        data.setAccessible(true);
        List<JsonObject> groups = ((Map<String, List<JsonObject>>) data.get(server)).get("imGroups");
        List<JsonObject> kept = new ArrayList<>(groups);
        synchronized (server) {
            groups.clear();
        }
        try {
            pullDown(list);
        } finally {
            synchronized (server) {
                groups.addAll(kept);
            }
        }
        layout(list);
        List<String> shown = texts(list.findViewById(R.id.group_list), new ArrayList<>());
        assertFalse(shown.contains("城关镇工作群"));
        assertTrue(shown.contains("暂无数据，点击重试"));
    }

    /** The NIM work-group screen (the NIM notification entrance): recent sessions and teams. */
    @Test
    public void workGroupScreenShowsRecentSessionsAndTeamsTabs() {
        logIn();
        communicationActivity screen = Robolectric.buildActivity(communicationActivity.class).setup().get();
        layout(screen);
        assertEquals("工作交流群", ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.tabs_top);
        assertEquals("消息", tabs.getTabAt(0).getText().toString());
        assertEquals("群组", tabs.getTabAt(1).getText().toString());
        assertTrue(texts(screen.findViewById(R.id.village_archives_vp), new ArrayList<>()).contains("还没有会话"));

        tabs.getTabAt(1).select();
        final RecyclerView teams = screen.findViewById(R.id.group_list);
        // The team list is what the NIM team service answers for the signed-in user: the seed's two teams.
        waitFor(() -> teams.getAdapter() instanceof TeamAdapter);
        assertEquals(2, teams.getAdapter().getItemCount());
    }

    @Test
    public void staleTokenShowsTheServersMessageToTapAndRetry() {
        final GroupListActivity list = openGroupList("no-such-token");
        waitFor(() -> {
            layout(list);
            return list.findViewById(R.id.nodataTxt) != null;
        });
        TextView empty = list.findViewById(R.id.nodataTxt);
        assertNotNull(empty);
        assertEquals("登录已失效，请重新登录", empty.getText().toString());
    }
}
