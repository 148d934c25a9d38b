package com.pelviro.adapter;

import android.content.Context;

import com.pelviro.category.Miscellaneous;

/**
 * Pages through the images in Miscellaneous.mMiscWallsResources, one full-screen page per image.
 */
public class MiscellaneousPagerAdapter extends WallsPagerAdapter {

    public MiscellaneousPagerAdapter(Context context) {
        // Both arrays are matched by index, so they must keep the same order and length.
        super(context, Miscellaneous.mMiscWallsResources, Miscellaneous.mMiscWallsFilenames);
    }
}
