/*
 * Reads the device's phone contacts, sorts them and shows them in a searchable list with an index
 * side bar. initViews creates the comparator, then loads the contacts, then builds the views. This
 * order matters because loadPhoneContacts sorts with pinyinComparator and replaces sortedContacts,
 * which the adapter is then built from. The side bar, scroll, item click and search text watcher
 * are separate listener classes that each receive this fragment. Each search starts a
 * ContactFilterTask on a new thread tagged with an incremented requestId, and updateContactList
 * passes a list to the adapter.
 */
package com.dradebex.hailiaosdk.fragment;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.adapter.ContactAdapter;
import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.sortlistview.ClearEditText;
import com.dradebex.hailiaosdk.sortlistview.SideBar;
import com.dradebex.hailiaosdk.util.ContactHelper;
import com.dradebex.hailiaosdk.util.SortLetterComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 添加联系人
 * 从联系人导入
 */
public class ImportContactFragment extends BaseFragment {

    /**
     * Columns are read by position: 0 is the name, 1 is the number and 2 is the contact id. LABEL
     * is requested but not read here.
     */
    private static final String[] PROJECTION
            = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.LABEL};
    /**
     * Static, so the counter is shared by every instance and keeps growing across fragment
     * recreations.
     */
    static int requestId = 0;
    List<Contact> contacts = new ArrayList<Contact>();
    ContactAdapter contactAdapter;
    ListView contactListView;
    ClearEditText searchEditText;

    List<Contact> sortedContacts = new ArrayList<Contact>();
    private ContactHelper characterParser;
    private SideBar sideBar;
    private TextView dialogText;
    private SortLetterComparator pinyinComparator;


    /**
     * 获取通讯录联系人信息
     */
    private void loadPhoneContacts() {
        // Phone.CONTENT_URI has one row per phone number, so a contact with two numbers becomes
        // two Contact entries with the same id.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION, null, null, null);
        // When the query returns null, sortedContacts stays empty.
        if (cursor != null) {
            // A fresh list is assigned rather than cleared, so an adapter holding the previous
            // list would not see the new entries.
            sortedContacts = new ArrayList<Contact>();
            while (cursor.moveToNext()) {
                Long contactId = cursor.getLong(cursor.getColumnIndex(PROJECTION[2]));
                String name = cursor.getString(cursor.getColumnIndex(PROJECTION[0]));
                //联系人姓名为空则不导入
                if (name == null || name.trim().equals("")) {
                    continue;
                }
                String phoneNumber = cursor.getString(cursor.getColumnIndex(PROJECTION[1]));
                Contact contact = new Contact();
                contact.setId(contactId);
                contact.setName(name);
                contact.setPhone(phoneNumber);
                sortedContacts.add(contact);
            }
            // Sorting happens once after all rows are read, so the list order comes entirely from
            // SortLetterComparator.
            Collections.sort(sortedContacts, pinyinComparator);
        }
        // The cursor is closed once reading is done; a null cursor skips both reading and closing.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }


    @Override
    protected int getLayoutId() {
        return ResourceHelper.getResourceId(getActivity(), "layout", "hi_fragment_add_contact");
    }

    @Override
    protected void initViews() {
        //实例化汉字转拼音类
        pinyinComparator = new SortLetterComparator();
        characterParser = ContactHelper.getInstance();
        loadPhoneContacts();
        initListViews();
    }

    public void updateContactList(List<Contact> contactList) {
        // contactAdapter is created in initListViews, so this requires the views to have been
        // built first.
        contactAdapter.setContacts(contactList);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void refreshData() {
    }

    public void searchContacts(String keyword) {
        // Each call gets the next id: if requestId starts at 0, typing "l" then "li" starts tasks
        // 1 and 2, letting results be matched to the latest request.
        requestId++;
        new Thread(new ContactFilterTask(this, keyword, requestId)).start();
    }

    public void initListViews() {

        sideBar = (SideBar) contentView.findViewById(getIdResource("addcontact_lv_sidebar"));
        dialogText = (TextView) contentView.findViewById(getIdResource("addcontact_tv_dialog"));
        sideBar.setTextView(dialogText);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new ImportSectionSelectListener(this));

        contactListView = (ListView) contentView.findViewById(getIdResource("addcontact_lv_contact"));
        contactListView.setOnScrollListener(new ImportScrollListener(this));
        // The raw list of the app's own contacts is passed to the adapter alongside the device
        // contacts in sortedContacts.
        List userContacts = ContactDao.getInstance().getUserContacts();

        //设置adapter
        contactAdapter = new ContactAdapter(getActivity(), sortedContacts, userContacts);
        contactListView.setAdapter(contactAdapter);
        searchEditText = (ClearEditText) contentView.findViewById(getIdResource("addcontact_et_search"));


        //设置item点击事件
        contactListView.setOnItemClickListener(new ImportItemClickListener(this));

        //联系人搜索
        searchEditText.addTextChangedListener(new ContactSearchTextWatcher(this));
    }

}
