/*
 * Opens SettingsActivity from the main screen's menu, switches on closeOnSet, and then checks that
 * the fab on the resumed main screen finishes MainActivity.
 */
package com.pelviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** closeOnSet is switched on in the settings and takes effect back on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void closeOnSetSwitchedOnClosesAppAfterSetting() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Stopped as it would be while the settings screen covers it.
        main.pause().stop();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ListView list = settings.getListView();
        // Runs the layout pass so that the list has child views to click.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the first row of the settings list switches closeOnSet on.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("closeOnSet", false));

        main.restart().start().resume();
        // With closeOnSet on, the fab's action must end by finishing the activity.
        main.get().findViewById(R.id.fab).performClick();
        assertTrue(main.get().isFinishing());
    }
}
