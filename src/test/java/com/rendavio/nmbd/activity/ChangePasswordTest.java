package com.rendavio.nmbd.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password: refused without a login token; with one, only the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppTestBase {

    private static ChangePasswordActivity change(String oldPassword, String newPassword) {
        ShadowToast.reset();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.pwd_ed)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.re_input_word_et)).setText(newPassword);
        screen.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return screen;
    }

    @Test
    public void refusedWithoutTokenThenOnlyNewPasswordLogsIn() {
        change(PASSWORD, "654321");
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());

        logIn();
        ChangePasswordActivity screen = change(PASSWORD, "654321");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ShadowToast.reset();
        typeLogin(USER, PASSWORD);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        final LoginActivity again = typeLogin(USER, "654321");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        change("654321", PASSWORD);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
