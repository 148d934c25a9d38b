package com.pelviro.adapter;

import android.content.Context;

import com.pelviro.category.Poly;

/**
 * Pages through the images in Poly.mPolyWallsResources, one full-screen page per image.
 */
public class PolyWallsPagerAdapter extends WallsPagerAdapter {

    public PolyWallsPagerAdapter(Context context) {
        // Both arrays are matched by index, so they must share order and length.
        super(context, Poly.mPolyWallsResources, Poly.mPolyWallsFilenames);
    }
}
