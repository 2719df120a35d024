package com.gallania.amazing.page.activity.personal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest extends AppTest {

    private static final String PHONE = "13900000042";

    @Test
    public void bindsAPhoneWithItsCode() {
        ApiServer.User user = server.addUser("13900000041", "123456");
        login(user);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity activity = Robolectric.setupActivity(BindingPhoneActivity.class);
        View root = activity.getWindow().getDecorView();
        click(root, R.id.tv_binding);
        assertToast(R.string.a_binding_phone_null_hint_str);
        type(root, R.id.edit_phone, PHONE);
        type(root, R.id.edit_code, "000000");
        click(root, R.id.tv_binding);
        assertToast(R.string.a_binding_code_wuxiao_str);

        click(root, R.id.tv_get_code);
        waitUntil(() -> server.lastCode(PHONE) != null);
        type(root, R.id.edit_code, server.lastCode(PHONE));
        TextView getCode = root.findViewById(R.id.tv_get_code);
        waitUntil(() -> {
            clock.triggerActions();
            return getCode.getText().toString().equals("60s");
        });
        click(root, R.id.tv_binding);
        waitUntil(activity::isFinishing);
        assertSame(user, server.userByPhone(PHONE));
        assertEquals(user.uid, AppData.getInstance(activity).getUserInfo().getUid());
    }
}
