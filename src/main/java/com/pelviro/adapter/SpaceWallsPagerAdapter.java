/*
 * Supplies the space wallpaper pages by passing Space's two static arrays to the shared base
 * adapter and naming the first four pages.
 */
package com.pelviro.adapter;

import android.content.Context;

import com.pelviro.category.Space;

import java.util.Locale;

public class SpaceWallsPagerAdapter extends WallsPagerAdapter {

    public SpaceWallsPagerAdapter(Context context) {
        super(context, Space.mSpaceWallsResources, Space.mSpaceWallsFilenames);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uppercasing uses the device's default locale, so case rules of that locale apply to
        // these fixed English titles.
        Locale l = Locale.getDefault();
        switch (position) {
            case 0:
                return "Stars".toUpperCase(l);
            case 1:
                return "Andromeda".toUpperCase(l);
            case 2:
                return "Stary".toUpperCase(l);
            case 3:
                return "Falcon".toUpperCase(l);
        }
        // Any position other than 0 to 3 gets no title.
        return null;
    }
}
