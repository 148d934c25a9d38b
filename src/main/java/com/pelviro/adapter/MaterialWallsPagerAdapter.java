package com.pelviro.adapter;

import android.content.Context;

import com.pelviro.category.Material;

/**
 * Pages through the images in Material.mMaterialWallsResources, one full-screen page per image.
 */
public class MaterialWallsPagerAdapter extends WallsPagerAdapter {

    public MaterialWallsPagerAdapter(Context context) {
        // Both arrays are matched by index, so they must keep the same order and length.
        super(context, Material.mMaterialWallsResources, Material.mMaterialWallsFilenames);
    }
}
