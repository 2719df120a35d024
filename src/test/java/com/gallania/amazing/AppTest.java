package com.gallania.amazing;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.base.AppData;
import com.gallania.amazing.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import lib.frame.logic.LogicBase;
import standin.ApiServer;
import standin.GameApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the stand-in server the app is pointed at, a fresh EventBus per
 * test, and waiting on the main looper while requests run.
 */
public abstract class AppTest {

    protected static ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Started once and kept for the whole run, so tests share it and must use their own phones
        // and machine ids.
        if (server == null) {
            server = new ApiServer().start(0);
        }
        // Set before each test so the app reads this server's address and IM port.
        System.setProperty("api.host", server.getUrl());
        System.setProperty("im.port", String.valueOf(GameApi.im.getPort()));
        // Clearing the default EventBus drops subscribers left by earlier tests' activities; the
        // next getDefault builds a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void resetRx() {
        // Undoes scheduler handlers a test installed, such as the TestScheduler for computation.
        RxJavaPlugins.reset();
    }

    protected static void waitUntil(BooleanSupplier condition) {
        // Ten seconds; the looper keeps being run while waiting.
        if (!run(condition, 10000)) {
            fail("timed out");
        }
    }

    /** Lets the main looper run for a while, for answers that change nothing one can wait on. */
    protected static void settle() {
        run(() -> false, 1000);
    }

    /**
     * Runs the main looper, then checks, every 10 ms until the condition holds or ms pass; false
     * on timeout.
     */
    private static boolean run(BooleanSupplier condition, long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static void assertToast(int resId) {
        assertEquals(string(resId), ShadowToast.getTextOfLatestToast());
    }

    /** Starts a game of u's on mid as the app would; its pay token. */
    protected static String coin(ApiServer.User u, long mid) throws IOException {
        URL url = new URL(server.getUrl() + "game/doCoin?multiple=1&mid=" + mid + "&token=" + u.token);
        // Throws if the answer has no data.token, so a refused game fails the test here.
        return JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    protected static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Gets a code for the phone as the screen does and types it, once the countdown shows. */
    protected static void code(View root, String phone, TestScheduler clock) {
        type(root, R.id.edit_phone, phone);
        click(root, R.id.tv_get_code);
        // lastCode stays null until the server has sent a code for this phone.
        waitUntil(() -> server.lastCode(phone) != null);
        type(root, R.id.edit_code, server.lastCode(phone));
        // triggerActions runs only what is due without moving the clock, so the countdown stays at
        // its first value, "60s".
        waitUntil(() -> {
            clock.triggerActions();
            return text(root, R.id.tv_get_code).equals("60s");
        });
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Logs in that user of the server, as the login screens do. */
    protected static UserInfo login(ApiServer.User user) {
        // Round trip through the app's own Gson so the server's field names map onto UserInfo as
        // they do in answers.
        UserInfo info = LogicBase.getInstance().getGson().fromJson(LogicBase.getInstance().getGson().toJson(user), UserInfo.class);
        AppData.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(info);
        return info;
    }

    /** Pulls the layout down far enough to refresh. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing alone never calls the listener, so the private mListener is fetched and
        // called directly.
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
