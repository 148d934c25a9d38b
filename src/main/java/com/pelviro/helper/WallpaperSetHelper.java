/*
 * Makes a drawable resource the system wallpaper through WallpaperManager.
 */
package com.pelviro.helper;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;

import java.io.IOException;

/** Sets a wallpaper drawable as the device wallpaper. */
public class WallpaperSetHelper {

    private static final String TAG = WallpaperSetHelper.class.getSimpleName();
    private Context mContext;

    public WallpaperSetHelper(Context context) {
        mContext = context;
    }

    public void setWallpaper(int resId) {
        try {
            WallpaperManager.getInstance(mContext).setResource(resId);
        } catch (IOException e) {
            // A failure is only logged; the caller is not told.
            Log.e(TAG, "Could not set the wallpaper", e);
        }
    }
}
