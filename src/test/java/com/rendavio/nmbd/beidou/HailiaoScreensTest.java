package com.rendavio.nmbd.beidou;

import static com.rendavio.nmbd.beidou.BeidouTerminalTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResultCallback;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.dao.CacheRecentMsgIdDao;
import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.view.ConfigDialog;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.dradebex.HLScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import devices.beidou.BeidouTerminal;

/**
 * The Beidou SDK's own screens in the example host (HLScreenActivity), opened by their
 * ActionParams actions, with the terminal stand-in in range.
 */
@RunWith(RobolectricTestRunner.class)
public class HailiaoScreensTest extends AppTestBase {
    private final BeidouTerminal terminal = new BeidouTerminal("0412345");
    private BluetoothDevice device;
    private final List<ActivityController<HLScreenActivity>> screens = new ArrayList<>();

    @Before
    public void terminalInRange() throws Exception {
        device = BeidouTerminalTest.inRange(terminal);
        // A card that may send every second: the screens count the wait down in real time.
        terminal.setSendFreq(1);
        shadowOf(App.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void closeScreensAndDisconnect() {
        // Runs the screens' pending waits (the new message's 20 s send timeout) while they are open.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        for (ActivityController<HLScreenActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        MainApp.getInstance().bleOnline = false;
        BeidouCallbacks.getInstance().disconnectDevice();
        runUntil(() -> MainApp.getInstance().sentWaitSec == 0);
    }

    /** The example host showing the screen the intent names. */
    private HLScreenActivity open(Intent intent) {
        ActivityController<HLScreenActivity> screen = Robolectric.buildActivity(HLScreenActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Taps the view, then opens the screen it asked for in the activity the manifest names for its action. */
    private HLScreenActivity tapToOpen(Activity from, int id) {
        tap(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(HLScreenActivity.class.getName(),
                from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return open(intent);
    }

    /** Taps the row at the position once the list has laid out its rows; it clicks once the row has shown pressed. */
    private static void tapRow(ListView list, int position) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(list.getChildAt(position - list.getFirstVisiblePosition()));
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    /** Back on the screen once the one it opened has finished. */
    private void backTo(HLScreenActivity screen) {
        for (ActivityController<HLScreenActivity> c : screens) {
            if (c.get() == screen) {
                c.pause().resume();
            }
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rowOf(ListView contacts, String phone) {
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            if (phone.equals(((Contact) contacts.getAdapter().getItem(i)).getPhone())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void newMessageGoesThroughTerminalAndShowsDeliveredInTheChat() {
        HLScreenActivity messages = open(new Intent());
        HLScreenActivity connect = tapToOpen(messages, R.id.msglist_title_btn);
        // The connect screen's LE scan starts 100 ms after it opens and lists the terminal.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        terminal.advertise(device, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks());
        shadowOf(Looper.getMainLooper()).idle();
        ListView devices = connect.findViewById(R.id.connect_listView_connect);
        assertEquals("HL-H2-0412345", rowText(devices, 0, R.id.connectitem_textview_device));
        tapRow(devices, 0);
        BeidouTerminalTest.linkUp(device);
        runUntil(() -> terminal.heard().toString().contains("$CCHDA"));
        // The SDK's login server is not served: its successful receipt, as LoginReceiptTask hands it on.
        LoginReceiptDto loggedIn = new LoginReceiptDto();
        loggedIn.setSuccess(true);
        for (ResultCallback screen : new ArrayList<>(BeidouCallbacks.listeners)) {
            screen.onLoginReceipt(loggedIn);
        }
        connect.finish();
        runUntil(() -> text(messages, R.id.msglist_title_text).equals("北斗海聊"));
        assertNotNull(tapToOpen(messages, R.id.maintab_ridio_user).findViewById(R.id.login_btn_login));
        // The first unread sync only marks the time from which the next one asks.
        tap(messages.findViewById(R.id.msglist_img_getUnreadMessage));
        assertEquals(1, CacheRecentMsgIdDao.getInstance().getCacheRecentMsgIds().size());
        HLScreenActivity settings = tapToOpen(messages, R.id.maintab_ridio_setting);
        runUntil(() -> text(settings, R.id.setting_tv_state).equals("空闲"));
        tap(settings.findViewById(R.id.setting_layout_name));
        assertNotNull(tapToOpen(settings, R.id.setting_layout_sos).findViewById(R.id.editsos_button_save));

        HLScreenActivity compose = tapToOpen(messages, R.id.maintab_ridio_chat);
        runUntil(() -> compose.findViewById(R.id.chat_button_send).isEnabled());
        ((EditText) compose.findViewById(R.id.rdmessage_edittext_toCardNumber)).setText("13912345678");
        ((EditText) compose.findViewById(R.id.chat_edittext_msg)).setText("明早八点开会");
        tap(compose.findViewById(R.id.chat_button_send));
        runUntil(() -> terminal.sent().size() == 1);
        // App messages go to the server card, which passes them on to the number.
        assertEquals("0237457", terminal.sent().get(0).toCard);

        // The caller's contacts screen: the new number → its detail → Beidou chat.
        HLScreenActivity contacts = open(new Intent("com.dradebex.hailiaosdk.fragment.CONTACT"));
        ListView list = contacts.findViewById(R.id.contactlist_lv_contact);
        runUntil(() -> rowOf(list, "13912345678") >= 0);
        int row = rowOf(list, "13912345678");
        assertEquals("13912345678", rowText(list, row, R.id.maincontact_title));
        tapRow(list, row);
        HLScreenActivity detail = open(shadowOf(contacts).getNextStartedActivity());
        HLScreenActivity chat = tapToOpen(detail, R.id.contact_layout_beidou);
        ListView rows = chat.findViewById(R.id.chat_listview_chat);
        runUntil(() -> rows.getAdapter().getCount() > 1);
        assertEquals("明早八点开会", rowText(rows, 1, R.id.chatitem_tv_content_right));
        assertEquals("成功送达 ", rowText(rows, 1, R.id.chatitem_textview_state));
    }

    @Test
    public void contactAddedFoundEditedAndDeleted() {
        HLScreenActivity contacts = open(new Intent("com.dradebex.hailiaosdk.fragment.CONTACT"));
        HLScreenActivity add = tapToOpen(contacts, R.id.contactlist_menu_add);
        ((EditText) add.findViewById(R.id.editcontact_edittext_name)).setText("李红");
        ((EditText) add.findViewById(R.id.editcontact_edittext_phone)).setText("13800138001");
        tap(add.findViewById(R.id.editcontact_button_save));
        assertTrue(add.isFinishing());
        backTo(contacts);
        ListView list = contacts.findViewById(R.id.contactlist_lv_contact);
        runUntil(() -> list.getAdapter().getCount() == 2);
        ((EditText) contacts.findViewById(R.id.contactlist_edit_search)).setText("李");
        runUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("李红", rowText(list, 0, R.id.maincontact_title));

        tapRow(list, 0);
        HLScreenActivity detail = open(shadowOf(contacts).getNextStartedActivity());
        HLScreenActivity edit = tapToOpen(detail, R.id.contact_edit);
        ((EditText) edit.findViewById(R.id.editcontact_edittext_name)).setText("李红梅");
        tap(edit.findViewById(R.id.editcontact_button_save));
        backTo(detail);
        assertEquals("李红梅", text(detail, R.id.contact_textview_name));
        HLScreenActivity delete = tapToOpen(detail, R.id.contact_lay_detail_info);
        tap(delete.findViewById(R.id.editcontact_button_delete));
        tap(((ConfigDialog) ShadowDialog.getLatestDialog()).yesButton);
        assertNull(ContactDao.getInstance().getContactByPhone("13800138001"));
        tapToOpen(contacts, R.id.contactlist_menu_import);
    }

    @Test
    public void importListsThePhonesContacts() {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor phoneBook = new MatrixCursor(projection);
                phoneBook.addRow(new Object[] {"王建国", "13912345678", 7L, null});
                return phoneBook;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        HLScreenActivity compose = open(new Intent("com.dradebex.hailiaosdk.fragment.NEWMESSAGE"));
        HLScreenActivity phoneBook = tapToOpen(compose, R.id.layout_contact);
        ListView list = phoneBook.findViewById(R.id.addcontact_lv_contact);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("王建国", rowText(list, 0, R.id.importContact_title));
        assertEquals("13912345678", rowText(list, 0, R.id.importContact_tv_number));
        tapRow(list, 0);
        backTo(compose);
        assertEquals("13912345678", text(compose, R.id.rdmessage_edittext_toCardNumber));
    }
}
