package com.pelviro.adapter;

import android.content.Context;

import com.pelviro.category.Original;

/**
 * Pages through the images in Original.mOriginalWallsResources, one full-screen page per image.
 */
public class OriginalWallsPagerAdapter extends WallsPagerAdapter {

    public OriginalWallsPagerAdapter(Context context) {
        // Both arrays are matched by index, so they must keep the same order and length.
        super(context, Original.mOriginalWallsResources, Original.mOriginalWallsFilenames);
    }
}
