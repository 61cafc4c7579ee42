/*
 * Lists the user's contacts with a letter sidebar, a search box and an add/import menu. Every
 * resume calls refreshData, which reloads contacts from ContactDao, inserts MainApp's system
 * contact, sorts with SortLetterComparator, re-runs the current search and hides the menu.
 * Filtering runs on a background thread tagged with a number taken from the static searchSeq
 * counter, so a later search can be told apart from an earlier one. A long press opens a four-item
 * menu for any contact except the system one.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.adapter.MainContactAdapter;
import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.sortlistview.ClearEditText;
import com.dradebex.hailiaosdk.sortlistview.SideBar;
import com.dradebex.hailiaosdk.util.ContactHelper;
import com.dradebex.hailiaosdk.util.SortLetterComparator;
import com.dradebex.hailiaosdk.view.MenuDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactFragment extends BaseFragment implements View.OnClickListener{
    ListView contactList;
    MainContactAdapter contactAdapter;
    private Button addMenuButton;
    private Button importMenuButton;
    private ViewGroup outsideMenuLayout;
    private Button addFriendButton;
    /**
     * Each loadContacts call assigns a new list here. The import button reads ids from it, so it
     * holds the full sorted list, not the filtered one.
     */
    List contacts;
    private SideBar sideBar;
    private TextView letterDialog;
    private ClearEditText searchEdit;
    private SortLetterComparator pinyinComparator;
    List contactCache = new ArrayList();
    private ViewGroup menuLayout;
    private ContactHelper contactHelper;
    /**
     * Static, so the count is shared by all instances of this fragment. Each filterContacts call
     * takes the next value.
     */
    static int searchSeq = 0;
    @Override
	protected int getLayoutId() {
		return ResourceHelper.getResourceId(getActivity(), "layout", "hi_fragment_contact");
	}

    /**
     * Passes the list straight to the adapter. The caller decides whether it is the full list or a
     * filtered one.
     */
    public void setContacts(List contacts){
        this.contactAdapter.updateContacts(contacts);
    }

    @Override
    protected void initViews() {
        sideBar = (SideBar)contentView.findViewById(getIdResource("contactlist_lv_sidebar"));
        letterDialog = (TextView)contentView.findViewById(getIdResource("contactlist_tv_dialog"));
        menuLayout = (ViewGroup) contentView.findViewById(this.getIdResource("contactlist_menu"));
        addMenuButton = (Button)contentView.findViewById(this.getIdResource("contactlist_menu_add"));
        importMenuButton = (Button)contentView.findViewById(this.getIdResource("contactlist_menu_import"));
        outsideMenuLayout = (ViewGroup)contentView.findViewById(this.getIdResource("contactlist_lay_outside_menu"));
        addFriendButton = (Button)contentView.findViewById(this.getIdResource("contactlist_add_friend"));
        contactList = (ListView)contentView.findViewById(this.getIdResource("contactlist_lv_contact"));
        searchEdit = (ClearEditText)contentView.findViewById(this.getIdResource("contactlist_edit_search"));
        addFriendButton.setOnClickListener(this);
        importMenuButton.setOnClickListener(this);
        outsideMenuLayout.setOnClickListener(this);
        addMenuButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sideBar.setTextView(this.letterDialog);
        contactHelper = ContactHelper.getInstance();
        sideBar.setOnTouchingLetterChangedListener(new ContactSectionSelectListener(this));
        contactList.setOnItemClickListener(new ContactItemClickListener(this));
        contactList.setOnItemLongClickListener(new ContactItemLongClickListener(this));
        contactList.setOnScrollListener(new ContactScrollListener(this));
        contactAdapter = new MainContactAdapter(getActivity(), contacts);
        contactList.setAdapter(contactAdapter);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void refreshData() {
        loadContacts();
        this.hideMenu();
    }

    @Override
    public void onUserMessageSaved(UserMessage message) {
    }

    void showContactMenu(int position) {
        final Contact contact = this.contactAdapter.getContact(position);
        // A reference comparison: the system contact is the exact object loadContacts inserts, so
        // long-pressing it opens no menu.
        if(contact == MainApp.getInstance().sysContact ){
            return;
        }
        // The four labels map in order to firstButton through fourthButton: mobile/WeChat chat,
        // Beidou chat, edit and delete. Only the delete listener also receives the position.
        final MenuDialog menu = new MenuDialog(getActivity(), "发送手机/微信信息", "发送北斗信息", "编辑联系人", "删除联系人");
        menu.show();
        menu.firstButton.setOnClickListener(new ContactMobChatClickListener(ContactFragment.this, contact, menu));
        menu.secondButton.setOnClickListener(new ContactBdChatClickListener(ContactFragment.this, contact, menu));
        menu.thirdButton.setOnClickListener(new ContactEditClickListener(ContactFragment.this, contact, menu));
        menu.fourthButton.setOnClickListener(new ContactDeleteClickListener(ContactFragment.this, menu, contact, position));
    }

    private void loadContacts() {
        this.contacts = ContactDao.getInstance().getUserContacts();
        // The system contact goes in at index 0, but the sort that follows decides where it
        // finally sits.
        this.contacts.add(0, MainApp.getInstance().sysContact);
        if(pinyinComparator == null)
            pinyinComparator = new SortLetterComparator();
        Collections.sort(this.contacts, pinyinComparator);
        // Reapplies whatever is in the search box, so a refresh keeps the current filter.
        this.filterContacts(searchEdit.getText().toString());
    }

    public void filterContacts(String search){
        // Pre-increment, so the first search gets 1. Typing two letters quickly gives 1 and then
        // 2, which lets results be matched to the newest request.
        final int mySeq = ++searchSeq;
        // The highlight text is set at once on the calling thread, while the list filtering
        // happens on the new thread.
        contactAdapter.setHighlightText(search);
        new Thread(new ContactFilterRunnable(ContactFragment.this, search, mySeq)).start();
    }

    private void hideMenu(){
        this.menuLayout.setVisibility(View.GONE);
        this.addFriendButton.setText("添加");
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==this.addFriendButton.getId()){
            // The menu only toggles when a user phone is present. Otherwise a message asks the
            // user to connect Bluetooth and log in first.
            if(MainApp.getInstance().getUserphone()!= ""){
                if(this.menuLayout.getVisibility() == View.VISIBLE){
                    hideMenu();
                }else{
                    this.menuLayout.setVisibility(View.VISIBLE);
                    this.addFriendButton.setText("收起菜单");
                }
            }else{
                MainApp.getInstance().showMsg("请先连接蓝牙登陆");
            }
        }

        if(v.getId() == this.outsideMenuLayout.getId()){
            this.hideMenu();
        }

        if(v.getId() == this.addMenuButton.getId()){
            Intent intent = new Intent();
            intent.setAction(ActionParams.EDITCONTACTFRAGMENT);
            intent.putExtra("editContactType", EditContactType.EDITCONTACT_ADD.toString());
            startActivity(intent);
        }

        if(v.getId() == this.importMenuButton.getId()){
            Intent intent = new Intent();
            intent.setAction(ActionParams.IMPORTCONTACTFRAGMENT);
            // Every loaded contact's id goes into the long[] extra named ids, the system contact's
            // included.
            long[] ids = new long[this.contacts.size()];
            for(int i=0;i<ids.length;i++){
                ids[i] = ((Contact)this.contacts.get(i)).getId();
            }
            intent.putExtra("ids", ids);
            startActivity(intent);
        }


    }

    @Override
    public void onDestroy() {
        // Finishes the host activity whenever this fragment is destroyed.
        getActivity().finish();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up contacts that were added, edited or deleted on other
        // screens.
        this.refreshData();
    }
}
