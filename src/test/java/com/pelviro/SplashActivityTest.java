/*
 * Checks the splash screen's timing. On the first run it shows a layout and opens MainActivity
 * between 2 and 6 seconds later, and pausing it finishes it. Pausing before that time passes means
 * nothing is started. Once isFirstRun is false, it opens MainActivity at once without setting a
 * layout.
 */
package com.pelviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The splash shows on the first launch only, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchShowsSplashThenOpensMainScreen() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A single content child means the splash layout was set.
        assertEquals(1, ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildCount());

        // Nothing may have started after 2 seconds; the loop then polls every 100 ms for up to 4
        // more seconds.
        Thread.sleep(2000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Pausing the splash finishes it.
        splash.pause();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void leavingDuringSplashOpensNothing() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause();
        // Waits past the splash's delay after pausing; no activity may be started.
        Thread.sleep(3500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void laterLaunchOpensMainScreenAtOnce() {
        // commit writes synchronously, so the splash reads false when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("isFirstRun", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // No content view is set on a later launch.
        assertEquals(0, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
    }
}
