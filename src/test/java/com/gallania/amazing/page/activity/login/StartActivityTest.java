/*
 * Checks that the launcher intent resolves to StartActivity, and that StartActivity starts
 * MainActivity and finishes itself once two seconds of computation-scheduler time have passed. It
 * also checks that an instance destroyed before then starts nothing. Every RxJava computation
 * scheduler is replaced by one TestScheduler, so the test moves time by hand instead of sleeping.
 */
package com.gallania.amazing.page.activity.login;

import android.content.Intent;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTest {

    /**
     * Virtual clock; time on it only passes when advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Test
    public void launcherOpensMainAfterTwoSecondsUnlessClosed() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        assertEquals(StartActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);
        // Must be installed before the activity is set up, so any timer the activity subscribes to
        // on the computation scheduler runs on the test clock instead of a real thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // 1999 ms is one short of the two seconds, so nothing may have started yet; the next
        // single millisecond crosses the threshold.
        clock.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second instance is torn down right after setup. Moving 3 s ahead, past the 2 s delay,
        // must start nothing, so its timer has to be dropped by the teardown.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.pause().stop().destroy();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
