/*
 * Robolectric tests for ReviewActivity, which plays a replay video with background music. The
 * VideoView runs on its Robolectric shadow, and the tests fire its prepared, completion and error
 * listeners by hand. The music player is whichever MediaPlayer was created last, as caught by the
 * create listener. The progress timer runs on the computation scheduler, which is swapped for a
 * TestScheduler, so the time label and seek bar move only when tick is called. The tests check the
 * time text, seek bar, play icon, play state and which music source is chosen.
 */
package com.gallania.amazing.page.activity.game;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.bean.BgmInfo;
import com.gallania.amazing.bean.ReviewInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import lib.frame.base.BaseFrameActivity;
import lib.frame.logic.LogicBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest extends AppTest {

    private static final String URI = "http://127.0.0.1/replay.mp4";
    private final TestScheduler clock = new TestScheduler();
    private MediaPlayer music;
    private ReviewActivity a;
    private VideoView v;

    @Before
    public void media() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Every data source reports a duration of 130900 ms. The activity shows that as 130 s:
        // "02:10" in the label and a seek bar max of 130.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(130900, 0));
        // music is replaced on each creation, including the test's own MediaPlayer.create. The
        // activity's music player is created after onPrepared, so music checks only mean something
        // after that call.
        ShadowMediaPlayer.setCreateListener((p, s) -> music = p);
    }

    /**
     * The arguments go in as intent extras. Calling open again starts a new activity and rebinds a
     * and v to it.
     */
    private ActivityController<ReviewActivity> open(Object... objects) {
        Application app = RuntimeEnvironment.getApplication();
        BaseFrameActivity.goToActivity(app, ReviewActivity.class, objects);
        ActivityController<ReviewActivity> c = Robolectric.buildActivity(ReviewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        a = c.get();
        v = a.findViewById(R.id.a_review_video);
        return c;
    }

    private static ReviewInfo info(String uri) {
        ReviewInfo info = new ReviewInfo();
        // A null address stays null rather than going through Uri.parse, which covers the case of
        // a missing video.
        info.setUri(uri == null ? null : Uri.parse(uri));
        return info;
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ShadowVideoView video() {
        return shadowOf(v);
    }

    private void tick(int s) {
        clock.advanceTimeBy(s, TimeUnit.SECONDS);
        idle();
    }

    private void assertPlaying(boolean playing) {
        // Music, video state and the play icon must agree: the pause icon shows while playing and
        // the start icon while paused.
        assertEquals(playing, music.isPlaying());
        assertEquals(playing ? ShadowVideoView.START : ShadowVideoView.PAUSE, video().getCurrentVideoState());
        ImageView play = a.findViewById(R.id.a_review_play);
        assertEquals(playing ? R.mipmap.player_pause : R.mipmap.player_start, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void replayPlaysPausesSeeksCompletesAndResumes() throws Exception {
        File bgm = File.createTempFile("bgm", ".wav");
        bgm.deleteOnExit();
        // Writes a temporary file's path as bgm_url, so the music plays from that local file
        // rather than the bundled sound.
        AppData.getInstance(RuntimeEnvironment.getApplication()).setBgmInfo(
                LogicBase.getInstance().handleData("{\"bgm_url\":\"" + bgm.getPath() + "\"}", BgmInfo.class));
        ActivityController<ReviewActivity> c = open(info(URI));
        assertEquals(string(R.string.loading), text(R.id.a_review_loading_tx));
        assertEquals(URI, video().getVideoURIString());
        SeekBar seek = a.findViewById(R.id.a_review_seek);
        // Until the video is prepared, the loading text shows and seeking is disabled.
        assertFalse(seek.isEnabled());

        video().getOnPreparedListener().onPrepared(MediaPlayer.create(a, Uri.parse(URI)));
        // tick(0) runs the timer actions due right now, without moving the clock.
        tick(0);
        assertTrue(seek.isEnabled());
        assertEquals(130, seek.getMax());
        assertEquals(Uri.parse(bgm.getPath()), shadowOf(music).getSourceUri());
        assertTrue(music.isLooping());
        assertPlaying(true);
        assertEquals(View.GONE, a.findViewById(R.id.a_review_loading).getVisibility());
        assertEquals("00:00/02:10", text(R.id.a_review_time));
        // The main looper's clock moves 65 s, then the seek puts the video at 65000 ms. One tick
        // of the timer then shows 01:05 and progress 65.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        v.seekTo(65000);
        tick(1);
        assertEquals("01:05/02:10", text(R.id.a_review_time));
        assertEquals(65, seek.getProgress());

        click(a.getWindow().getDecorView(), R.id.a_review_play);
        assertPlaying(false);
        // While paused, seeking to 70 s and ticking 3 s leaves the label at 01:05, so the timer
        // does not refresh while paused.
        v.seekTo(70000);
        tick(3);
        assertEquals("01:05/02:10", text(R.id.a_review_time));
        click(a.getWindow().getDecorView(), R.id.a_review_play);
        assertPlaying(true);

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        // During a drag, progress 100 shows 01:40 at once, but the video only moves to 100000 ms
        // when the touch stops.
        drag.onProgressChanged(seek, 100, true);
        idle();
        assertEquals("01:40/02:10", text(R.id.a_review_time));
        drag.onStopTrackingTouch(seek);
        tick(0);
        assertEquals(100000, v.getCurrentPosition());
        assertEquals("01:40/02:10", text(R.id.a_review_time));

        // On completion the label is pinned to the full 02:10 and progress to 130. Playback
        // pauses, and both the video and the music rewind to 0.
        video().getOnCompletionListener().onCompletion(null);
        idle();
        assertEquals("02:10/02:10", text(R.id.a_review_time));
        assertEquals(130, seek.getProgress());
        assertPlaying(false);
        assertEquals(0, v.getCurrentPosition());
        assertEquals(0, music.getCurrentPosition());

        // A pause and resume after completion keeps playback paused. After play is pressed, the
        // next pause and resume brings playback back, so resume restores only what was playing
        // before the pause.
        c.pause().resume();
        idle();
        assertPlaying(false);
        click(a.getWindow().getDecorView(), R.id.a_review_play);
        c.pause();
        idle();
        assertPlaying(false);
        c.resume();
        idle();
        assertPlaying(true);
    }

    @Test
    public void withoutVideoOrOnErrorShowsFailure() {
        // Three ways to fail all end with the same failure text: no extras at all, a replay
        // without an address, and an error reported by the video.
        open();
        assertEquals(string(R.string.loadmore_fail), text(R.id.a_review_loading_tx));
        open(info(null));
        assertEquals(string(R.string.loadmore_fail), text(R.id.a_review_loading_tx));
        open(info(URI));
        video().getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idle();
        assertEquals(string(R.string.loadmore_fail), text(R.id.a_review_loading_tx));
    }

    @Test
    public void musicFallsBackToBundledSoundWithoutItsFile() {
        open(info(URI));
        video().getOnPreparedListener().onPrepared(MediaPlayer.create(a, Uri.parse(URI)));
        assertEquals(R.raw.bgm, shadowOf(music).getSourceResId());
        assertTrue(music.isPlaying());
    }
}
