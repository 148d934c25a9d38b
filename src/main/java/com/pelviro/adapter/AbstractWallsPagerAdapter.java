package com.pelviro.adapter;

import android.content.Context;

import com.pelviro.category.Abstract;

/**
 * Pages through the images in Abstract.mAbstractWallsResources, one full-screen page per image.
 */
public class AbstractWallsPagerAdapter extends WallsPagerAdapter {

    public AbstractWallsPagerAdapter(Context context) {
        // Both arrays are matched by index, so they must keep the same order and length.
        super(context, Abstract.mAbstractWallsResources, Abstract.mAbstractWallsFilenames);
    }
}
