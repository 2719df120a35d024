/*
 * Drives MainActivity under Robolectric against the server object inherited from AppTest. It
 * covers tab loading into the pager and the title strip, a failed load and pull to refresh,
 * machine lists, the turning banner, the me button, version checks and downloads, notices, the
 * double back press and the daily dialogs. Most tests begin with open, which builds the activity
 * step by step and waits for the expected tab count. A test that opens again reassigns the fields,
 * so they always point at the newest instance. Tests that need timing swap the RxJava computation
 * scheduler for a TestScheduler.
 */
package com.gallania.amazing.page.activity.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.personal.PersonalActivity;
import com.gallania.amazing.page.fragment.HomeFragment;
import com.gallania.amazing.service.DownloadService;
import com.gallania.amazing.view.dlg.DlgGift;
import com.gallania.amazing.view.dlg.DlgGlobalcfg;
import com.gallania.amazing.view.dlg.DlgInviteTip;
import com.gallania.amazing.view.dlg.DlgUpdate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import lib.frame.bean.EventBase;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;
    private SwipeRefreshLayout refresh;
    /**
     * Spinner state captured right after create, before start and resume, so a test can check that
     * refreshing was already on when create returned.
     */
    private boolean spinning;

    /**
     * Runs before each test, so both storage permissions are already held when any activity is
     * created.
     */
    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * tabs is the page count the pager must end with; 0 skips the wait, for tests whose load fails
     * or whose tabs don't matter. With tabs 3, the wait returns only once the adapter holds
     * exactly three pages and refreshing has stopped.
     */
    private void open(int tabs) {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        main = controller.get();
        pager = main.findViewById(R.id.a_main_pager);
        refresh = main.findViewById(R.id.a_main_refresh);
        spinning = refresh.isRefreshing();
        // postCreate gets no saved state; visible attaches the window so views are measured and
        // laid out, which the width checks on the title strip rely on.
        controller.start().postCreate(null).resume().visible();
        waitUntil(() -> tabs == 0 || pager.getAdapter() != null && pager.getAdapter().getCount() == tabs && !refresh.isRefreshing());
    }

    /**
     * The title row is the first child of the first child of the first child of the tab view,
     * holding one title per tab; any change to that nesting breaks every title check.
     */
    private ViewGroup titles() {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.a_main_tab)).getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private int color(int title) {
        return ((TextView) titles().getChildAt(title)).getCurrentTextColor();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Pops the next activity started on the application: its class name when the intent is
     * explicit, otherwise its action, such as ACTION_MAIN for the home screen.
     */
    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void loadsTabsIntoPagerAndStripAgainOnLogin() {
        // With three tabs the refresh view is hidden once loaded, page 2 is a HomeFragment, and
        // each title takes a third of the row's width, within 1 pixel.
        open(3);
        assertTrue(spinning);
        assertEquals(View.GONE, refresh.getVisibility());
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof HomeFragment);
        assertEquals(titles().getWidth() / 3.0, titles().getChildAt(1).getWidth(), 1);
        // The highlight follows both a title click and a pager change, and the title selected
        // before returns to white.
        int selected = main.getColor(R.color.color_ffe6aa);
        assertEquals(selected, color(0));
        titles().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, color(2));
        pager.setCurrentItem(1);
        assertEquals(selected, color(1));
        assertEquals(main.getColor(R.color.white), color(2));

        for (int i = 0; i < 3; i++) {
            // Three more tabs are added on the server; posting event 1005 must bring the pager to
            // six pages.
            server.home.tab("More " + i);
        }
        EventBus.getDefault().post(new EventBase(1005)); // six tabs scroll
        waitUntil(() -> pager.getAdapter().getCount() == 6);
        server.home.tabs.subList(3, 6).clear();
        idle();
        // With six tabs every title keeps one width and the row is six times that, wider than the
        // strip, so clicking the last title must scroll the strip's scroll view, two parents up,
        // to the right.
        assertEquals(titles().getChildAt(0).getWidth() * 6, titles().getWidth());
        titles().getChildAt(5).performClick();
        idle();
        assertTrue(((View) titles().getParent().getParent()).getScrollX() > 0);
    }

    @Test
    public void failedLoadStopsSpinnerAndPullLoadsAgain() throws Exception {
        // Port 1 on loopback has no listener, so the first load fails with the no-answer toast and
        // the refresh view stays visible. Restoring the server URL and pulling must load the tabs
        // and hide it.
        System.setProperty("api.host", "http://127.0.0.1:1/");
        open(0);
        waitUntil(() -> !refresh.isRefreshing());
        assertToast(R.string.http_no_answer);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        System.setProperty("api.host", server.getUrl());
        pull(refresh);
        waitUntil(() -> refresh.getVisibility() == View.GONE && !refresh.isRefreshing());
    }

    /** The first tab's second machine, as the home shows it. */
    private String secondMachine() {
        open(3);
        ListView list = ((HomeFragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.f_home_list);
        // The list must hold exactly two rows before reading. Row 1 gives name, price and status
        // joined by spaces.
        waitUntil(() -> list.getChildCount() == 2);
        View room = list.getChildAt(1);
        return text(room, R.id.item_room_name) + " " + text(room, R.id.item_room_price) + " " + text(room, R.id.item_room_status);
    }

    @Test
    public void tabShowsItsMachinesFreeOrBusy() throws Exception {
        assertEquals("Pink Bunny 20 gold Free", secondMachine());
        // A new user puts a coin into that machine. The screen is then destroyed and opened again,
        // so the fresh load must show it Busy.
        ApiServer.User u = server.addUser("13900000063", "123456");
        coin(u, server.home.tabs.get(0).rooms.get(1).mid);
        controller.destroy();
        assertEquals("Pink Bunny 20 gold Busy", secondMachine());
    }

    private int banner(int index) {
        // The server's banner color with alpha forced to opaque, so it compares with ARGB pixels
        // read back from the bitmap; 0x3366cc becomes 0xff3366cc.
        return 0xff000000 | server.home.banners[index];
    }

    private static int shown(ImageView image) {
        // Top-left pixel of the image's bitmap, or 0 while it holds no bitmap, so a wait on a
        // color keeps polling until the image loads.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void bannerTurnsWhileResumed() {
        // 3 s of virtual time moves the banner from 0 to 1. After pause, 9 more seconds must leave
        // banner 1, so the turning stops while paused.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        open(3);
        ImageView image = main.findViewById(R.id.block_banner_image);
        waitUntil(() -> shown(image) == banner(0));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        waitUntil(() -> shown(image) == banner(1));
        controller.pause();
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        settle();
        assertEquals(banner(1), shown(image));
    }

    /**
     * The me button is the first child of the action bar.
     */
    private void me() {
        ((ViewGroup) main.findViewById(R.id.a_main_actionbar)).getChildAt(0).performClick();
    }

    @Test
    public void meOpensLoginOrPersonal() {
        // Without a login, me opens LoginActivity; after a user logs in, a new instance opens
        // PersonalActivity instead.
        open(0);
        me();
        assertEquals(LoginActivity.class.getName(), next());
        controller.destroy();
        login(server.addUser("13900000051", "123456"));
        open(0);
        me();
        assertEquals(PersonalActivity.class.getName(), next());
    }

    @Test
    public void onlyANewerVersionIsOfferedAndDownloaded() throws Exception {
        // vid is the version the server reports. With vid 1 no dialog shows, though
        // DownloadService is still started; vid 2 brings DlgUpdate.
        server.home.vid = 1;
        open(3);
        settle();
        assertNull(dialog());
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        server.home.vid = 2;
        open(0);
        // Drops the services started so far, so the next one read is the one the update button
        // starts.
        shadowOf(app).clearStartedServices();
        waitUntil(() -> dialog() instanceof DlgUpdate);
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.dlg_update_msg).startsWith("Version 2"));
        dialog().findViewById(R.id.dlg_update_btn).performClick();
        // The service is run by hand with the intent the button sent. It must write amazing.apk
        // into the files directory and start an intent with the package archive MIME type.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertEquals("stand-in package, version 2", new String(Files.readAllBytes(new File(app.getFilesDir(), "amazing.apk").toPath())));
    }

    @Test
    public void updateCheckAnsweredWithANoticeShowsIt() {
        // With announce set, the server answers the update check with a notice, and the dialog's
        // content must equal it.
        server.home.announce = true;
        open(0);
        waitUntil(() -> dialog() instanceof DlgGlobalcfg);
        server.home.announce = false;
        assertEquals(server.home.notice, text(dialog().getWindow().getDecorView(), R.id.dlg_globalcfg_content));
    }

    @Test
    public void backTwiceGoesHome() {
        open(0);
        // The first back press only shows the toast and starts nothing; the second starts the home
        // screen intent.
        main.onBackPressed();
        assertToast(R.string.touch_again_to_exit);
        assertNull(shadowOf(app).getNextStartedActivity());
        main.onBackPressed();
        assertEquals(Intent.ACTION_MAIN, next());
    }

    @Test
    public void dailyDialogOncePerDayPerUser() {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("ObjectBox ships a JVM library for x86-64 only", "amd64".equals(arch) || "x86_64".equals(arch));
        // Android's DateUtils reads the host's clock, which starts in 1970: set it to the date the
        // app's DateUtil gives
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        login(server.addUser("13900000061", "123456"));
        server.home.vid = 1;
        open(3);
        AppData data = AppData.getInstance(app);
        data.setUserInfo(data.getUserInfo());
        idle();
        assertTrue(dialog() instanceof DlgGift);
        // Count of dialogs shown so far, compared after the second set on the same day.
        int shown = ShadowDialog.getShownDialogs().size();
        data.setUserInfo(data.getUserInfo());
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        ApiServer.User other = server.addUser("13900000062", "123456");
        other.is_first = 0;
        login(other);
        idle();
        assertTrue(dialog() instanceof DlgInviteTip);
    }
}
