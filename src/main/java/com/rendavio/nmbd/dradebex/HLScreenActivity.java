package com.rendavio.nmbd.dradebex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dradebex.hailiaosdk.constant.ActionParams;
import com.dradebex.hailiaosdk.fragment.ChatFragment;
import com.dradebex.hailiaosdk.fragment.ConnectDeviceFragment;
import com.dradebex.hailiaosdk.fragment.ContactDetailFragment;
import com.dradebex.hailiaosdk.fragment.ContactFragment;
import com.dradebex.hailiaosdk.fragment.EditContactFragment;
import com.dradebex.hailiaosdk.fragment.EditSosFragment;
import com.dradebex.hailiaosdk.fragment.ImportContactFragment;
import com.dradebex.hailiaosdk.fragment.LoginFragment;
import com.dradebex.hailiaosdk.fragment.MessageFragment;
import com.dradebex.hailiaosdk.fragment.NewMessageFragment;
import com.dradebex.hailiaosdk.fragment.SettingFragment;

/**
 * Example host of the Beidou SDK's own screens: shows the fragment named by the intent's
 * ActionParams action, MessageFragment when there is none. The fragments read their extras from
 * this activity's intent; results they set go back to the fragment that started them.
 */
public class HLScreenActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HLConnector.getInstance(getApplicationContext());
        if (savedInstanceState == null) {
            Fragment screen = screenFor(getIntent().getAction());
            screen.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commit();
        }
    }

    private static Fragment screenFor(String action) {
        if (ActionParams.CHATFRAGMENT.equals(action)) return new ChatFragment();
        if (ActionParams.CONNECTFRAGMENT.equals(action)) return new ConnectDeviceFragment();
        if (ActionParams.CONTACTDETAILFRAGMENT.equals(action)) return new ContactDetailFragment();
        if (ActionParams.CONTACTFRAGMENT.equals(action)) return new ContactFragment();
        if (ActionParams.EDITCONTACTFRAGMENT.equals(action)) return new EditContactFragment();
        if (ActionParams.EDITSOSFRAGMENT.equals(action)) return new EditSosFragment();
        if (ActionParams.IMPORTCONTACTFRAGMENT.equals(action)) return new ImportContactFragment();
        if (ActionParams.LOGINFRAGMENT.equals(action)) return new LoginFragment();
        if (ActionParams.NEWMESSAGEFRAGENT.equals(action)) return new NewMessageFragment();
        if (ActionParams.SETTINGFRAGMENT.equals(action)) return new SettingFragment();
        return new MessageFragment();
    }
}
