/*
 * Robolectric tests that drive the coin-pusher room (type 1) and the pinball room (type 2) of
 * GameActivity2 against the test API server and the machine state in GameApi. Each test first sets
 * fields on its room record, then calls open, which logs in a user with the given gold and
 * diamonds and starts the activity. After that the test taps views, waits for dialogs and checks
 * the user's balance on the server side. Timers the room builds on the RxJava computation
 * scheduler run on the shared TestScheduler, so a round's seconds pass only through tick or
 * triggerActions.
 */
package com.gallania.amazing.page.activity.game;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.view.block.BlockGameRT;
import com.gallania.amazing.view.dlg.DlgFail;
import com.gallania.amazing.view.dlg.DlgNoGold;
import com.gallania.amazing.view.dlg.DlgPointsBigPrize;
import com.gallania.amazing.view.dlg.DlgPointsSuc;
import com.libtxim.logic.LogicTxIm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import lib.frame.base.BaseFrameActivity;
import lib.frame.view.wgwebkitbase.WgSwipeWebView;
import standin.ApiServer;
import standin.GameApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coin-pusher (type 1) and pinball (type 2) rooms with the stand-in machines. */
@RunWith(RobolectricTestRunner.class)
public class GameMachinesTest extends AppTest {

    /**
     * Shared by all instances and starting at 200, so each test instance takes the next value.
     * That gives every test its own room id and phone number, for example 201 and "139201".
     */
    private static final AtomicLong MID = new AtomicLong(200);
    /**
     * Virtual clock that moves only when advanceTimeBy or triggerActions is called on it.
     */
    private final TestScheduler time = new TestScheduler();
    private final long mid = MID.incrementAndGet();
    private ApiServer.User u;
    private Activity a;
    /**
     * Set only by open, and tearDown dereferences it, so every test must call open.
     */
    private ActivityController<GameActivity2> room;

    /** Closes the room, so what it still awaits can't reach the next test's room. */
    @After
    public void tearDown() {
        room.pause().stop().destroy();
    }

    /** Logs in a user with that gold and diamonds and opens a room of that type, its stream loaded. */
    private void open(int type, long gold, long diamonds) {
        // Installed before the activity exists, so every computation-scheduler timer the room
        // creates is bound to the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        // Written to the room record before the activity starts, so the room the activity loads
        // has this type.
        room().type = type;
        u = server.addUser("139" + mid, "123456");
        u.gold = gold;
        u.diamonds = diamonds;
        login(u);
        Application app = RuntimeEnvironment.getApplication();
        // This only records the intent on the shadow application, with mid as its extra; the next
        // line builds the activity from that recorded intent and runs it through create, start and
        // resume.
        BaseFrameActivity.goToActivity(app, GameActivity2.class, mid);
        room = Robolectric.buildActivity(GameActivity2.class, shadowOf(app).getNextStartedActivity()).setup();
        a = room.get();
        // The top block appears only after the room has loaded, and every later findViewById
        // relies on it.
        waitUntil(() -> a.findViewById(R.id.block_game_top) != null);
        WebView web = ((WgSwipeWebView) view(R.id.a_game_wawaget_tx).findViewById(R.id.a_webview)).getvWebView();
        // Robolectric's WebView never finishes a page by itself, so onPageFinished is fired by
        // hand to mark the stream as loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        idle();
    }

    /**
     * The room record for this test's mid; tests change its fields before open so the activity
     * reads them.
     */
    private GameApi.Room room() {
        return GameApi.room(mid);
    }

    private View view(int id) {
        return a.findViewById(id);
    }

