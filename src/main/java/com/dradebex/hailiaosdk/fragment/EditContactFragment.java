/*
 * One screen both adds and edits contacts, chosen by the editContactType extra. In add mode the
 * phone field is shown, and when a phone extra is given it is prefilled and locked. In edit mode
 * the contact is loaded by contactId, its country is copied into MainApp's shared country,
 * zoneNumber and countryCodeType fields, and the phone field is hidden. Those shared fields are
 * what onResume shows and what save writes as the country code. Saving validates input, rejects a
 * phone already used by another contact, writes the contact and renames any recent chat with that
 * phone. Deleting asks for confirmation first.
 */
package com.dradebex.hailiaosdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.constant.CountryCodeType;
import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.entity.RecentChat;
import com.dradebex.hailiaosdk.view.ConfigDialog;

public class EditContactFragment extends BaseFragment implements View.OnClickListener{
    private Button saveButton;
    private Button deleteButton;
    private TextView countryView;
    private Button chooseCountryButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView titleView;
    private TextView phoneLabel;
    /**
     * Set once in initData from the intent. onClick reads it again to choose the save path.
     */
    private EditContactType editType;
    @Override
	protected int getLayoutId() {
		return ResourceHelper.getResourceId(getActivity(), "layout", "hi_fragment_editcontact");
	}

