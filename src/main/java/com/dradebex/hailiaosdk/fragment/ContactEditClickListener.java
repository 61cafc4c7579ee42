/*
 * Opens the contact editor for the chosen contact from the contact menu, then closes the menu.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.view.View;

import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.view.MenuDialog;

class ContactEditClickListener implements View.OnClickListener {
    final ContactFragment fragment;
    final Contact contact;
    final MenuDialog dialog;

    ContactEditClickListener(ContactFragment argFragment, Contact argContact, MenuDialog argDialog) {
        fragment = argFragment;
        contact = argContact;
        dialog = argDialog;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setAction(ActionParams.EDITCONTACTFRAGMENT);
        // The editor receives only the contact id and the string form of EDITCONTACT_EDIT.
        // EditContactType.fromString can turn that string back into the constant, and
        // EditContactDeleteConfirmClickListener reads the id back.
        it.putExtra("contactId", contact.getId());
        it.putExtra("editContactType", EditContactType.EDITCONTACT_EDIT.toString());
        fragment.startActivity(it);
        dialog.cancel();

    }
}
