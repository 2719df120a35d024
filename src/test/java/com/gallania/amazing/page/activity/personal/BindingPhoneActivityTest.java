/*
 * Drives BindingPhoneActivity for a logged-in user. An empty form and a wrong code are refused
 * with toasts, and a phone held by another user is refused by the server and stays with that user.
 * A fresh code for a free phone binds it, finishes the activity and keeps the same uid in AppData.
 * The computation scheduler runs on a TestScheduler so the test can move 60 s ahead before asking
 * for the second code.
 */
package com.gallania.amazing.page.activity.personal;

import android.app.Activity;
import android.view.View;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest extends AppTest {

    private static final String PHONE = "13900000042";
    private final TestScheduler clock = new TestScheduler();

    @Test
    public void bindsAPhoneWithItsCodeButNotAnotherUsersPhone() {
        ApiServer.User user = server.addUser("13900000041", "123456");
        ApiServer.User other = server.addUser("13900000043", "123456");
        login(user);
        // Installed before the activity is created, so its timers run on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity activity = Robolectric.setupActivity(BindingPhoneActivity.class);
        View root = activity.getWindow().getDecorView();
        click(root, R.id.tv_binding);
        assertToast(R.string.a_binding_phone_null_hint_str);
        type(root, R.id.edit_phone, PHONE);
        type(root, R.id.edit_code, "000000");
        click(root, R.id.tv_binding);
        assertToast(R.string.a_binding_code_wuxiao_str);

        // A code for the other user's phone: the server must refuse the bind and keep that phone's
        // owner.
        code(root, "13900000043", clock);
        click(root, R.id.tv_binding);
        waitToast("This phone number is bound to another user");
        assertSame(other, server.userByPhone("13900000043"));
        // 60 s of virtual time pass, and pending work runs, before the next code is requested.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        code(root, PHONE, clock);
        click(root, R.id.tv_binding);
        waitUntil(activity::isFinishing);
        assertSame(user, server.userByPhone(PHONE));
        assertEquals(user.uid, AppData.getInstance(activity).getUserInfo().getUid());
    }
}