    @Override
    protected void initViews() {
        titleView = (TextView)contentView.findViewById(this.getIdResource("editcontact_textview_title"));
        countryView = (TextView)contentView.findViewById(this.getIdResource("editcontact_text_country"));
        nameEdit = (EditText)contentView.findViewById(		this.getIdResource("editcontact_edittext_name"));
        phoneEdit = (EditText)contentView.findViewById(this.getIdResource("editcontact_edittext_phone"));
        phoneLabel = (TextView)contentView.findViewById(		this.getIdResource("editcontact_textview_phone"));
        deleteButton = (Button)contentView.findViewById(this.getIdResource("editcontact_button_delete"));
        saveButton = (Button)contentView.findViewById(this.getIdResource("editcontact_button_save"));
        chooseCountryButton  = (Button)contentView.findViewById(this.getIdResource("editcontact_btn_choosecountry"));
        chooseCountryButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        editType = EditContactType.fromString(getActivity().getIntent().getStringExtra("editContactType"));

        if(editType == EditContactType.EDITCONTACT_ADD){
            deleteButton.setVisibility(View.GONE);
            this.titleView.setText("新增联系人");
            String phone = getActivity().getIntent().getStringExtra("phone");
            // A phone passed in by the caller cannot be edited, so the new contact keeps that
            // number.
            if(!TextUtils.isEmpty(phone)){
                this.phoneEdit.setText(phone);
                this.phoneEdit.setEnabled(false);
            }
            this.phoneEdit.setVisibility(View.VISIBLE);
            this.phoneLabel.setVisibility(View.VISIBLE);
        }else if(editType == EditContactType.EDITCONTACT_EDIT){
            long contactId = getActivity().getIntent().getLongExtra("contactId", 0);
            Contact contact = ContactDao.getInstance().getContactById(contactId);
            // The stored code is an enum constant name, and valueOf turns it back into the
            // CountryCodeType that gives the display name and dialing code. A name with no
            // matching constant makes valueOf throw IllegalArgumentException.
            String code = contact.getCountryCode();
            if(code != null){
                MainApp.getInstance().country = CountryCodeType.valueOf(code).nameValue();
                MainApp.getInstance().zoneNumber = CountryCodeType.valueOf(code).codeValue();
                MainApp.getInstance().countryCodeType = CountryCodeType.valueOf(code);
            }else{
                MainApp.getInstance().country = "";
                MainApp.getInstance().zoneNumber = "";
            }
            this.countryView.setText(MainApp.getInstance().country);
            this.chooseCountryButton.setText(MainApp.getInstance().zoneNumber);
            this.nameEdit.setText(contact.getName());
            this.phoneEdit.setText(contact.getPhone());
            this.deleteButton.setVisibility(View.VISIBLE);
            this.titleView.setText("编辑联系人");
            // The phone field is hidden in edit mode, but save still reads it. It holds the stored
            // phone set just above, so the number stays the same.
            this.phoneEdit.setVisibility(View.GONE);
            this.phoneLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == saveButton.getId() ){
            if(validateInput()){
                Contact contact = null;
                if(editType  == EditContactType.EDITCONTACT_ADD){
                    contact = new Contact();
                    contact.setName(nameEdit.getText().toString().trim());
                    contact.setAdmin(MainApp.getInstance().getUserphone());
                    // The country code is stored as the enum constant name, the same form initData
                    // passes to valueOf.
                    contact.setCountryCode(MainApp.getInstance().countryCodeType.toString());
                    contact.setPhone(phoneEdit.getText().toString().trim());
                    String phone = contact.getPhone();
                    // Any existing contact with this phone blocks the add, and the toast names
                    // that contact.
                    Contact card = ContactDao.getInstance().getContactByPhone(phone);
                    if(card != null){
                        StringBuilder StringBuilder  = new StringBuilder();
                        String msg =StringBuilder.append("通讯录已存在手机号码为").append(phone).append("的联系人").append(card.getName()).toString();
                        showToast(msg);
                        return;
                    }
                    // The contact returned by the DAO replaces the local one, so the recent-chat
                    // step below uses the saved record.
                    contact = ContactDao.getInstance().saveUserContact(contact);
                }else if(editType  == EditContactType.EDITCONTACT_EDIT){
                    long contactId = getActivity().getIntent().getLongExtra("contactId", 0);
                    contact = ContactDao.getInstance().getContactById(contactId);
                    String phone =  phoneEdit.getText().toString().trim();
                    Contact card  = ContactDao.getInstance().getContactByPhone(phone);
                    // When the number is unchanged, the lookup finds the contact being edited, so
                    // only a different id counts as a duplicate.
                    if(card.getId() != contactId){
                        StringBuilder StringBuilder  = new StringBuilder();
                        String msg =StringBuilder.append("通讯录已存在手机号码为").append(phone).append("的联系人").append(card.getName()).toString();
                        showToast(msg);
                        return;
                    }else{
                        contact.setPhone(phone);
                        contact.setName(nameEdit.getText().toString().trim());
                        contact.setCountryCode(MainApp.getInstance().countryCodeType.toString());
                        ContactDao.getInstance().updateUserContact(contact);
                    }
                }
                // Recent chats are looked up by phone. Renaming the matching one keeps the chat
                // list showing the new contact name.
                RecentChat chat = RecentChatDao.getInstance().getRencentChatByChatTo(contact.getPhone());
                if(chat != null){
                    chat.setName(contact.getName());
                    RecentChatDao.getInstance().updateRecentChat(chat);
                }

                showToast("保存成功");
                hideKeyboardAndFinish();
            }
        }

        if(v.getId() == deleteButton.getId() ){
            // Deletion runs only from the yes-button listener. The dialog text warns that the chat
            // history is deleted too.
            final ConfigDialog  configDialog = new ConfigDialog(getActivity(), "删除联系人，同时删除与该联系人的聊天记录", "取消", "确定");
            configDialog.show();
            configDialog.yesButton.setOnClickListener(new EditContactDeleteConfirmClickListener(EditContactFragment.this, configDialog));
            configDialog.noButton.setOnClickListener(new EditContactDeleteCancelClickListener(EditContactFragment.this, configDialog));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the country from MainApp's shared fields on every resume, so a value changed
        // elsewhere while this screen was paused shows up.
        this.countryView.setText(MainApp.getInstance().country);
        this.chooseCountryButton.setText(MainApp.getInstance().zoneNumber);
    }

    /**
     * Returns true only when three checks pass: the trimmed name is not empty, the untrimmed name
     * takes at most 12 bytes in GB2312, and the trimmed phone is not empty. Each failure shows its
     * own toast. In GB2312 a Chinese character takes 2 bytes and an ASCII letter 1, so 5 Chinese
     * characters plus 3 letters make 13 bytes and fail.
     */
    private boolean validateInput() {
        boolean validate = false;
        try{
            if(TextUtils.isEmpty(this.nameEdit.getText().toString().trim())){
                showToast("请输入名称");
                return validate;
            }else if(this.nameEdit.getText().toString().getBytes("gb2312").length > 12){
                showToast("名称长度不能超过12个字符");
                return validate;
            }
            if(TextUtils.isEmpty(this.phoneEdit.getText().toString().trim())){
                showToast("请输入手机号码");
                return validate;
            }
            validate = true;
        }catch (Exception e) {
            showToast("未知错误");
        }
        return validate;
    }
}
