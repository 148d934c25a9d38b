/*
 * Routes each launch: while the "isFirstRun" preference is still true it shows a splash layout for
 * three seconds before starting MainActivity, otherwise it starts MainActivity at once.
 * MainActivity sets that preference to false on its first creation. onPause finishes this
 * activity, so it never stays behind MainActivity.
 */
package com.pelviro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

/** Initialiser activity. */
public class SplashActivity extends Activity {

    private boolean mIsFirstRun = true;
    private Intent mMainIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMainIntent = new Intent(this, MainActivity.class);

        // get preferences
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        mIsFirstRun = sharedPreferences.getBoolean("isFirstRun", true);

        if (mIsFirstRun) {
            showSplashScreen();
        } else {
            startActivity(mMainIntent);
        }
    }

    private void showSplashScreen() {
        setContentView(R.layout.activity_splash);

        Thread timerThread = new Thread() {
            public void run() {
                try {
                    // The wait runs on its own thread so the UI thread keeps drawing the splash
                    // layout.
                    sleep(3000);
                    // onPause finishes the splash when the user leaves it; then nothing opens.
                    if (!isFinishing()) {
                        startActivity(mMainIntent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        timerThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause takes the splash off the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }
}
