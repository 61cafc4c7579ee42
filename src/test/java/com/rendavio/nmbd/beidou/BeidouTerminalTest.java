package com.rendavio.nmbd.beidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.constant.IOType;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.dto.InitialDtoMachineInfo;
import com.dradebex.hailiaosdk.view.SlideSwitch;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.service.BDService;
import com.dradebex.hailiaosdk.service.LocationUploadService;
import com.dradebex.hailiaosdk.socket.SocketClient;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.FriendsFirstActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.NewsGroupActivity;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.FriendsInfo;
import com.rendavio.nmbd.dao.BeidouMsgDao;
import com.rendavio.nmbd.dao.DaoManager;
import com.rendavio.nmbd.dradebex.CommunicationActivity;
import com.rendavio.nmbd.dradebex.HLConnector;
import com.rendavio.nmbd.dradebex.ScanH2DeviceActivity;
import com.rendavio.nmbd.dradebex.bean.BeidouMsg;
import com.rendavio.nmbd.service.MsgAndLocationUpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import devices.beidou.BaseStationGateway;
import devices.beidou.BeidouTerminal;

/**
 * The Beidou terminal from the app: the "我的北斗" screen (NewsGroupActivity section 8), scan and
 * connect, and the terminal chat (CommunicationActivity), against the terminal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BeidouTerminalTest extends AppTestBase {
    private final BeidouTerminal terminal = new BeidouTerminal("0412345");
    private BluetoothDevice device;
    private MainActivity main;

    @Before
    public void terminalInRange() throws Exception {
        device = inRange(terminal);
        main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
    }

    /** Puts the terminal stand-in in range of the phone; returns it as the phone sees it. */
    static BluetoothDevice inRange(BeidouTerminal terminal) throws Exception {
        // Each test runs a new Application; the connector singleton (and the receivers it
        // registered) belongs to the previous one, so the app makes a new one as on a fresh start.
        java.lang.reflect.Field connector = HLConnector.class.getDeclaredField("sInstance");
        connector.setAccessible(true);
        connector.set(null, null);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:15:83:0C:BF:EB");
        shadowOf(device).setName("HL-H2-" + terminal.getCardNumber());
        // The radio link: the GATT connection the app opens reaches the terminal stand-in.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt link = shadowOf(gatt);
            link.addDiscoverableService(terminal.service());
            link.allowCharacteristicNotification(terminal.notifyCharacteristic());
            link.setGattCallback(terminal.attach(gatt, link.getGattCallback()));
        });
        return device;
    }

    /** Brings up the GATT link the SDK opened to the terminal. */
    static void linkUp(BluetoothDevice device) {
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        // The link comes up once the SDK's connect thread has kept its GATT handle.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getSimpleName().equals("ConnectThread")));
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    @After
    public void disconnect() {
        HLConnector connector = HLConnector.getInstance(App.getInstance());
        if (connector.isConnectionReady()) {
            connector.disconnectBle(new HLConnector.CommonListener() {
                public void onSucess(String reason) {
                }

                public void onFailure(String reason) {
                }
            });
        }
        // Lets the SDK's send-frequency hold (card frequency 60 s) run out.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    }

    /** Runs the main looper with its clock moving until the condition holds (device replies). */
    static void runUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            assertTrue("timed out", System.nanoTime() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<NewsGroupActivity> openBeidouHome() {
        NewsGroupActivity.showListNewsGroup(main, 8);
        return Robolectric.buildActivity(NewsGroupActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** 开始连接 → scan lists the terminal → tap it; returns once the SDK has set the terminal up. */
    private void connect(NewsGroupActivity home) throws InterruptedException {
        click(home, R.id.function_tv);
        Intent scanIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanH2DeviceActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanH2DeviceActivity scan = Robolectric.buildActivity(ScanH2DeviceActivity.class, scanIntent).setup().get();
        terminal.announce(App.getInstance(), device);
        shadowOf(Looper.getMainLooper()).idle();
        ListView devices = scan.findViewById(R.id.device_list);
        assertEquals(1, devices.getAdapter().getCount());
        shadowOf(devices).performItemClick(0);
        linkUp(device);
        runUntil(() -> scan.isFinishing() && terminal.heard().toString().contains("$CCIDS"));
        assertTrue(ShadowToast.showedToast("连接成功!"));
    }

    private CommunicationActivity openChatWithCommandCentre(ActivityController<NewsGroupActivity> home) {
        click(home.get(), R.id.send_msg_btn);
        Intent chat = shadowOf(home.get()).getNextStartedActivity();
        home.pause();
        CommunicationActivity activity = Robolectric.buildActivity(CommunicationActivity.class, chat).setup().get();
        runUntil(() -> text(activity, R.id.beidou_statu_tv).equals("北斗信号正常"));
        // The position the screen asked the terminal for on opening has come back.
        runUntil(() -> positionRead(activity));
        return activity;
    }

    /**
     * One status query as the SDK's heartbeat sends it every 3 s; returns once its reply is taken.
     * The clock stands still meanwhile, so no timed poll of the screens asks in between.
     */
    private static void heartBeat() {
        Calendar polled = MainApp.getInstance().lastGlUpdateTime;
        BeidouCallbacks.getInstance().sendHeartBeat();
        waitFor(() -> MainApp.getInstance().lastGlUpdateTime != polled);
    }

    private static boolean positionRead(CommunicationActivity activity) {
        try {
            java.lang.reflect.Field lon = CommunicationActivity.class.getDeclaredField("mCurrentLon");
            lon.setAccessible(true);
            return lon.get(activity) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void connectShowsCardBatteryBeamsAndTimeOnBeidouHome() throws Exception {
        NewsGroupActivity home = openBeidouHome().get();
        assertEquals("北斗终端已断开", text(home, R.id.statu_tv));
        connect(home);
        // The SDK asked for version, card and user id; the poll for status and time.
        String heard = terminal.heard().toString();
        assertTrue(heard, heard.contains("2456455251000B0000003F") && heard.contains("$CCICA") && heard.contains("$CCHDA"));
        runUntil(() -> text(home, R.id.beidou_card_number_tv).equals("北斗卡号：0412345"));
        assertEquals("北斗终端已连接", text(home, R.id.statu_tv));
        assertEquals("断开连接", text(home, R.id.function_tv));
        assertEquals("设备电量：86%", text(home, R.id.device_kwh_tv));
        assertEquals("卫星数量：4", text(home, R.id.satellite_num_tv));
        runUntil(() -> text(home, R.id.satellite_time_tv).startsWith("卫星授时：20"));
        assertEquals("0412345", HLConnector.getInstance(App.getInstance()).getConnection().getmCardInfoDto().getCardNumber());
    }

    @Test
    public void disconnectFromBeidouHome() throws Exception {
        NewsGroupActivity home = openBeidouHome().get();
        connect(home);
        runUntil(() -> text(home, R.id.function_tv).equals("断开连接"));
        click(home, R.id.function_tv);
        runUntil(() -> text(home, R.id.statu_tv).equals("北斗终端已断开"));
        assertEquals("断开成功", ShadowToast.getTextOfLatestToast());
        assertEquals("开始连接", text(home, R.id.function_tv));
    }

    @Test
    public void sendToCommandCentreGoesThroughTerminalAndIsListed() throws Exception {
        ActivityController<NewsGroupActivity> home = openBeidouHome();
        connect(home.get());
        CommunicationActivity chat = openChatWithCommandCentre(home);
        assertEquals("指挥中(0366872)", text(chat, R.id.title_txt));
        ListView list = chat.findViewById(R.id.msg_list_view);
        int before = list.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.msg_et)).setText("村里道路畅通");
        assertEquals("您还可以输入14个字", text(chat, R.id.msg_count_tv));
        click(chat, R.id.send_msg_btn);
        // The heartbeat's status queries go on meanwhile; their replies do not send the text again
        // (which within the card's hold fails with 信号弱无法发送).
        waitFor(() -> terminal.sent().size() == 1);
        heartBeat();
        assertFalse(ShadowToast.showedToast("信号弱无法发送"));
        runUntil(() -> list.getAdapter().getCount() == before + 1);
        BeidouTerminal.Sent sent = terminal.sent().get(0);
        assertEquals("0366872", sent.toCard);
        // "1-<user id>-<text>-<longitude>-<latitude>", the position read from the terminal's GPS.
        assertTrue(sent.text, sent.text.matches("1-1-村里道路畅通-116\\.39\\d*-39\\.90\\d*"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送成功"));
        assertEquals("", text(chat, R.id.msg_et));
        assertTrue(rowText(list, before).contains("村里道路畅通"));

        // A second tap within 30 s is refused before anything reaches the terminal.
        ((EditText) chat.findViewById(R.id.msg_et)).setText("再发一条");
        click(chat, R.id.send_msg_btn);
        assertEquals("发消息过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, terminal.sent().size());
    }

    @Test
    public void incomingShortMessageIsStoredAndShownInChat() throws Exception {
        ActivityController<NewsGroupActivity> home = openBeidouHome();
        connect(home.get());
        CommunicationActivity chat = openChatWithCommandCentre(home);
        ListView list = chat.findViewById(R.id.msg_list_view);
        int before = list.getAdapter().getCount();
        terminal.receive("0366872", BeidouTerminal.encodeText("明早八点开会"));
        runUntil(() -> list.getAdapter().getCount() == before + 1);
        assertTrue(rowText(list, before).contains("明早八点开会"));
    }

    @Test
    public void weakSignalEmptyTextAndRefusedSendStoreNothing() throws Exception {
        ActivityController<NewsGroupActivity> home = openBeidouHome();
        connect(home.get());
        CommunicationActivity chat = openChatWithCommandCentre(home);
        ListView list = chat.findViewById(R.id.msg_list_view);
        int before = list.getAdapter().getCount();

        click(chat, R.id.send_msg_btn);
        assertEquals("消息不能空", ShadowToast.getTextOfLatestToast());

        // The terminal will not transmit: the SDK reports failure after its 2 s wait.
        terminal.setCanTransmit(false);
        ((EditText) chat.findViewById(R.id.msg_et)).setText("测试");
        click(chat, R.id.send_msg_btn);
        runUntil(() -> "信号弱无法发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("北斗信号弱", text(chat, R.id.beidou_statu_tv));

        // No beam above 1: the app refuses before sending.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        terminal.setCanTransmit(true);
        terminal.setBeams(0, 0, 1, 0, 0, 0, 0, 0, 0, 0);
        ShadowToast.reset();
        click(chat, R.id.send_msg_btn);
        runUntil(() -> "信号弱无法发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, terminal.sent().size());
        assertEquals(before, list.getAdapter().getCount());
    }

    /** 我的 → 通讯录 → the row of the card (李红 0521874, 王刚 0521875). */
    private CommunicationActivity openChatFromAddressBook(String card) {
        tap(main.findViewById(R.id.tab4_ll));
        shadowOf(Looper.getMainLooper()).idle();
        View personal = main.getSupportFragmentManager().getFragments().get(3).getView();
        tap(personal.findViewById(R.id.page_layout_3));
        shadowOf(Looper.getMainLooper()).idle();
        Intent book = shadowOf(main).getNextStartedActivity();
        FriendsFirstActivity friends = Robolectric.buildActivity(FriendsFirstActivity.class, book).setup().get();
        ListView rows = friends.findViewById(R.id.record_events_lv);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object item = rows.getItemAtPosition(rows.getFirstVisiblePosition() + i);
            if (item instanceof FriendsInfo && card.equals(((FriendsInfo) item).getBeidouId())) {
                tap(rows.getChildAt(i));
            }
        }
        Intent chatIntent = shadowOf(friends).getNextStartedActivity();
        assertNotNull(chatIntent);
        CommunicationActivity chat = Robolectric.buildActivity(CommunicationActivity.class, chatIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    @Test
    public void addressBookOpensChatThatNeedsATerminal() {
        CommunicationActivity chat = openChatFromAddressBook("0521874");
        assertEquals("李红(0521874)", text(chat, R.id.title_txt));
        assertEquals("北斗终端未连接", text(chat, R.id.beidou_statu_tv));
        ((EditText) chat.findViewById(R.id.msg_et)).setText("你好");
        click(chat, R.id.send_msg_btn);
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageFromAUsersCardShowsInThatUsersChat() throws Exception {
        connect(openBeidouHome().get());
        CommunicationActivity chat = openChatFromAddressBook("0521874");
        ListView list = chat.findViewById(R.id.msg_list_view);
        int before = list.getAdapter().getCount();
        terminal.receive("0521874", BeidouTerminal.encodeText("水渠已修好"));
        runUntil(() -> list.getAdapter().getCount() == before + 1);
        assertTrue(rowText(list, before).contains("水渠已修好"));
    }

    @Test
    public void sendThroughBaseStationReachesGatewayAndIsListedWithReceipt() throws Exception {
        CommunicationActivity chat = openChatFromAddressBook("0521874");
        click(chat, R.id.switch_beidou);
        waitFor(() -> text(chat, R.id.beidou_statu_tv).equals("微基站已连接"));
        ListView list = chat.findViewById(R.id.msg_list_view);
        int before = list.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.msg_et)).setText("今天全村平安");
        click(chat, R.id.send_msg_btn);
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        BaseStationGateway.Sent sent = gateway.sent().get(gateway.sent().size() - 1);
        assertEquals("0366871", sent.fromCard);
        assertEquals("0521874", sent.toCard);
        assertEquals("1-1-今天全村平安-104.06-30.67", sent.text);
        assertEquals("反馈信息：通信申请发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rowText(list, before).contains("今天全村平安"));
        assertEquals("", text(chat, R.id.msg_et));

        gateway.push("0521874", "0366871", "收到，辛苦了");
        waitFor(() -> list.getAdapter().getCount() == before + 2);
        assertTrue(rowText(list, before + 1).contains("收到，辛苦了"));

        // A message from 王刚's card is filed under his card, not the open chat.
        gateway.push("0521875", "0366871", "西河村已收到");
        BeidouMsgDao dao = DaoManager.getInstance().getBeidouMsgDao();
        waitFor(() -> dao.queryBuilder().where(BeidouMsgDao.Properties.Content.eq("西河村已收到")).count() == 1);
        assertEquals(before + 2, list.getAdapter().getCount());
        // Back to the terminal: the gateway's receive thread ends.
        Thread receiver = ReflectionHelpers.getField(TaskCenter.sharedCenter(), "thread");
        tap(chat.findViewById(R.id.switch_beidou));
        waitFor(() -> !receiver.isAlive());
        ListView his = openChatFromAddressBook("0521875").findViewById(R.id.msg_list_view);
        assertTrue(rowText(his, his.getAdapter().getCount() - 1).contains("西河村已收到"));
    }

    @Test
    public void twoQuickGatewayMessagesAreEachListedOnce() throws Exception {
        CommunicationActivity chat = openChatFromAddressBook("0521874");
        click(chat, R.id.switch_beidou);
        waitFor(() -> text(chat, R.id.beidou_statu_tv).equals("微基站已连接"));
        ListView list = chat.findViewById(R.id.msg_list_view);
        int before = list.getAdapter().getCount();
        // Both arrive before the main thread gets to the first.
        gateway.push("0521874", "0366871", "东渠放水");
        Thread.sleep(500);
        gateway.push("0521874", "0366871", "西渠关闸");
        Thread.sleep(500);
        waitFor(() -> list.getAdapter().getCount() >= before + 2);
        assertEquals(before + 2, list.getAdapter().getCount());
        assertTrue(rowText(list, before).contains("东渠放水"));
        assertTrue(rowText(list, before + 1).contains("西渠关闸"));
        click(chat, R.id.switch_beidou);
    }

    @Test
    public void sdkChatMessageIsMarkedSuccessOnTerminalReceipt() throws Exception {
        connect(openBeidouHome().get());
        // The connect started the SDK's heartbeat.
        assertTrue(MainApp.getInstance().isBeidouConnectNormal);
        // As the SDK's chat screen sends: stored as QUEUE, then handed to the terminal.
        UserMessage message = new UserMessage();
        message.setContent("你好");
        message.setChatTo("13800138001");
        message.setMsgType(MsgType.MSG_TOBD);
        message.setMsgId(MainApp.getAutoIncreaseMsgID());
        message.setSendLocation("false");
        message.setAdmin(MainApp.getInstance().getUsername());
        message.setIoType(IOType.OUT);
        message.setDataStatusType(DataStatusType.QUEUE);
        UserMessageDao.getInstance().saveUserMessage(message);
        // the SDK is one object for the whole run: an earlier test's send wait is over
        MainApp.getInstance().sentWaitSec = 0;
        BeidouCallbacks.getInstance().sendUserMessage(message);
        runUntil(() -> UserMessageDao.getInstance().getUserMessageById(message.getId())
                .getDataStatusType() == DataStatusType.SUCCESS);
        assertEquals(1, terminal.sent().size());
    }

    @Test
    public void sdkHeartbeatRunsAgainAfterTheTerminalIsReconnected() throws Exception {
        connect(openBeidouHome().get());
        // As the SDK's heartbeat does when the terminal has gone quiet: drop the link, connect again.
        BeidouCallbacks.getInstance().disconnect();
        assertFalse(MainApp.getInstance().isBeidouConnectNormal);
        BeidouCallbacks.getInstance().reconnect();
        linkUp(device);
        runUntil(() -> MainApp.getInstance().isBeidouConnectNormal);
        BeidouCallbacks.getInstance().disconnect();
    }

    @Test
    public void chatStartsServerMessagePollThatStoresCentreMessages() {
        CommunicationActivity chat = openChatFromAddressBook("0521874");
        Intent started;
        while ((started = shadowOf(chat).getNextStartedService()) != null) {
            if ("ACTION_START_UPDATE_MSG".equals(started.getAction())) {
                Robolectric.buildService(MsgAndLocationUpdateService.class, started).create().startCommand(0, 1);
            }
        }
        BeidouMsgDao dao = DaoManager.getInstance().getBeidouMsgDao();
        waitFor(() -> dao.queryBuilder().where(BeidouMsgDao.Properties.From.eq("242325")).list().size() > 0);
        BeidouMsg stored = dao.queryBuilder().where(BeidouMsgDao.Properties.From.eq("242325")).list().get(0);
        assertEquals("镇应急办：今夜有大风，请注意防范。", stored.getContent());
        assertEquals("0", stored.getTo());
    }

    @Test
    public void locationClientStartedByTheUpdateTickStopsWithTheService() {
        // One tick of the alarm that the chat's ACTION_START_UPDATE_LOCATION sets.
        Intent tick = new Intent(App.getInstance(), MsgAndLocationUpdateService.class)
                .setAction(MsgAndLocationUpdateService.ACTION_UPDATE_LOCATION);
        ServiceController<MsgAndLocationUpdateService> service =
                Robolectric.buildService(MsgAndLocationUpdateService.class, tick).create().startCommand(0, 1);
        LocationClient client = ReflectionHelpers.getField(App.getInstance().getLocationService(), "client");
        assertTrue(client.isStarted());
        service.destroy();
        assertFalse(client.isStarted());
    }

    @Test
    public void secondTapWhileTheSwitchSlidesOffKeepsItOffAndReportsOnce() throws Exception {
        SlideSwitch slide = new SlideSwitch(main, null);
        slide.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
        slide.setStatus(true);
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> reported = new ArrayList<>();
        slide.setOnSwitchChangedListener((s, state) -> reported.add(state));
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 20, 0);
        slide.onTouchEvent(up);
        // The slide takes about 110 ms; the second tap comes while it runs.
        Thread.sleep(30);
        slide.onTouchEvent(up);
        Thread.sleep(300);
        assertEquals(Collections.singletonList(0), reported);
        assertEquals(0, (int) ReflectionHelpers.getField(slide, "status"));
    }

    @Test
    public void sdkKeepsTheCardFrequencyInItsPreferences() {
        HLConnector.getInstance(App.getInstance());
        InitialDtoMachineInfo.getInstance().setRdCardFreq(60);
        assertEquals(60, InitialDtoMachineInfo.getInstance().getRdCardFreq());
    }

    @Test
    public void serialReadThatFillsTheBufferIsHandedOnAndAReadErrorIsToldWithoutEndingTheReading() throws Exception {
        // The L600 handset's serial reader; here the port is a stream whose first read fails, whose
        // second read fills the 512-byte buffer and whose third read ends the reading.
        BDService service = Robolectric.buildService(BDService.class).create().get();
        ReflectionHelpers.setField(service, "inputStream", new InputStream() {
            private int reads;

            @Override
            public int read() {
                return -1;
            }

            @Override
            public int read(byte[] b) throws IOException {
                if (reads++ == 0) {
                    throw new IOException("no access");
                } else if (reads == 2) {
                    Arrays.fill(b, (byte) 'A');
                    return b.length;
                }
                ReflectionHelpers.setField(service, "reading", false);
                return -1;
            }
        });
        ReflectionHelpers.setField(service, "reading", true);
        // The reader runs on its own thread, as BDService starts it.
        @SuppressWarnings("unchecked")
        Class<Thread> readerClass = (Class<Thread>) Class.forName("com.dradebex.hailiaosdk.service.SerialReadThread");
        Thread reader = ReflectionHelpers.callConstructor(readerClass, ReflectionHelpers.ClassParameter.from(BDService.class, service));
        reader.start();
        reader.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有串口读写权限", ShadowToast.getTextOfLatestToast());
        Intent handedOn = shadowOf(App.getInstance()).getBroadcastIntents().stream()
                .filter(i -> "com.dradebex.handsetsdk.service.BDService.BD_SENDMESSAGE_DEVELOPER".equals(i.getAction()))
                .findFirst().orElse(null);
        assertNotNull(handedOn);
        assertEquals(512, handedOn.getByteArrayExtra("buffer_developer").length);
    }

    /**
     * Robolectric refuses the GpsStatus listener calls on any SDK above 30; a device refuses them
     * only to apps whose target SDK is above 30, and the manifest's is 28.
     */
    @Implements(LocationManager.class)
    public static class GpsStatusAsForTargetSdk28 extends ShadowLocationManager {
        final Set<GpsStatus.Listener> statusListeners = new HashSet<>();

        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            statusListeners.add(listener);
            return true;
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            statusListeners.remove(listener);
        }
    }

    @Test
    @Config(shadows = GpsStatusAsForTargetSdk28.class)
    public void sdkLocationUploadServiceLeavesNoGpsListenersWhenDestroyed() {
        ServiceController<LocationUploadService> service = Robolectric.buildService(LocationUploadService.class).create();
        GpsStatusAsForTargetSdk28 gps = (GpsStatusAsForTargetSdk28) shadowOf(
                (LocationManager) service.get().getSystemService(Context.LOCATION_SERVICE));
        service.destroy();
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        assertTrue(gps.statusListeners.isEmpty());
    }

    @Test
    public void sdkUploadSocketOpensOneConnectionWhileAnAttemptIsPending() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The service's socket client, which the upload task drives (it needs no onCreate).
            SocketClient client = ReflectionHelpers.getField(
                    Robolectric.buildService(LocationUploadService.class).get(), "socketClient");
            // As the upload task's next pass does while the first connect is still under way.
            client.connect("127.0.0.1", server.getLocalPort());
            client.connect("127.0.0.1", server.getLocalPort());
            try (Socket first = server.accept()) {
                server.setSoTimeout(1000);
                try (Socket second = server.accept()) {
                    fail("a second connection was opened");
                } catch (SocketTimeoutException expected) {
                }
            } finally {
                client.disconnect();
            }
        }
    }

    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder all = new StringBuilder();
        collect(row, all);
        return all.toString();
    }

    private static void collect(View v, StringBuilder all) {
        if (v instanceof TextView) {
            all.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), all);
            }
        }
    }
}
