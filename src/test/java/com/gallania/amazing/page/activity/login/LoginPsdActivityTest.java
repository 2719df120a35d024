/*
 * Robolectric tests for LoginPsdActivity. They check the three local input checks, which toast and
 * send nothing. They then check that a wrong password keeps the screen open while the right one
 * logs in, stores the user and binds the push account to the uid.
 */
package com.gallania.amazing.page.activity.login;

import android.app.Activity;
import android.view.View;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginPsdActivityTest extends AppTest {

    @Test
    public void checksToastAndSendNothing() {
        Activity activity = Robolectric.setupActivity(LoginPsdActivity.class);
        View root = activity.getWindow().getDecorView();
        click(root, R.id.tv_login);
        assertToast(R.string.a_binding_phone_null_hint_str);
        type(root, R.id.edit_phone, "12345");
        click(root, R.id.tv_login);
        assertToast(R.string.a_binding_ok_phone_str);
        type(root, R.id.edit_phone, "13800000001");
        type(root, R.id.edit_psd, "12345");
        click(root, R.id.tv_login);
        assertToast(R.string.a_psd_min_6_hint_str);
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordStaysAndRightOneLogsIn() {
        // Registers a user on the test server with password "secret1" so the right-password half
        // can log in.
        ApiServer.User user = server.addUser("13800000002", "secret1");
        Activity activity = Robolectric.setupActivity(LoginPsdActivity.class);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13800000002");
        type(root, R.id.edit_psd, "wrong-pw");
        click(root, R.id.tv_login);
        waitToast("Wrong password");
        assertFalse(activity.isFinishing());
        assertFalse(AppData.getInstance(activity).getAppBase().isLogin());

        type(root, R.id.edit_psd, "secret1");
        click(root, R.id.tv_login);
        waitUntil(activity::isFinishing);
        assertEquals(user.uid, AppData.getInstance(activity).getUserInfo().getUid());
        // A successful login binds the push account to the uid written as a decimal string.
        assertEquals(String.valueOf(user.uid), XGPushManager.getBoundAccount());
        assertTrue(AppData.getInstance(activity).getAppBase().isLogin());
    }
}
