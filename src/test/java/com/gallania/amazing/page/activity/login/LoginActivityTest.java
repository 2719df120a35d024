/*
 * Robolectric tests for LoginActivity. They cover the WeChat and QQ buttons logging in through the
 * test server, the phone buttons opening their screens, and one EventBus event closing every login
 * screen. Storage permissions are granted before each test, ahead of any activity starting.
 */
package com.gallania.amazing.page.activity.login;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.frame.bean.EventBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    @Before
    public void grantStorage() {
        // Granted on the application before any activity is set up, so the login screen's storage
        // permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Clicks one third-party login button and waits for the screen to finish. It then requires the
     * app's login flag to be set.
     */
    private void logsInThrough(int button) {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity.getWindow().getDecorView(), button);
        waitUntil(activity::isFinishing);
        assertTrue(AppData.getInstance(activity).getAppBase().isLogin());
    }

    @Test
    public void weChatLogsIn() {
        logsInThrough(R.id.a_login_wechat);
        // The nickname prefix tells which provider made the account: "wx_" here and "qq_" in the
        // QQ test.
        assertTrue(AppData.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getNickName().startsWith("wx_"));
    }

    @Test
    public void qqLogsIn() {
        logsInThrough(R.id.a_login_qq);
        assertTrue(AppData.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getNickName().startsWith("qq_"));
    }

    @Test
    public void phoneButtonsOpenTheirScreens() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        View root = activity.getWindow().getDecorView();
        click(root, R.id.a_login_phone);
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // register screen.
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.a_register_phone);
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginEventClosesEveryLoginScreen() {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        Activity phone = Robolectric.setupActivity(LoginPhoneActivity.class);
        Activity register = Robolectric.setupActivity(RegisterPhoneActivity.class);
        // The assertion follows the post without any idling, so all three screens must start
        // finishing while the post is delivered.
        EventBus.getDefault().post(new EventBase(1005));
        assertTrue(login.isFinishing() && phone.isFinishing() && register.isFinishing());
    }
}
