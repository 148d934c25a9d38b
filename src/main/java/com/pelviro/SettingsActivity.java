package com.pelviro;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Settings: whether setting a wallpaper closes the app ("closeOnSet"). */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference screen comes from R.xml.settings; its values land in the default
        // SharedPreferences.
        addPreferencesFromResource(R.xml.settings);
    }
}
