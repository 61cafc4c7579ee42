package com.rendavio.nmbd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.rendavio.nmbd.activity.LoginActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in once and points the app at it; waits for the app's HTTP callbacks. */
public abstract class AppTestBase {
    public static final String USER = "13800138000";
    public static final String PASSWORD = "123456";
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("nmbd.server", server.origin());
    }

    /** Runs the main looper until the condition holds (the app's callbacks arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the login form and taps the button; returns the login screen. */
    public static LoginActivity typeLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_ed)).setText(user);
        ((EditText) login.findViewById(R.id.pwd_ed)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // ButterKnife's click debouncer re-enables clicks through a post on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Logs in with the seed user and returns the intent the login screen started. */
    public static Intent logIn() {
        final Activity login = typeLogin(USER, PASSWORD);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
