/*
 * Robolectric test for RegisterPhoneActivity. It requests a code, is refused for a short password
 * and then for a wrong code, registers with the right code, and logs in with the same phone and
 * password on LoginPsdActivity to get the same uid.
 */
package com.gallania.amazing.page.activity.login;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RegisterPhoneActivityTest extends AppTest {

    private static final String PHONE = "13700000001";

    @Test
    public void registersThenThatPasswordLogsIn() {
        Activity activity = Robolectric.setupActivity(RegisterPhoneActivity.class);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_phone, PHONE);
        click(root, R.id.tv_get_code);
        TextView getCode = root.findViewById(R.id.tv_get_code);
        // The label ends in "s" only once the countdown has started, and by then the server holds
        // a code for this phone.
        waitUntil(() -> getCode.getText().toString().endsWith("s"));
        type(root, R.id.edit_code, server.lastCode(PHONE) + "0");
        type(root, R.id.edit_psd, "abc12");
        click(root, R.id.tv_register);
        // The wrong code and the five-character password are sent together, and only the password
        // toast shows, at once. The password length is checked before anything goes to the server.
        assertToast(R.string.a_psd_min_6_hint_str);
        assertFalse(activity.isFinishing());

        type(root, R.id.edit_psd, "abc123");
        click(root, R.id.tv_register);
        waitToast("Invalid or expired verification code");
        // A wrong code does not create an account on the server.
        assertNull(server.userByPhone(PHONE));
        type(root, R.id.edit_code, server.lastCode(PHONE));
        click(root, R.id.tv_register);
        waitUntil(activity::isFinishing);
        long uid = AppData.getInstance(activity).getUserInfo().getUid();
        // Clears the stored user, so the uid read after the password login comes from that login
        // alone.
        AppData.getInstance(activity).setUserInfo(null);

        Activity login = Robolectric.setupActivity(LoginPsdActivity.class);
        View loginRoot = login.getWindow().getDecorView();
        type(loginRoot, R.id.edit_phone, PHONE);
        type(loginRoot, R.id.edit_psd, "abc123");
        click(loginRoot, R.id.tv_login);
        waitUntil(login::isFinishing);
        assertEquals(uid, AppData.getInstance(login).getUserInfo().getUid());
    }
}
