package com.rendavio.nmbd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rendavio.nmbd.activity.LoginActivity;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.okHttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import devices.beidou.BaseStationGateway;

/** Starts the backend and gateway stand-ins once and points the app at them; waits for the app's callbacks. */
public abstract class AppTestBase {
    public static final String USER = "13800138000";
    public static final String PASSWORD = "123456";
    protected static BackendServer server;
    protected static BaseStationGateway gateway;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
            gateway = BaseStationGateway.start(0);
        }
        System.setProperty("nmbd.server", server.origin());
        System.setProperty("nmbd.gateway.port", String.valueOf(gateway.port()));
    }

    /** Runs the main looper until the app's HTTP layer (QNHttp and the OkHttpUtils uploads) has no call in flight. */
    public static void waitForHttp() {
        OkHttpClient http = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(QNHttp.class, "iRequest"), "client");
        OkHttpClient uploads = OkHttpUtils.getInstance().getOkHttpClient();
        waitFor(() -> http.dispatcher().runningCallsCount() == 0 && uploads.dispatcher().runningCallsCount() == 0);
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

    /** Scrolls the view into sight and taps it where it shows, as a finger would; fails if it is hidden, has no size or its middle lies outside the window on any side. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0
                || x >= root.getWidth() || y >= root.getHeight()) {
            fail("not on the screen to tap: " + view);
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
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
