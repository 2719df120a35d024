/*
 * Checks PersonalActivity against a logged-in user from the server object. The screen shows name,
 * id, gold, doll and diamond counts and the avatar, and a pull reloads them. A token the server no
 * longer accepts logs the user out and sends a clear-top intent, which MainActivity turns into
 * LoginActivity with a relogin toast. Views are reached through the binding that
 * DataBindingUtil.bind returns for the content's first child.
 */
package com.gallania.amazing.page.activity.personal;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.databinding.APersonalBinding;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest extends AppTest {

    @Test
    public void showsTheUserAndReloadsOnPull() throws Exception {
        ApiServer.User user = server.addUser("13900000031", "123456");
        // The avatar points at an image on the server, so the header must end up holding a bitmap.
        user.thumb = server.getUrl() + "banner/0.png";
        user.isHasWa = 1;
        user.wawanum = 2;
        user.diamonds = 7;
        login(user);
        PersonalActivity activity = Robolectric.setupActivity(PersonalActivity.class);
        APersonalBinding b = DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitUntil(() -> b.aPersonalHeader.getDrawable() instanceof BitmapDrawable);
        assertEquals(user.nick_name, b.aPersonalName.getText().toString());
        assertEquals(activity.getString(R.string.a_personal_id, user.uid), b.aPersonalId.getText().toString());
        // Gold 100 is never set here, so it is the server's starting gold for a new user; 2 dolls
        // and 7 diamonds are set above.
        assertEquals("100 2 7", b.aPersonalGoldNum.getText() + " " + b.aPersonalWawaNum.getText() + " " + b.aPersonalDeamendNum.getText());
        // isHasWa 1 shows the doll status, and the red dot stays hidden while is_deposit is unset.
        assertEquals(View.VISIBLE, b.aPersonalWawaStatus.getVisibility());
        assertEquals(View.GONE, b.aPersonalRed.getVisibility());

        // Server-side changes that only reach the screen through the pull: gold 500 and is_deposit
        // 1, which must show the red dot.
        user.gold = 500;
        user.is_deposit = 1;
        pull(b.aPersonalRefresh);
        // The spinner is on right after the pull and must be off once 500 shows.
        assertTrue(b.aPersonalRefresh.isRefreshing());
        waitUntil(() -> b.aPersonalGoldNum.getText().toString().equals("500"));
        assertEquals(View.VISIBLE, b.aPersonalRed.getVisibility());
        assertFalse(b.aPersonalRefresh.isRefreshing());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOutToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ApiServer.User user = server.addUser("13900000032", "123456");
        login(user);
        // MainActivity is set up first so the clear-top intent can be delivered to it through
        // newIntent, which must then start LoginActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PersonalActivity activity = Robolectric.setupActivity(PersonalActivity.class);
        APersonalBinding b = DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // A new server-side token no longer matches the one the client holds.
        user.token = "renewed";
        pull(b.aPersonalRefresh);
        waitUntil(() -> !b.aPersonalRefresh.isRefreshing());
        assertFalse(AppData.getInstance(app).getAppBase().isLogin());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.newIntent(back);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertToast(R.string.a_main_relogin);
    }
}
