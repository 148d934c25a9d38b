/*
 * Turns a category index into a category name, then turns that name into the drawable of the page
 * currently shown in that category. It does this by reading each category fragment's static
 * resource array and static ViewPager, so the matching fragment's view must already exist.
 * Constructing an instance replaces the static set and save helpers that every user of this class
 * shares.
 */
package com.pelviro.helper;

import android.content.Context;

import com.pelviro.category.Abstract;
import com.pelviro.category.Fandom;
import com.pelviro.category.Landscapes;
import com.pelviro.category.Material;
import com.pelviro.category.Miscellaneous;
import com.pelviro.category.Original;
import com.pelviro.category.Poly;
import com.pelviro.category.Space;
import com.pelviro.util.WallpaperCategories;

/** Finds the wallpaper shown in the current category, for setting and saving it. */
public class WallpaperHelper {

    /**
     * Static, so each new WallpaperHelper overwrites the helpers that other code reads.
     */
    public static WallpaperSetHelper mWallpaperSetHelper;
    public static WallpaperSaveHelper mWallpaperSaveHelper;

    public WallpaperHelper(Context context) {
        mWallpaperSetHelper = new WallpaperSetHelper(context);
        mWallpaperSaveHelper = new WallpaperSaveHelper();
    }

    /**
     * Indices as in MainActivity.fragmentSelector: 0 Landscapes, 1 Abstract, 2 Space, 3 Poly, 4
     * Original, 5 Material, 6 Fandom, 7 Miscellaneous; any other value falls back to Landscapes.
     */
    public String getCurrentCategory(int category) {
        // Example: 2 gives CATEGORY_SPACE; -1 or 8 give CATEGORY_LANDSCAPES.
        switch (category) {
            case 1:
                return WallpaperCategories.CATEGORY_ABSTRACT;
            case 2:
                return WallpaperCategories.CATEGORY_SPACE;
            case 3:
                return WallpaperCategories.CATEGORY_POLY;
            case 4:
                return WallpaperCategories.CATEGORY_ORIGINAL;
            case 5:
                return WallpaperCategories.CATEGORY_MATERIAL;
            case 6:
                return WallpaperCategories.CATEGORY_FANDOM;
            case 7:
                return WallpaperCategories.CATEGORY_MISC;
            default:
                return WallpaperCategories.CATEGORY_LANDSCAPES;
        }
    }

    /** The drawable id of the category's current pager page; 0 for a name it does not know. */
    public int resIdHelper(String category) {
        // A switch on a String throws NullPointerException for a null category.
        switch (category) {
            case WallpaperCategories.CATEGORY_LANDSCAPES:
                return Landscapes.mLandscapeWallsResources[Landscapes.mViewPager.getCurrentItem()];
            case WallpaperCategories.CATEGORY_ABSTRACT:
                return Abstract.mAbstractWallsResources[Abstract.mViewPager.getCurrentItem()];
            case WallpaperCategories.CATEGORY_SPACE:
                // Example: with the Space pager on page 1, this returns R.drawable.andromeda.
                return Space.mSpaceWallsResources[Space.mViewPager.getCurrentItem()];
            case WallpaperCategories.CATEGORY_POLY:
                return Poly.mPolyWallsResources[Poly.mViewPager.getCurrentItem()];
            case WallpaperCategories.CATEGORY_ORIGINAL:
                return Original.mOriginalWallsResources[Original.mViewPager.getCurrentItem()];
            case WallpaperCategories.CATEGORY_MATERIAL:
                return Material.mMaterialWallsResources[Material.mViewPager.getCurrentItem()];
            case WallpaperCategories.CATEGORY_FANDOM:
                return Fandom.mFandomWallsResources[Fandom.mViewPager.getCurrentItem()];
            case WallpaperCategories.CATEGORY_MISC:
                return Miscellaneous.mMiscWallsResources[Miscellaneous.mViewPager.getCurrentItem()];
            default:
                // Android resource ids are never 0, so callers can test for this value.
                return 0;
        }
    }
}
