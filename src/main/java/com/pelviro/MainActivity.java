/*
 * Hosts the wallpaper browser: a navigation drawer picks one of eight category fragments, a
 * floating button applies the current category's wallpaper, and a menu action saves it to storage.
 * The checked drawer item id is the only state kept across recreation; navigate turns it into
 * mCurrentCategory, which the button handler and SaveWallpaper both pass to WallpaperHelper to
 * find the wallpaper. Preferences are loaded on creation and on each resume, and the one-time
 * first-run and call-to-action flags are written back as soon as they fire. Saving needs the
 * storage permission, so the menu action either starts SaveWallpaper at once or requests the
 * permission and starts it from the permission callback.
 */
package com.pelviro;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.pelviro.category.Abstract;
import com.pelviro.category.Fandom;
import com.pelviro.category.Landscapes;
import com.pelviro.category.Material;
import com.pelviro.category.Miscellaneous;
import com.pelviro.category.Original;
import com.pelviro.category.Poly;
import com.pelviro.category.Space;
import com.pelviro.helper.WallpaperHelper;
import com.pelviro.util.PelviroConstants;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

/** Main activity. */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    protected WallpaperHelper mWallpaperHelper;
    protected DrawerLayout mDrawerLayout;
    protected NavigationView navigationView;
    protected FloatingActionButton fab;
    protected CoordinatorLayout parentLayout;
    protected ActionBarDrawerToggle mDrawerToggle;
    /**
     * Created on the main thread, so delayed navigation runs on the UI thread.
     */
    private final Handler mDrawerActionHandler = new Handler();
    /**
     * Category index from 0 to 7, set only by assignPositionToItemId and read by fragmentSelector,
     * the button handler and SaveWallpaper.
     */
    protected int mCurrentCategory = 0;
    /**
     * Overwritten by getPrefs before onCreate tests it, so the initial true only matters if the
     * preference read is skipped.
     */
    public boolean mIsFirstRun = true;
    private boolean mShowCTA = true;

    /**
     * SaveWallpaper.onPostExecute reads this as the data of the media-scan broadcast; this class
     * never assigns it.
     */
    public static Uri mReturnedUri;
    /**
     * Loaded from the "closeOnSet" preference, default false; when true the button finishes the
     * activity after setting a wallpaper.
     */
    public static boolean mCloseAppOnWallpaperSet;

    /**
     * Menu id of the checked drawer entry; saved under "navItemId" and restored in onCreate.
     */
    private int mNavItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        parentLayout = findViewById(R.id.parent);
        fab = findViewById(R.id.fab);
        mDrawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.nav);

        mWallpaperHelper = new WallpaperHelper(this);

        // Only a fresh start adds a fragment here; after recreation the fragment manager restores
        // its own, and navigate below replaces it in either case.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.mainContent, new Landscapes())
                    .commit();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // A fresh start defaults to landscapes; a recreation takes the id saved by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            mNavItemId = R.id.landscapes;
        } else {
            mNavItemId = savedInstanceState.getInt("navItemId");
        }

        // Must run before the mIsFirstRun and mShowCTA checks below, or both would keep their
        // initial true and fire on every launch.
        getPrefs();
        navigationView.getMenu().findItem(mNavItemId).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);
        // Runs on every creation, so a saved R.id.space becomes category 2 and a Space fragment
        // replaces the one added above.
        navigate(mNavItemId);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.content_desc_drawer_open, R.string.content_desc_drawer_close);

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Aligns the drawer indicator with the drawer's current open or closed state, which can
        // differ after recreation.
        mDrawerToggle.syncState();

        // Writing false under "isFirstRun" is what makes SplashActivity skip its splash layout on
        // later launches.
        if (mIsFirstRun) {
            mIsFirstRun = false;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstRun", mIsFirstRun);
            editor.apply();
        }

        // -- RATE SECTION --
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(20)
                .setRemindInterval(2)
                .setShowLaterButton(false)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        // Logs only which button of the rating dialog was pressed; the choice has
                        // no other effect here.
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Shows the rating dialog only when the conditions configured above, such as the launch
        // count of 20, are met.
        AppRate.showRateDialogIfMeetsConditions(this); // Show a dialog if meets conditions
        // -- END RATE SECTION --

        if (mShowCTA) {
            // user has seen the dialog
            mShowCTA = false;
            // The flag is stored as false before the dialog appears, so it shows once even if the
            // activity goes away before the user answers.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("callToAction", mShowCTA);
            editor.apply();

            showCTADialog(this);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resolves the current category to a wallpaper name and then to a resource id; an
                // id of 0 means no wallpaper was found, which shows a retry message instead.
                String currentWallpaper =
                        mWallpaperHelper.getCurrentCategory(mCurrentCategory);
                int wallpaperId = mWallpaperHelper.resIdHelper(currentWallpaper);

                if (wallpaperId != 0) {
                    WallpaperHelper.mWallpaperSetHelper
                            .setWallpaper(wallpaperId);
                    if (mCloseAppOnWallpaperSet) {
                        finish();
                    }
                } else {
                    Snackbar.make(parentLayout, R.string.try_again_text,
                            Snackbar.LENGTH_LONG).setAction(android.R.string.ok,
                            null).show();
                }

            }
        });
    }

    /* Navigate according to the Item ID selected */
    private void navigate(int itemId) {
        // Sets mCurrentCategory from the menu id; an id not handled there leaves the previous
        // category in place.
        assignPositionToItemId(itemId);
        Fragment fragment = fragmentSelector(mCurrentCategory);

        // update the main content by replacing fragments; the delayed call may come after the
        // state is saved, which is safe since onCreate navigates again to the saved mNavItemId
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.mainContent, fragment)
                .commitAllowingStateLoss();

    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {

        // The fragment swap waits CONST_DRAWER_CLOSE_DELAY while the drawer starts closing at once
        // below.
        mDrawerActionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigate(menuItem.getItemId());
            }
        }, PelviroConstants.CONST_DRAWER_CLOSE_DELAY);

        menuItem.setChecked(true);
        // Updated right away rather than in the delayed task, so a state save during the delay
        // already records the new item.
        mNavItemId = menuItem.getItemId();
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the change on so the toggle can update the drawer indicator for the new
        // configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The drawer selection is the only value saved; the category index is rebuilt from it by
        // navigate.
        outState.putInt("navItemId", mNavItemId);

    }

    /* CTA dialog box */
    public static void showCTADialog(Context context) {

        // Static, so any context can show it; it cannot be cancelled by tapping outside, and both
        // buttons have null listeners, so either one just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.cta_title))
                .setIcon(context.getResources()
                        .getDrawable(R.mipmap.ic_launcher))
                .setCancelable(false)
                .setPositiveButton(context.getString(android.R.string.ok), null)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .setMessage(context.getString(R.string.cta_message));
        builder.create().show();

    }

    /**
     * Index order must match assignPositionToItemId, since the same index also picks the wallpaper
     * and file name in WallpaperHelper; any other value falls back to Landscapes.
     */
    private Fragment fragmentSelector(int category) {
        switch (category) {
            case 0:
                return new Landscapes();
            case 1:
                return new Abstract();
            case 2:
                return new Space();
            case 3:
                return new Poly();
            case 4:
                return new Original();
            case 5:
                return new Material();
            case 6:
                return new Fandom();
            case 7:
                return new Miscellaneous();
            default:
                return new Landscapes();

        }

    }

    /**
     * The indexes do not follow the order of the cases: material is 5 and fandom 6; with no
     * default, an unmatched id changes nothing.
     */
    private void assignPositionToItemId(int itemId) {
        switch (itemId) {
            case R.id.abstracts:
                mCurrentCategory = 1;
                break;
            case R.id.space:
                mCurrentCategory = 2;
                break;
            case R.id.poly:
                mCurrentCategory = 3;
                break;
            case R.id.landscapes:
                mCurrentCategory = 0;
                break;
            case R.id.original:
                mCurrentCategory = 4;
                break;
            case R.id.fandom:
                mCurrentCategory = 6;
                break;
            case R.id.material:
                mCurrentCategory = 5;
                break;
            case R.id.misc:
                mCurrentCategory = 7;
                break;
        }
    }

    private void getPrefs() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Defaults when a key is absent: closeOnSet false, isFirstRun true, callToAction true.
        mCloseAppOnWallpaperSet = sharedPreferences
                .getBoolean("closeOnSet", false);
        mIsFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        mShowCTA = sharedPreferences.getBoolean("callToAction", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads preferences on every resume, so a change made while away, such as in
        // SettingsActivity, applies to the next wallpaper set.
        getPrefs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch breaks to the super call, so the return value is always the superclass's.
        switch (item.getItemId()) {

            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.action_wallpaper_save:

                // With the permission already granted, saving starts at once; otherwise the
                // request's result arrives in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest
                        .permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                        .PERMISSION_GRANTED) {
                    Snackbar.make(fab, R.string.saving_text, Snackbar
                            .LENGTH_LONG)
                            .show();
                    new SaveWallpaper().execute();
                } else {
                    // The request code CONST_STORAGE_PERMISSION is what onRequestPermissionsResult
                    // matches to resume the save.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE},
                            PelviroConstants.CONST_STORAGE_PERMISSION);
                }
                break;
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            case PelviroConstants.CONST_STORAGE_PERMISSION:

                // An empty result array, as from an interrupted request, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Snackbar.make(fab, R.string.saving_text, Snackbar
                            .LENGTH_LONG)
                            .show();
                    new SaveWallpaper().execute();

                } else {

                    Toast.makeText(this, getString(R.string.runtime_storage_denied),
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Decodes the current category's wallpaper off the UI thread and saves it; returnCode 1 means
     * success, and any other value, including the initial 0, shows the retry message.
     */
    private class SaveWallpaper extends AsyncTask<Void, Void, Void> {

        Bitmap bitmap;
        String currentCategory;
        String filenameToUse = "";
        int returnCode = 0;
        int resId = 0;

        @Override
        protected Void doInBackground(Void... params) {

            currentCategory =
                    mWallpaperHelper.getCurrentCategory(mCurrentCategory);
            resId = mWallpaperHelper.resIdHelper(currentCategory);
            // Yields null if the resource id is 0 or cannot be decoded; then the save is skipped
            // and returnCode stays 0.
            bitmap = BitmapFactory.decodeResource(getResources(), resId);

            filenameToUse = WallpaperHelper
                    .mWallpaperSaveHelper.filenameHelper(mCurrentCategory);

            if (bitmap != null) {
                returnCode = WallpaperHelper.mWallpaperSaveHelper
                        .saveWallpaper(bitmap, filenameToUse);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the UI thread, so the snackbar and broadcast can be sent directly.
            if (returnCode == 1) {
                Snackbar.make(fab, R.string.file_exported_text,
                        Snackbar.LENGTH_LONG)
                        .setAction(android.R.string
                                .ok, null).show();

                //broadcast to update the device
                Intent mediaScanIntent = new Intent(Intent
                        .ACTION_MEDIA_SCANNER_SCAN_FILE);
                // Asks the media scanner to index the saved file so gallery apps can see it.
                mediaScanIntent.setData(mReturnedUri);
                sendBroadcast(mediaScanIntent);

            } else {
                Snackbar.make(fab, R.string.try_again_text,
                        Snackbar.LENGTH_LONG)
                        .setAction(android.R.string.ok, null)
                        .show();
            }
        }
    }

}
