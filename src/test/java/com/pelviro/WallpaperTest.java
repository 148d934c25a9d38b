/*
 * Runs MainActivity under Robolectric and checks its wallpaper actions: the floating button
 * applies the drawable of the page shown, and the save menu item writes the shown image as a PNG,
 * broadcasts a media scan and shows the export text. The storage permission flow is checked both
 * ways, granted and denied. Each test builds its own activity. MainActivity.mReturnedUri is
 * static, so its value carries over between tests unless a test resets it.
 */
package com.pelviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelviro.helper.WallpaperHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The FAB sets the wallpaper shown, the save action writes it as a PNG. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Used for the WallpaperManager lookup and for the shadow's granted permissions and recorded
     * broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Walks the view tree depth first and stops at the first TextView whose text equals text
     * exactly; contentEquals compares any CharSequence, so styled text matches too.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void fabSetsShownWallpaper() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);

        // Page index 2 is expected to show the providence drawable, which the next assert reads
        // back from the wallpaper manager.
        activity.findViewById(R.id.fab).performClick();

        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.providence));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownCategoryHasNoWallpaper() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unrecognised category name yields 0, the value meaning no drawable.
        assertEquals(0, new WallpaperHelper(activity).resIdHelper("Unknown"));
    }

    @Test
    public void saveWritesShownWallpaperAsPng() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTask background work now runs inline on the calling thread, and idling the main
        // looper afterwards runs the steps posted back to it, so the file exists before the
        // asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_wallpaper_save);
        shadowOf(Looper.getMainLooper()).idle();

        // The saved file path comes back through the static URI; with no page change, the first
        // page's image is expected to be breeze.
        File png = new File(MainActivity.mReturnedUri.getPath());
        assertEquals("breeze.png", png.getName());
        assertNotNull(BitmapFactory.decodeFile(png.getPath()));
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.file_exported_text)));
        // The media scan is expected to be the first broadcast the application sent.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(png), scan.getData());
    }

    @Test
    public void saveAsksForStorageAndSavesOnceGranted() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared so that the final check passes only if this run's save sets the URI again.
        MainActivity.mReturnedUri = null;

        shadowOf(activity).clickMenuItem(R.id.action_wallpaper_save);
        // Request code 0 is the code passed back to onRequestPermissionsResult below.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The shadow records the grant as well, so any permission check made after the callback
        // also sees it as held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(MainActivity.mReturnedUri.getPath()).isFile());
    }

    @Test
    public void deniedStorageShowsToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_wallpaper_save);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        // A denied result must produce the storage-denied toast rather than a saved file.
        assertEquals(activity.getString(R.string.runtime_storage_denied), ShadowToast.getTextOfLatestToast());
    }
}