    private String shown(int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private void tap(int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /**
     * The latest dialog shown in the process; it can still be an older one until a new dialog
     * appears.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the round's controls to show with its time, or to go. */
    private void round(int controls, boolean on) {
        waitUntil(() -> {
            time.triggerActions();
            // Each poll runs the scheduler actions already due, without moving time. The check
            // passes when the controls' visibility matches on. When on is true, the time label
            // must also equal the room time plus " s" (a time of 1 gives "1 s"); when on is false,
            // only visibility is checked.
            return (view(controls).getVisibility() == View.VISIBLE) == on && (!on || shown(R.id.a_game_time).equals(room().time + " s"));
        });
    }

    private void tick(long seconds) {
        // Moves the virtual clock, then idles the main looper so UI work posted by the fired
        // timers runs before the next assertion.
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    @Test
    public void coinPusherPushesCoinsUntilItsTimeIsUp() {
        // Points the explain dialog's picture at an image served by the test server, so the wait
        // for a BitmapDrawable can succeed.
        room().thumb = List.of(server.getUrl() + "banner/0.png");
        open(1, 10, 0);
        tap(R.id.block_game_top_detail);
        ImageView picture = dialog().findViewById(R.id.dlg_tb_explain_img);
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        tap(R.id.block_game_bt_start);
        round(R.id.block_game_tb_bt, true);
        assertEquals(a.getString(R.string.block_game_tb_my_coin, "0"), shown(R.id.block_game_tb_bt_my_coin));
        // Ten virtual seconds pass before the insert, so the round is still running when the coin
        // goes in.
        tick(10);
        tap(R.id.block_game_tb_bt_insert);
        round(R.id.block_game_tb_bt, true);
        waitUntil(() -> shown(R.id.block_game_tb_bt_gold).equals("5"));
        assertEquals(a.getString(R.string.block_game_tb_my_coin, "5"), shown(R.id.block_game_tb_bt_my_coin));
        assertEquals("+5", shown(R.id.block_game_tb_bt_add));
        tap(R.id.block_game_tb_bt_insert);
        // A second insert is answered with the no-gold dialog, not another +5.
        assertTrue(dialog() instanceof DlgNoGold);
        // Thirty more seconds end the round: the controls hide and the start button becomes
        // enabled again.
        tick(30);
        round(R.id.block_game_tb_bt, false);
        waitUntil(() -> view(R.id.block_game_bt_start).isEnabled());
    }

    @Test
    public void leavingThePusherEndsTheRoundBy25sWithoutTheFreeNoticeAndTakesNoMoreCoins() {
        open(1, 100, 0);
        tap(R.id.block_game_bt_start);
        round(R.id.block_game_tb_bt, true);
        // The IM connection is dropped before leaving, so the leave does not depend on it.
        LogicTxIm.getInstance(a).disconnect();
        tap(R.id.block_game_tb_bt_deplane);
        settle();
        // After leaving, an insert only produces this toast, and the server balance stays at 100.
        tap(R.id.block_game_tb_bt_insert);
        waitToast("You have no round on this machine");
        assertEquals(100, u.gold);
        // The round ends exactly 25 s after leaving: it is still visible after 24 s and gone after
        // one more second.
        tick(24);
        assertEquals(View.VISIBLE, view(R.id.block_game_tb_bt).getVisibility());
        tick(1);
        assertEquals(View.GONE, view(R.id.block_game_tb_bt).getVisibility());
    }

    /**
     * Simulates a press and hold on the send button: ACTION_DOWN at event time 0 and ACTION_UP at
     * ms, so the hold lasts ms milliseconds. The tests use holds of 600, 1000 and 100.
     */
    private void launch(long ms) {
        View send = view(R.id.block_game_pks_send);
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void pinballPlaysAtTheChosenMultipleAndWins() throws Exception {
        // The success template's "xxx" is replaced with the amount won, which later gives "You won
        // 40!".
        room().marked_message = Map.of("pinball", Map.of("succ_msg", "You won xxx!", "fail_msg", "Lost!"));
        open(2, 100, 0);
        tap(R.id.block_game_bt_start);
        ViewGroup points = dialog().findViewById(R.id.dlg_he_points_list);
        // The points dialog offers four multiples, and the test picks the second one.
        assertEquals(4, points.getChildCount());
        points.getChildAt(1).performClick();
        round(R.id.block_game_pks_bt, true);
        // Starting at that multiple costs 20 gold, taking the balance from 100 to 80.
        assertEquals(80, u.gold);
        // While the round runs, the top detail, player and visitor views are not visible.
        for (int id : new int[]{R.id.block_game_top_detail, R.id.block_game_top_player, R.id.block_game_top_visitors}) {
            assertNotEquals(View.VISIBLE, view(id).getVisibility());
        }
        tap(R.id.block_game_pks_under);
        // The ball is dropped only once the machine record has counted one drop; the launch waits
        // for it.
        waitUntil(() -> GameApi.im.machine(mid).dropped == 1);
        launch(600);
        waitUntil(() -> dialog() instanceof DlgPointsSuc);
        View won = dialog().getWindow().getDecorView();
        assertEquals("You won 40!", text(won, R.id.dlg_points_suc_title));
        assertEquals("+40 gold", text(won, R.id.dlg_points_suc_gain));
        assertEquals(R.mipmap.a_points_gold_icon, shadowOf(((ImageView) won.findViewById(R.id.dlg_points_suc_img)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, view(R.id.block_game_top_detail).getVisibility());
        // mSoundPool is private, so it is read by reflection from the BlockGameRT, which is the
        // first child of the content view.
        Field f = BlockGameRT.class.getDeclaredField("mSoundPool");
        f.setAccessible(true);
        SoundPool sounds = (SoundPool) f.get(((ViewGroup) view(android.R.id.content)).getChildAt(0));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.pks_foco_energia) && shadowOf(sounds).wasResourcePlayed(R.raw.pks_send));
        // The again button enables only after a delay, so the test waits before clicking it.
        waitUntil(() -> won.findViewById(R.id.dlg_points_suc_again).isEnabled());
        click(won, R.id.dlg_points_suc_again);
        round(R.id.block_game_pks_bt, true);
        // 80 plus the 40 won, minus 20 for the new round at the same multiple, comes back to 100.
        assertEquals(100, u.gold);
    }

    @Test
    public void pinballLeftToRunOutEndsWithItsResult() {
        // A one-second round, which tick(1) runs out without any launch.
        room().time = 1;
        open(2, 100, 0);
        tap(R.id.block_game_bt_start);
        ((ViewGroup) dialog().findViewById(R.id.dlg_he_points_list)).getChildAt(0).performClick();
        round(R.id.block_game_pks_bt, true);
        tick(1);
        waitUntil(() -> dialog() instanceof DlgFail);
        // No marked_message is set here, so the fail dialog shows the room's default text.
        assertEquals("The ball got away. Once more?", text(dialog().getWindow().getDecorView(), R.id.dlg_fail_msg));
        waitUntil(() -> view(R.id.block_game_bt_start).isEnabled());
    }

    @Test
    public void pinballGrandPrizeAndLostBall() {
        room().marked_message = Map.of("pinball", Map.of("succ_msg", "You won xxx!", "fail_msg", "Lost!"));
        // A VIP room where the user has no gold but 20 diamonds, so the prize is paid in diamonds.
        room().vip = 1;
        open(2, 0, 20);
        tap(R.id.block_game_bt_start);
        ((ViewGroup) dialog().findViewById(R.id.dlg_he_points_list)).getChildAt(0).performClick();
        round(R.id.block_game_pks_bt, true);
        launch(1000);
        waitUntil(() -> dialog() instanceof DlgPointsBigPrize);
        View won = dialog().getWindow().getDecorView();
        assertEquals("You won 100!", text(won, R.id.dlg_points_suc_title));
        assertEquals("+100 diamonds", text(won, R.id.dlg_points_suc_gain));
        waitUntil(() -> won.findViewById(R.id.dlg_points_suc_again).isEnabled());
        click(won, R.id.dlg_points_suc_again);
        round(R.id.block_game_pks_bt, true);
        // A 100 ms hold loses the ball, and the fail dialog shows the fail_msg text from
        // marked_message.
        launch(100);
        waitUntil(() -> dialog() instanceof DlgFail);
        assertEquals("Lost!", text(dialog().getWindow().getDecorView(), R.id.dlg_fail_msg));
    }
}
