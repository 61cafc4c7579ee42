/*
 * Shows one contact's name and phone and sends taps either to the contact editor or to the chat
 * screen. The contact is reloaded from ContactDao on every onResume, using the contactId extra of
 * the host activity's intent, so edits made in the editor appear on return. If no contact is
 * found, the screen closes. Each of the three chat buttons starts the chat action with the contact
 * and a message type, sets the result to ResultCodes.Ok and closes this screen.
 */
package com.dradebex.hailiaosdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.constant.ResultCodes;
import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.entity.Contact;

public class ContactDetailFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Set in onResume. The click handlers read it, so they rely on onResume having found a
     * contact.
     */
    private Contact contact;
    private TextView nameView;
    private TextView phoneView;

    @Override
	protected int getLayoutId() {
		return ResourceHelper.getResourceId(getActivity(), "layout", "hi_fragment_contact_detail");
	}

    @Override
    protected void initViews() {
        nameView =(TextView)contentView.findViewById(getIdResource("contact_textview_name"));
        phoneView=(TextView)contentView.findViewById(getIdResource("contact_textview_mob"));
        contentView.findViewById(getIdResource("contact_layout_sms")).setOnClickListener(this);
        contentView.findViewById(getIdResource("contact_layout_wechat")).setOnClickListener(this);
        contentView.findViewById(getIdResource("contact_lay_detail_info")).setOnClickListener(this);
        contentView.findViewById(getIdResource("contact_edit")).setOnClickListener(this);
        contentView.findViewById(getIdResource("contact_layout_beidou")).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        // Both the edit button and the detail area open the editor in edit mode.
        if(v.getId() == this.getIdResource("contact_edit")){
            this.openEditContact();
        }
        if(v.getId() == this.getIdResource("contact_lay_detail_info")){
            this.openEditContact();
        }
        if(v.getId() == getIdResource("contact_layout_sms")){
            Bundle bundle = new Bundle();
            // The contact and the message type go in as Serializable extras under the keys contact
            // and msgType. Only the msgType value differs between the three chat buttons.
            bundle.putSerializable("contact", contact);
            bundle.putSerializable("msgType", MsgType.MSG_TOSMS);
            Intent intent = new Intent();
            intent.setAction(ActionParams.CHATFRAGMENT);
            intent.putExtras(bundle);
            startActivity(intent);
            // The result is set before finishing, so the activity that started this screen
            // receives ResultCodes.Ok.
            this.getActivity().setResult(ResultCodes.Ok);
            hideKeyboardAndFinish();
        }
        if(v.getId() == getIdResource("contact_layout_wechat")){
            Bundle bundle = new Bundle();
            bundle.putSerializable("contact", contact);
            bundle.putSerializable("msgType", MsgType.MSG_TOMOB);
            Intent intent = new Intent();
            intent.setAction(ActionParams.CHATFRAGMENT);
            intent.putExtras(bundle);
            startActivity(intent);
            this.getActivity().setResult(ResultCodes.Ok);
            hideKeyboardAndFinish();
        }
        if(v.getId() == getIdResource("contact_layout_beidou")){
            Bundle bundle = new Bundle();
            bundle.putSerializable("contact", contact);
            bundle.putSerializable("msgType", MsgType.MSG_TOBD);
            Intent intent = new Intent();
            intent.setAction(ActionParams.CHATFRAGMENT);
            intent.putExtras(bundle);
            startActivity(intent);
            this.getActivity().setResult(ResultCodes.Ok);
            hideKeyboardAndFinish();
        }

    }

    private void openEditContact() {
        Intent intent = new Intent();
        // EditContactFragment reads editContactType as a string and contactId as a long.
        // EDITCONTACT_EDIT makes it load this contact by that id instead of opening an empty form.
        intent.putExtra("editContactType", EditContactType.EDITCONTACT_EDIT.toString());
        intent.setAction(ActionParams.EDITCONTACTFRAGMENT);
        intent.putExtra("contactId", contact.getId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        Intent intent  = activity.getIntent();
        // A missing extra gives 0, which is looked up like any other id. When no contact comes
        // back, the screen finishes instead of showing stale fields.
        long contactId = intent.getLongExtra("contactId", 0);
        this.contact = ContactDao.getInstance().getContactById(contactId);
        if(contact == null){
            hideKeyboardAndFinish();
        }else{
            phoneView.setText(this.contact.getPhone());
            nameView.setText(this.contact.getName());
        }
    }
}
