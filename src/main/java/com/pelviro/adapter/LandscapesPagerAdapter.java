package com.pelviro.adapter;

import android.content.Context;

import com.pelviro.category.Landscapes;

/**
 * Pages through the images in Landscapes.mLandscapeWallsResources, one full-screen page per image.
 */
public class LandscapesPagerAdapter extends WallsPagerAdapter {

    public LandscapesPagerAdapter(Context context) {
        // Both arrays are matched by index, so they must keep the same order and length.
        super(context, Landscapes.mLandscapeWallsResources, Landscapes.mLandscapeWallsFilenames);
    }
}
