package com.pelviro.adapter;

import android.content.Context;

import com.pelviro.category.Fandom;

/**
 * Pages through the images in Fandom.mFandomWallsResources, one full-screen page per image.
 */
public class FandomWallsPagerAdapter extends WallsPagerAdapter {

    public FandomWallsPagerAdapter(Context context) {
        // Both arrays are matched by index, so they must share order and length.
        super(context, Fandom.mFandomWallsResources, Fandom.mFandomWallsFilenames);
    }
}
