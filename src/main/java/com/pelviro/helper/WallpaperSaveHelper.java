/*
 * Finds the file name of the page on screen, using the same category indexes as
 * WallpaperHelper.getCurrentCategory, and writes a bitmap under that name into
 * Pictures/Wallpapers. Success is reported through MainActivity.mReturnedUri, a static field that
 * only a successful save changes.
 */
package com.pelviro.helper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.pelviro.MainActivity;
import com.pelviro.category.Abstract;
import com.pelviro.category.Fandom;
import com.pelviro.category.Landscapes;
import com.pelviro.category.Material;
import com.pelviro.category.Miscellaneous;
import com.pelviro.category.Original;
import com.pelviro.category.Poly;
import com.pelviro.category.Space;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves the wallpaper shown as a PNG in the external Pictures directory. */
public class WallpaperSaveHelper {

    private static final String TAG = WallpaperSaveHelper.class.getSimpleName();
    private static final String FOLDER = "Wallpapers";

    /** The file name of the category's current pager page, by MainActivity's category index. */
    public String filenameHelper(int category) {
        // As in getCurrentCategory, an unknown index falls back to Landscapes. Example: 2 with the
        // Space pager on page 3 gives "falcon.png".
        switch (category) {
            case 1:
                return Abstract.mAbstractWallsFilenames[Abstract.mViewPager.getCurrentItem()];
            case 2:
                return Space.mSpaceWallsFilenames[Space.mViewPager.getCurrentItem()];
            case 3:
                return Poly.mPolyWallsFilenames[Poly.mViewPager.getCurrentItem()];
            case 4:
                return Original.mOriginalWallsFilenames[Original.mViewPager.getCurrentItem()];
            case 5:
                return Material.mMaterialWallsFilenames[Material.mViewPager.getCurrentItem()];
            case 6:
                return Fandom.mFandomWallsFilenames[Fandom.mViewPager.getCurrentItem()];
            case 7:
                return Miscellaneous.mMiscWallsFilenames[Miscellaneous.mViewPager.getCurrentItem()];
            default:
                return Landscapes.mLandscapeWallsFilenames[Landscapes.mViewPager.getCurrentItem()];
        }
    }

    /**
     * Writes the bitmap as a PNG and points MainActivity.mReturnedUri at the file; returns 1 on
     * success, 0 when it cannot write.
     */
    public int saveWallpaper(Bitmap bitmap, String filename) {
        // Example: "stars.png" is written to <external Pictures>/Wallpapers/stars.png, and an
        // existing file with that name is overwritten.
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), FOLDER);
        File file = new File(folder, filename);
        // The result is not needed here: if the folder cannot be made, opening the stream throws
        // and the method returns 0.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the try-with-resources closes
            // the stream on every path.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return 0;
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not save " + file, e);
            return 0;
        }
        // Set only after the stream has been closed without error.
        MainActivity.mReturnedUri = Uri.fromFile(file);
        return 1;
    }
}
