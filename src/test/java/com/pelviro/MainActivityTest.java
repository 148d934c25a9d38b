/*
 * Robolectric tests that drive MainActivity through its lifecycle and check the shown fragment,
 * the pager, the drawer and the dialogs. Several checks depend on state that lives outside one
 * activity: the category classes' static pagers, the default shared preferences and the AppRate
 * singleton, which the @Before method clears.
 */
package com.pelviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.pelviro.category.Landscapes;
import com.pelviro.category.Poly;
import com.pelviro.category.Space;
import com.pelviro.util.PelviroConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import hotchemi.android.rate.AppRate;

import java.time.Duration;

/** The main screen, the drawer's categories, paging, the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * AppRate keeps the first test's application as a static singleton, and with it the launches
     * counted by earlier tests: each test starts from a fresh install's count.
     */
    @Before
    public void freshInstall() {
        AppRate.with(RuntimeEnvironment.getApplication()).clearSettingsParam();
    }

    /**
     * The category fragment that is currently in the mainContent container.
     */
    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
    }

    /** Lets the drawer's animation run to its end, as drawing frames would on a device. */
    private static void settle(MainActivity activity) {
        // Idling runs the timed messages, drawing one frame lets the drawer's animation step, and
        // the last idle runs whatever that frame posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenShowsLandscapesAndCallToActionOnFirstStartOnly() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(shownFragment(activity) instanceof Landscapes);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(Landscapes.mLandscapeWallsResources.length, pager.getAdapter().getCount());
        // The first launch writes isFirstRun as false, so the call-to-action dialog appears only
        // on that launch.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isFirstRun", true));
        AlertDialog cta = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(cta.isShowing());
        assertEquals(activity.getString(R.string.cta_title), shadowOf(cta).getTitle().toString());

        // The second launch reads isFirstRun as false and shows no dialog.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void drawerSwapsCategoryAndKeepsCheckedItemOverRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);

        // The home button opens the drawer, and back closes it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = activity.findViewById(R.id.nav);
        nav.getMenu().performIdentifierAction(R.id.space, 0);
        // The swap is delayed: Landscapes is still shown 300 ms after the click, and Space is
        // shown by 320 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(shownFragment(activity) instanceof Landscapes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(shownFragment(activity) instanceof Space);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // "andromeda.png" with its extension removed and the text uppercased.
        assertEquals("ANDROMEDA", pager.getAdapter().getPageTitle(1).toString());

        // After recreation, the checked drawer item and the Space fragment both remain.
        controller.recreate();
        activity = controller.get();
        assertEquals(R.id.space, ((NavigationView) activity.findViewById(R.id.nav)).getCheckedItem().getItemId());
        assertTrue(shownFragment(activity) instanceof Space);

        // Leaving the app before the drawer delay ends: the swap still lands, with no crash.
        ((NavigationView) activity.findViewById(R.id.nav)).getMenu().performIdentifierAction(R.id.poly, 0);
        // The activity is stopped and its state saved while the delay runs, then brought back, and
        // Poly must be shown.
        controller.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PelviroConstants.CONST_DRAWER_CLOSE_DELAY));
        controller.restart().start().resume();
        assertTrue(shownFragment(controller.get()) instanceof Poly);
    }

    @Test
    public void pagerShowsEachWallpaperAndKeepsPageOverPauseAndResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.pager);

        // Landscapes has 10 pages, titled from BREEZE to FIVEX.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals("BREEZE", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("FIVEX", pager.getAdapter().getPageTitle(9).toString());
        // Expects the first page view added to the pager to be the ImageView itself, decoded from
        // R.drawable.coolsea.
        ImageView page = firstImage(pager);
        assertEquals(R.drawable.coolsea,
                shadowOf(((BitmapDrawable) page.getDrawable()).getBitmap()).getCreatedFromResId());

        pager.setCurrentItem(3);
        // A full pause-to-resume cycle; page 3 must come back.
        controller.pause().stop().restart().start().resume();
        pager = controller.get().findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
    }

    private static ImageView firstImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ImageView) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        // Null makes the caller fail when it reads the drawable.
        return null;
    }

    @Test
    public void rateDialogShowsOnTwentiethLaunch() {
        String rateTitle = RuntimeEnvironment.getApplication().getString(hotchemi.android.rate.R.string.rate_dialog_title);
        // Launches 1 to 19 each run to destroy; other dialogs, such as the first launch's
        // call-to-action, are allowed.
        for (int launch = 1; launch < 20; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            assertFalse("rate dialog on launch " + launch,
                    latest != null && rateTitle.equals(shadowOf(latest).getTitle().toString()));
        }
        // The 20th launch must show the rate dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(rateTitle, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
