/*
 * Robolectric tests that drive GameActivity2, the claw machine room, against ApiServer and the IM
 * server reached through GameApi.im, checking screens, dialogs and server balances. Each test
 * takes a fresh machine id from a static counter, so room settings and machine records set by one
 * test are not seen by another. RxJava computation work runs on a TestScheduler, so countdowns
 * move only through tick, started or triggerActions. open builds the room, waits for its data and
 * fires the page-finished callback by hand; press, click, pick and started drive it; Peer joins
 * the room's group over its own socket to act as another player.
 */
package com.gallania.amazing.page.activity.game;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.amazing.page.activity.personal.BindingPhoneActivity;
import com.gallania.amazing.page.activity.personal.RedPackageActivity;
import com.gallania.amazing.view.block.BlockTxPlayerWebView;
import com.gallania.amazing.view.dlg.DlgFail;
import com.gallania.amazing.view.dlg.DlgNoGold;
import com.gallania.amazing.view.dlg.DlgSuccess;
import com.gallania.amazing.view.dlg.DlgWillBe;
import com.libtxim.bean.MsgInfo;
import com.libtxim.logic.LogicTxIm;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import lib.frame.base.BaseFrameActivity;
import lib.frame.logic.LogicBase;
import lib.frame.view.wgwebkitbase.WgSwipeWebView;
import master.flame.danmaku.ui.widget.DanmakuView;
import standin.ApiServer;
import standin.GameApi;
import standin.ImServer;
import standin.OfferApi;
import standin.ShareApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivity2Test extends AppTest {

    /**
     * setUp takes the next value, so the first test uses 101; tests that need a second room call
     * incrementAndGet again themselves.
     */
    private static final AtomicLong MID = new AtomicLong(100);
    /**
     * Time on this scheduler stands still unless a test advances it or triggers due actions.
     */
    private final TestScheduler time = new TestScheduler();
    private AppData app;
    private long mid;
    private ActivityController<GameActivity2> room;

    @Before
    public void setUp() {
        // Set before any activity is built, so the room's timers are created on time; AppTest's
        // resetRx clears the handler after each test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        app = AppData.getInstance(RuntimeEnvironment.getApplication());
        mid = MID.incrementAndGet();
    }

    /** Closes the room, so what it still awaits can't reach the next test's room. */
    @After
    public void tearDown() {
        // room is null when a test never opened one, and a test that destroyed its room itself is
        // skipped here; room holds only the controller from the latest open.
        if (room != null && !room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
    }

    /**
     * Registers the phone with the server and makes that user the app's logged-in user; the
     * server-side user is returned so tests can change its gold, diamonds or balance directly.
     */
    private ApiServer.User login(String phone) {
        ApiServer.User u = server.addUser(phone, "123456");
        login(u);
        return u;
    }

    private Activity open() {
        // Under Robolectric the start is only recorded, so the intent is taken back with
        // getNextStartedActivity and built by hand.
        BaseFrameActivity.goToActivity(app, GameActivity2.class, mid);
        return open(shadowOf(app).getNextStartedActivity());
    }

    private Activity open(Intent intent) {
        // setup runs the activity through create, start and resume; keeping the controller lets
        // tearDown close it.
        room = Robolectric.buildActivity(GameActivity2.class, intent).setup();
        Activity a = room.get();
        // The top block shows only once the room's data has arrived, so this wait covers that
        // request.
        waitUntil(() -> a.findViewById(R.id.block_game_top) != null);
        WebView web = ((WgSwipeWebView) a.findViewById(R.id.a_game_webview).findViewById(R.id.a_webview)).getvWebView();
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand with the last
        // url to run what the room does when its video page finishes.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensClawRoomFromHome() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = Robolectric.setupActivity(MainActivity.class);
        // The home list fills from a server answer, so the click waits for at least one row.
        waitUntil(() -> main.findViewById(R.id.f_home_list) != null && ((ListView) main.findViewById(R.id.f_home_list)).getCount() > 0);
        ((ListView) main.findViewById(R.id.f_home_list)).performItemClick(null, 0, 0);
        Activity a = open(shadowOf(main).getNextStartedActivity());
        assertEquals("Teddy Bear", text(a, R.id.block_game_top_name));
        assertEquals("0", text(a, R.id.block_game_top_count));
        assertEquals("10 gold a game", text(a, R.id.block_game_bt_coin));
        assertEquals(R.mipmap.damend, shadowOf(((ImageView) a.findViewById(R.id.block_game_bt_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, a.findViewById(R.id.a_game_webview).findViewById(R.id.block_bg).getVisibility());
        // Without a logged-in user, start opens LoginActivity and shows the login tip instead of
        // playing.
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertToast(R.string.a_game_login_tip);
    }

    private void press(Activity a, int id) {
        View v = a.findViewById(id);
        // A down then an up at the same point and time, sent through dispatchTouchEvent so
        // controls that react to touches rather than clicks see one full press.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private void tick(long seconds) {
        // Runs every scheduler action due within those seconds, then the main looper messages they
        // posted.
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    private void start(Activity a) {
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        started(a);
    }

    private void started(Activity a) {
        // triggerActions runs what is due without moving the clock; the round counts as started
        // once the countdown shows its first value, "30 s".
        waitUntil(() -> {
            time.triggerActions();
            return a.findViewById(R.id.a_game_time).getVisibility() == View.VISIBLE && text(a, R.id.a_game_time).equals("30 s");
        });
    }

    @Test
    public void startsAndMovesTheClaw() {
        login("13800000002");
        Activity a = open();
        ImServer.Machine m = GameApi.im.machine(mid);
        start(a);
        // A 10 gold game takes the starting 100 gold down to 90.
        waitUntil(() -> text(a, R.id.block_game_bt_gold).equals("90"));
        tick(1);
        // For the first two seconds of a round catch stays disabled; after two ticks the countdown
        // reads 28 s and catch is enabled.
        assertFalse(a.findViewById(R.id.block_game_play_catch).isEnabled());
        tick(1);
        assertEquals("28 s", text(a, R.id.a_game_time));
        assertTrue(a.findViewById(R.id.block_game_play_catch).isEnabled());
        press(a, R.id.a_game_right);
        press(a, R.id.a_game_up);
        // Right then up moves the machine to x 1, y 1; the machine's fields change on the server's
        // side, so the test waits for them.
        waitUntil(() -> m.x == 1 && m.y == 1);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void startEnabled(Activity a) {
        // Start becomes enabled again only once the previous round's outcome has been handled.
        waitUntil(() -> a.findViewById(R.id.block_game_bt_start).isEnabled());
    }

    /** Moves the claw over the prize and catches. */
    private void catchPrize(Activity a, ImServer.Machine m) {
        // Two seconds first, since catch is disabled before that.
        tick(2);
        press(a, R.id.a_game_right);
        press(a, R.id.a_game_up);
        waitUntil(() -> m.x == 1 && m.y == 1);
        click(a.getWindow().getDecorView(), R.id.block_game_play_catch);
    }

    @Test
    public void catchWinsByButtonAndLosesWhenTimeIsUp() {
        login("13800000003");
        Activity a = open();
        ImServer.Machine m = GameApi.im.machine(mid);
        start(a);
        catchPrize(a, m);
        // Once catch is pressed the time label shows the catch tip instead of seconds.
        assertEquals(string(R.string.a_game_catch_tip), text(a, R.id.a_game_time));
        waitUntil(() -> dialog() instanceof DlgSuccess);
        assertEquals("Well caught! The prize is yours.", text(dialog().getWindow().getDecorView(), R.id.dlg_success_msg));
        dialog().dismiss();
        startEnabled(a);
        start(a);
        // No catch in the whole 30 s countdown, so the round ends with the fail dialog.
        tick(30);
        waitUntil(() -> dialog() instanceof DlgFail);
        View fail = dialog().getWindow().getDecorView();
        assertEquals("Almost! Once more?", text(fail, R.id.dlg_fail_msg));
        // The again button is enabled only some time after the dialog shows, so the click waits
        // for it.
        waitUntil(() -> fail.findViewById(R.id.dlg_fail_again).isEnabled());
        click(fail, R.id.dlg_fail_again);
        start(a);
    }

    @Test
    public void withoutAnAnswerTheRoundFailsOnceBy25s() {
        // With no marked_message for the room and the IM connection dropped below, the catch gets
        // no result, so only the room's own timeout can end the round.
        GameApi.room(mid).marked_message = null;
        login("13800000004");
        Activity a = open();
        start(a);
        tick(2);
        LogicTxIm.getInstance(app).disconnect();
        click(a.getWindow().getDecorView(), R.id.block_game_play_catch);
        // Counted from the catch: nothing at 24 s, the fail dialog at 25 s.
        tick(24);
        assertNull(dialog());
        tick(1);
        assertTrue(dialog() instanceof DlgFail && dialog().isShowing());
        assertEquals(string(R.string.dlg_fail_title), text(dialog().getWindow().getDecorView(), R.id.dlg_fail_msg));
        // A late result, cmd 103 for this machine; its data is JSON inside a JSON string, hence
        // the double escaping. Handed straight to the web block, it must leave the fail dialog in
        // place.
        MsgInfo late = LogicBase.getInstance().handleData("{\"time\":" + System.currentTimeMillis() + ",\"data\":\"{\\\"mId\\\":" + mid + ",\\\"cmd\\\":103}\"}", MsgInfo.class);
        ((BlockTxPlayerWebView) a.findViewById(R.id.a_game_webview)).onMsgReceived(late);
        idle();
        assertTrue(dialog() instanceof DlgFail);
    }

    @Test
    public void startNeedsGoldOrInVipRoomsDiamonds() {
        ApiServer.User u = login("13800000005");
        // 5 gold and 5 diamonds are each below the 10 a game costs; vip 1 makes the room charge
        // diamonds.
        u.gold = 5;
        u.diamonds = 5;
        GameApi.room(mid).vip = 1;
        Activity a = open();
        assertEquals("10 diamonds a game", text(a, R.id.block_game_bt_coin));
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        assertTrue(dialog() instanceof DlgNoGold);
        // A new machine id gives a room without the vip setting.
        mid = MID.incrementAndGet();
        a = open();
        assertEquals(R.mipmap.me_gold_gold, shadowOf(((ImageView) a.findViewById(R.id.block_game_bt_icon)).getDrawable()).getCreatedFromResId());
        start(a);
        // The assertion only checks that gold and diamonds together reach 0 after the start.
        assertEquals(0, u.gold + u.diamonds);
        assertEquals(R.mipmap.damend, shadowOf(((ImageView) a.findViewById(R.id.block_game_bt_icon)).getDrawable()).getCreatedFromResId());
    }

    /** Picks the i-th entry of the dialog shown, once it shows and can be picked. */
    private static void pick(int i) {
        // The dialog may follow a server answer and its entries may be disabled for a moment, so
        // both are waited for; i counts from 0.
        waitUntil(() -> dialog() != null && dialog().isShowing());
        View v = ((ViewGroup) dialog().findViewById(R.id.dlg_list)).getChildAt(i);
        waitUntil(v::isEnabled);
        v.performClick();
        idle();
    }

    @Test
    public void doublingIsOfferedAtX1AndAfterAMiss() {
        ApiServer.User u = login("13800000030");
        // cumulative and max_multiple make start offer a list of multiples first; at x1 it has
        // three entries.
        GameApi.room(mid).cumulative = 1;
        GameApi.room(mid).max_multiple = 5;
        Activity a = open();
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        assertEquals(3, ((ViewGroup) dialog().findViewById(R.id.dlg_list)).getChildCount());
        // The second entry doubles the game: the cost reads 20 and gold goes from 100 to 80.
        pick(1);
        started(a);
        assertEquals("20 gold a game", text(a, R.id.block_game_bt_coin));
        assertEquals(80, u.gold);
        tick(30);
        waitUntil(() -> dialog().isShowing());
        assertEquals(string(R.string.dlg_turn_fail), text(decor(dialog()), R.id.dlg_list_title));
        // After the miss the turn-fail list appears; its third entry takes gold from 80 to 30, a
        // 50 gold round.
        pick(2);
        started(a);
        assertEquals(30, u.gold);
    }

    @Test
    public void nextTimeProbabilityRisesByTheMultipleTo100() throws Exception {
        ApiServer.User u = login("13800000031");
        // bing turns on the probability offer; the doubt button shows the room's bing_desc.
        GameApi.room(mid).bing = 1;
        Activity a = open();
        click(a.getWindow().getDecorView(), R.id.block_game_top_doubt);
        assertEquals(GameApi.room(mid).bing_desc, text(decor(dialog()), R.id.dlg_list_title));
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        assertTrue(dialog() instanceof DlgWillBe);
        // The fourth entry spends all 100 gold on the round and shows 10%.
        pick(3);
        started(a);
        assertEquals("10%", text(a, R.id.block_game_bt_will));
        assertEquals(0, u.gold);
        tick(30);
        waitUntil(() -> dialog() instanceof DlgFail);
        // After the miss the progress bar is full at 100 and the next-time value falls back to 1%.
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.block_game_top_progress)).getProgress());
        assertEquals("1%", text(a, R.id.block_game_bt_will));
        // Another user starting on this machine brings up the top player's value, 0%.
        coin(server.addUser("13800000032", "1"), mid);
        waitUntil(() -> a.findViewById(R.id.block_game_top_play_will).getVisibility() == View.VISIBLE);
        assertEquals("0%", text(a, R.id.block_game_top_play_will));
    }

    @Test
    public void noGoldWhenTheServerSaysSo() {
        ApiServer.User u = login("13800000033");
        Activity a = open();
        // Gold is cut after the room loaded, so the app still shows gold and sends start;
        // DlgNoGold comes from the server's refusal, and start stays enabled.
        u.gold = 0;
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        waitUntil(() -> dialog() instanceof DlgNoGold);
        assertTrue(a.findViewById(R.id.block_game_bt_start).isEnabled());
    }

    @Test
    public void startIsRefusedWhilePlayingElsewhereOrTheMachineIsBusy() throws Exception {
        ApiServer.User u = login("13800000034");
        Activity a = open();
        LogicTxIm.getInstance(app).disconnect();
        // A game for the same user on another machine makes this start fail with a toast and
        // leaves start disabled.
        coin(u, mid + 500);
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        waitToast("You are playing on another machine");
        assertFalse(a.findViewById(R.id.block_game_bt_start).isEnabled());
        // Another user now holds this machine; the refusal toast differs and start is enabled
        // again.
        coin(server.addUser("13800000035", "1"), mid);
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        waitToast("Someone is playing");
        startEnabled(a);
    }

    @Test
    public void aClawRoundLeftRunningEndsWhenItsTimeIsOver() throws Exception {
        ApiServer.User u = login("13800000040");
        // The room's time is set to 1 for this test.
        GameApi.room(mid).time = 1;
        Activity a = open();
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        waitUntil(() -> text(a, R.id.block_game_bt_gold).equals("90"));
        // The room is destroyed mid-round; the machine still gets exactly one record.
        room.pause().stop().destroy();
        waitUntil(() -> GameApi.im.machine(mid).records.size() == 1);
        // Both calls must get a token back from data, once for a new user here and once for u on
        // another machine.
        coin(server.addUser("13800000041", "1"), mid);
        coin(u, mid + 500);
    }

    @Test
    public void aWeChatUserBindsAPhoneToPlay() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        // WeChat login finishes the login screen with a user that has no phone.
        click(login.getWindow().getDecorView(), R.id.a_login_wechat);
        waitUntil(login::isFinishing);
        Robolectric.setupActivity(MainActivity.class);
        Activity a = open();
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        // Start is refused with a toast and BindingPhoneActivity is opened.
        waitToast("Bind your phone first");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BindingPhoneActivity.class.getName(), intent.getComponent().getClassName());
        Activity bind = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
        View root = bind.getWindow().getDecorView();
        // The code countdown runs on the computation scheduler too, so it is driven by time.
        code(root, "13800000039", time);
        click(root, R.id.tv_binding);
        waitUntil(bind::isFinishing);
        start(a);
        // After binding, the round is charged to the server user of the bound phone: 100 down to
        // 90.
        assertEquals(90, server.userByPhone("13800000039").gold);
    }

    @Test
    public void upgradeRoomsPlayForAProductHereOrElsewhere() {
        login("13800000036");
        GameApi.room(mid).is_grade = 1;
        // Two products with is_grade set: the first belongs to machine mid + 500, the second to
        // this machine.
        OfferApi.products.put(mid, Arrays.asList(new OfferApi.Product(1, mid + 500, 7, "Pink Bunny"), new OfferApi.Product(0, mid, 8, "Big Bear")));
        Activity a = open();
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        // Entry 0 opens the other machine's room rather than playing here.
        pick(0);
        assertEquals("Claw machine " + (mid + 500), text(open(shadowOf(a).getNextStartedActivity()), R.id.block_game_top_name));
        // A second room for this machine; room now tracks b.
        Activity b = open();
        ImServer.Machine m = GameApi.im.machine(mid);
        click(b.getWindow().getDecorView(), R.id.block_game_bt_start);
        pick(1);
        started(b);
        catchPrize(b, m);
        waitUntil(() -> dialog() instanceof DlgSuccess);
        assertEquals("Upgraded! Your prize: Big Bear", text(decor(dialog()), R.id.dlg_success_msg));
    }

    @Test
    public void recordsKeepTheLast52Games() {
        login("13800000037");
        // 52 won records before this test's lost round make 53; the list shows 52, oldest first,
        // with the new miss last at index 51.
        GameApi.im.machine(mid).records.addAll(Collections.nCopies(52, Collections.singletonMap("is_win", 1)));
        Activity a = open();
        start(a);
        tick(30);
        startEnabled(a);
        click(a.getWindow().getDecorView(), R.id.tv_go_right);
        ViewGroup list = dialog().findViewById(R.id.dlg_list);
        assertEquals(52, list.getChildCount());
        assertEquals("Won", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Missed", ((TextView) list.getChildAt(51)).getText().toString());
        // The record button hides while its dialog shows and comes back when the dialog is
        // cancelled.
        assertEquals(View.GONE, a.findViewById(R.id.tv_go_right).getVisibility());
        dialog().cancel();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_go_right).getVisibility());
    }

    /** Another member of the room's group, on its own connection to the IM stand-in. */
    private class Peer {
        /**
         * Filled by the reader thread, emptied by next.
         */
        final BlockingQueue<JsonObject> got = new LinkedBlockingQueue<>();
        final Writer out;
        final ApiServer.User user;

        Peer(String phone) throws Exception {
            user = server.addUser(phone, "123456");
            // A raw TCP connection to the IM server; frames are JSON objects, one per line.
            Socket socket = new Socket("127.0.0.1", GameApi.im.getPort());
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            // Login comes before joining the group named by the machine id.
            send("{op:login,uid:'" + user.uid + "',sig:'" + user.token + "'}");
            send("{op:join,group:'" + mid + "'}");
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // Every line read is parsed and queued until the socket closes.
            new Thread(() -> in.lines().forEach(l -> got.add(JsonParser.parseString(l).getAsJsonObject()))).start();
        }

        void send(String frame) throws IOException {
            // Parsing and printing through Gson turns the loose frames written here, with single
            // quotes and bare keys, into strict JSON on one line.
            out.write(JsonParser.parseString(frame) + "\n");
            out.flush();
        }

        void say(int t0, int t1, String data) throws IOException {
            // data sits in single quotes inside the frame, so it must not contain a single quote.
            send("{op:send,group:'" + mid + "',msg:{t0:" + t0 + ",t1:" + t1 + ",objId:" + mid + ",data:'" + data + "'}}");
        }

        JsonObject next(int t0, int t1) throws InterruptedException {
            // Frames without a msg or with other types are dropped; each wait for the next frame
            // lasts up to 10 s.
            for (JsonObject f; (f = got.poll(10, TimeUnit.SECONDS)) != null; ) {
                JsonObject m = f.getAsJsonObject("msg");
                if (m != null && m.get("t0").getAsInt() == t0 && m.get("t1").getAsInt() == t1) {
                    return m;
                }
            }
            throw new AssertionError("no message " + t1);
        }
    }

    private static String lastChat(Activity a) {
        RecyclerView list = a.findViewById(R.id.a_game_chatlist);
        // Binds the last item into a fresh holder of view type 0, so the text is read through the
        // adapter whatever rows are laid out.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(h, list.getAdapter().getItemCount() - 1);
        return ((TextView) ((ViewGroup) h.itemView).getChildAt(0)).getText().toString();
    }

    private static String danmaku(Activity a) {
        // 300 ms on the looper lets the danmaku view move on; it is then drawn on a 480 by 240
        // bitmap and every text drawn is collected, one per line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 240, Bitmap.Config.ARGB_8888));
        a.findViewById(R.id.a_game_danmaku).draw(canvas);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
        }
        return texts.toString();
    }

    private void count(int n) {
        // n is the number of members the IM server counts in this machine's group.
        waitUntil(() -> GameApi.im.count(String.valueOf(mid)) == n);
    }

    @Test
    public void showsOthersComingAndPlaying() throws Exception {
        login("13800000006");
        Activity a = open();
        // The app's own join counts as 1.
        count(1);
        Peer p = new Peer("13800000007");
        // Type 101/100 announces the peer's entry: the count reads 2 and a danmaku line names the
        // peer.
        p.say(101, 100, "");
        waitUntil(() -> text(a, R.id.block_game_top_count).equals("2"));
        waitUntil(() -> danmaku(a).contains(p.user.nick_name + string(R.string.enter_room_str)));
        p.user.thumb = "thumb.png";
        String token = coin(p.user, mid);
        waitUntil(() -> a.findViewById(R.id.block_game_top_player).getVisibility() == View.VISIBLE);
        assertFalse(a.findViewById(R.id.block_game_bt_start).isEnabled());
        // A c2c message with cmd 6 and the peer's game token ends that game: a fail line for the
        // peer goes into chat, the top player hides and start comes back.
        p.send("{op:c2c,to:'" + mid + "',msg:{data:\"{mId:" + mid + ",cmd:6,token:'" + token + "'}\"}}");
        waitUntil(() -> lastChat(a).equals(RuntimeEnvironment.getApplication().getString(R.string.a_game_msg_fail, p.user.nick_name)));
        assertEquals(View.GONE, a.findViewById(R.id.block_game_top_player).getVisibility());
        startEnabled(a);
    }

    @Test
    public void chatsWithTheRoom() throws Exception {
        // Chat without a login opens LoginActivity.
        click(open().getWindow().getDecorView(), R.id.block_game_bt_chat);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ApiServer.User me = login("13800000008");
        Activity a = open();
        Peer p = new Peer("13800000009");
        waitUntil(() -> text(a, R.id.block_game_top_count).equals("2"));
        click(a.getWindow().getDecorView(), R.id.block_game_bt_chat);
        View input = dialog().getWindow().getDecorView();
        type(input, R.id.dlg_input_edit, "hello");
        click(input, R.id.dlg_input_send);
        // The own message shows at once as nick, full-width colon and text, and reaches the peer
        // as type 102/1.
        assertEquals(me.nick_name + "：hello", lastChat(a));
        assertEquals("hello", p.next(102, 1).get("data").getAsString());
        p.say(102, 1, "hi there");
        waitUntil(() -> lastChat(a).equals(p.user.nick_name + "：hi there"));
        waitUntil(() -> danmaku(a).contains(p.user.nick_name + "：hi there"));
    }

    private static View decor(Dialog d) {
        return d.getWindow().getDecorView();
    }

    @Test
    public void sharingRewardsOnceAndANoGoldAnswerLeavesTheReward() throws Exception {
        ApiServer.User u = login("13800000020");
        Activity a = open();
        click(a.getWindow().getDecorView(), R.id.block_game_bt_share);
        click(decor(dialog()), R.id.dlg_share_wx);
        waitUntil(() -> text(a, R.id.block_game_bt_gold).equals("110"));
        assertEquals(View.GONE, a.findViewById(R.id.block_game_bt_share_gold).getVisibility());
        assertEquals(110, u.gold);
        ApiServer.User v = login("13800000021");
        mid = MID.incrementAndGet();
        Activity b = open();
        new URL(server.getUrl() + "game/shareReport?token=" + v.token).openStream().close();
        click(b.getWindow().getDecorView(), R.id.block_game_bt_share);
        click(decor(dialog()), R.id.dlg_share_qq);
        settle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.block_game_bt_share_gold).getVisibility());
        assertEquals("100", text(b, R.id.block_game_bt_gold));
        assertEquals(110, v.gold);
    }

    @Test
    public void redPacketRoomPaysWinsAndOpenings() throws Exception {
        // A red packet of 8.0 for this machine, shown as ¥8.00.
        ShareApi.packets.put(mid, 8.0);
        login("13800000022");
        Activity a = open();
        ImServer.Machine m = GameApi.im.machine(mid);
        assertEquals("¥8.00", text(a, R.id.a_game_redpackage));
        click(a.getWindow().getDecorView(), R.id.a_game_redpackage);
        View d = decor(dialog());
        assertEquals("¥8.00", text(d, R.id.dlg_red_package_money));
        // Opening is disabled before any win.
        assertFalse(d.findViewById(R.id.dlg_red_package_open).isEnabled());
        start(a);
        catchPrize(a, m);
        // The win halves the packet, 8.00 to 4.00, and pays 4.00 into the wallet.
        waitUntil(() -> text(a, R.id.a_game_redpackage).equals("¥4.00"));
        assertEquals("You got ¥4.00", text(d, R.id.dlg_red_package_result));
        assertEquals(string(R.string.a_game_wallet) + " ¥4.00", text(a, R.id.a_game_walle));
        Peer p = new Peer("13800000023");
        String token = coin(p.user, mid);
        // The peer's cmds 4, 1 and 6 with its token halve the packet again to 2.00 and enable
        // opening.
        for (int cmd : new int[]{4, 1, 6}) {
            p.send("{op:c2c,to:'" + mid + "',msg:{data:\"{mId:" + mid + ",cmd:" + cmd + ",token:'" + token + "'}\"}}");
        }
        waitUntil(() -> d.findViewById(R.id.dlg_red_package_open).isEnabled());
        assertEquals("¥2.00", text(a, R.id.a_game_redpackage));
        click(d, R.id.dlg_red_package_open);
        // Opening pays 1.00, taking the wallet from 4.00 to 5.00.
        waitUntil(() -> text(a, R.id.a_game_walle).equals(string(R.string.a_game_wallet) + " ¥5.00"));
        assertEquals("You got ¥1.00", text(d, R.id.dlg_red_package_result));
    }

    @Test
    public void walletShowsTheServersBalance() {
        Activity a = open();
        click(a.getWindow().getDecorView(), R.id.a_game_walle);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertToast(R.string.a_game_login_tip);
        // The balance 3.5 is set on the server user and shown as ¥3.50.
        login("13800000024").balance = 3.5;
        click(a.getWindow().getDecorView(), R.id.a_game_walle);
        Activity w = Robolectric.buildActivity(RedPackageActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(w, R.id.a_red_package_balance).equals("¥3.50"));
    }

    @Test
    public void goldButtonAndNoGoldOpenThePayPage() {
        ApiServer.User u = login("13800000025");
        u.gold = 5;
        Activity a = open();
        // Both the gold button and the no-gold dialog open the pay page for this token, and gold
        // stays at 5.
        String page = server.getUrl() + "pay?token=" + u.token;
        click(a.getWindow().getDecorView(), R.id.block_game_bt_gold);
        assertEquals(page, shadowOf(a).getNextStartedActivity().getDataString());
        click(a.getWindow().getDecorView(), R.id.block_game_bt_start);
        click(decor(dialog()), R.id.dlg_no_gold_pay);
        assertEquals(page, shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(5, u.gold);
    }

    @Test
    public void switchesCameraRemappingTheClawAndLeaves() throws Exception {
        login("13800000010");
        Activity a = open();
        ImServer.Machine m = GameApi.im.machine(mid);
        Peer p = new Peer("13800000011");
        waitUntil(() -> text(a, R.id.block_game_top_count).equals("2"));
        start(a);
        WebView web = ((WgSwipeWebView) a.findViewById(R.id.a_game_webview).findViewById(R.id.a_webview)).getvWebView();
        click(a.getWindow().getDecorView(), R.id.a_game_change_camera);
        // Each camera switch loads a url ending in 1.mp4.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("1.mp4"));
        click(a.getWindow().getDecorView(), R.id.a_game_change_camera);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("1.mp4"));
        // Up then right end at x -1, y 1 on the switched camera, where right then up gave x 1, y
        // 1.
        press(a, R.id.a_game_up);
        press(a, R.id.a_game_right);
        waitUntil(() -> m.x == -1 && m.y == 1);
        // Destroying the room sends the peer a 101/103 message, drops the group count to 1 and
        // leaves the danmaku view unprepared.
        room.pause().stop().destroy();
        assertEquals(101, p.next(101, 103).get("t0").getAsInt());
        count(1);
        assertFalse(((DanmakuView) a.findViewById(R.id.a_game_danmaku)).isPrepared());
    }
}
