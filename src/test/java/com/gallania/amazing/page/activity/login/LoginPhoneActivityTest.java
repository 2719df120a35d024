/*
 * Robolectric tests for LoginPhoneActivity. They cover input checks that only toast, requesting a
 * verification code and its 60-second countdown, rejecting a wrong code and logging in with the
 * right one. They also check that a failed request frees the button and how the action bar buttons
 * behave. Countdown timing runs on a TestScheduler installed as the computation scheduler before
 * the activity starts.
 */
package com.gallania.amazing.page.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.view.widget.WgBackActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest extends AppTest {

    private static final String PHONE = "13900000001";

    @Test
    public void codeCountsDownThenLogsIn() {
        TestScheduler clock = new TestScheduler();
        // Installed before setupActivity, so the countdown that the code request starts runs on
        // the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity activity = Robolectric.setupActivity(LoginPhoneActivity.class);
        View root = activity.getWindow().getDecorView();
        TextView getCode = root.findViewById(R.id.tv_get_code);

        // With no phone number, the code request is refused by a toast at once.
        click(root, R.id.tv_get_code);
        assertToast(R.string.a_binding_phone_null_hint_str);
        type(root, R.id.edit_phone, PHONE);
        type(root, R.id.edit_code, "000000");
        // Logging in before any code was requested is refused by a toast right away, with no wait
        // for the server.
        click(root, R.id.tv_login);
        assertToast(R.string.a_binding_code_wuxiao_str);

        click(root, R.id.tv_get_code);
        waitUntil(() -> server.lastCode(PHONE) != null);
        String code = server.lastCode(PHONE);
        // Once the request succeeds, the label shows "60s" as soon as the due actions run; ten
        // virtual seconds later it reads "50s".
        waitUntil(() -> {
            clock.triggerActions();
            return getCode.getText().toString().equals("60s");
        });
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        idle();
        assertEquals("50s", getCode.getText().toString());
        // A tap during the countdown sends no new code, so the code the server holds is still the
        // first one.
        click(root, R.id.tv_get_code);
        settle();
        assertEquals(code, server.lastCode(PHONE));
        // 51 more seconds makes 61 since the start, past zero, so the label returns to the restart
        // text.
        clock.advanceTimeBy(51, TimeUnit.SECONDS);
        idle();
        assertEquals(string(R.string.a_binding_restart_get_code_str), getCode.getText().toString());

        // The code with an extra digit appended is rejected by the server with this toast; the
        // exact code then logs in and closes the screen.
        type(root, R.id.edit_code, code + "0");
        click(root, R.id.tv_login);
        waitToast("Invalid or expired verification code");
        type(root, R.id.edit_code, code);
        click(root, R.id.tv_login);
        waitUntil(activity::isFinishing);
        assertTrue(AppData.getInstance(activity).getAppBase().isLogin());
    }

    @Test
    public void failedCodeRequestToastsAndFreesTheButton() {
        Activity activity = Robolectric.setupActivity(LoginPhoneActivity.class);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13900000002");
        // Pointing api.host at port 1 on loopback makes the code request fail to connect. That
        // produces the failure toast, and the button must be usable again afterwards.
        System.setProperty("api.host", "http://127.0.0.1:1/");
        click(root, R.id.tv_get_code);
        waitUntil(() -> string(R.string.a_binding_get_code_fail_str).equals(ShadowToast.getTextOfLatestToast()));
        // With the host restored, a second tap on the same button gets a code from the server.
        System.setProperty("api.host", server.getUrl());
        click(root, R.id.tv_get_code);
        waitUntil(() -> server.lastCode("13900000002") != null);
    }

    @Test
    public void actionBarClosesOrOpensPasswordLogin() {
        Activity activity = Robolectric.setupActivity(LoginPhoneActivity.class);
        WgBackActionBar bar = activity.findViewById(R.id.a_list_actionbar);
        // The right text opens password login while this screen stays open. The bar's first child
        // closes the screen.
        bar.getvRightText().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPsdActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        ((android.view.ViewGroup) bar).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
