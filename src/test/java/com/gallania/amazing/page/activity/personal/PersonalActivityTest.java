package com.gallania.amazing.page.activity.personal;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.databinding.APersonalBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest extends AppTest {

    @Test
    public void showsTheUserAndReloadsOnPull() throws Exception {
        ApiServer.User user = server.addUser("13900000031", "123456");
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
        assertEquals("100 2 7", b.aPersonalGoldNum.getText() + " " + b.aPersonalWawaNum.getText() + " " + b.aPersonalDeamendNum.getText());
        assertEquals(View.VISIBLE, b.aPersonalWawaStatus.getVisibility());
        assertEquals(View.GONE, b.aPersonalRed.getVisibility());

        user.gold = 500;
        user.is_deposit = 1;
        pull(b.aPersonalRefresh);
        assertTrue(b.aPersonalRefresh.isRefreshing());
        waitUntil(() -> b.aPersonalGoldNum.getText().toString().equals("500"));
        assertEquals(View.VISIBLE, b.aPersonalRed.getVisibility());
        assertFalse(b.aPersonalRefresh.isRefreshing());
    }
}
