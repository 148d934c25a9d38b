/*
 * Builds one page view per position, showing a bitmap that BitmapHelper decodes at about the
 * screen's pixel size, and recycles that bitmap when the pager destroys the page. The constructor
 * reads the screen size once, so the context must be an Activity. Page count comes from the
 * resource array, while titles come from the file-name array at the same position, so the two
 * arrays must line up index by index.
 */
package com.pelviro.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelviro.R;
import com.pelviro.helper.BitmapHelper;

import java.util.Locale;

/**
 * Pages through a category's images, one full-screen page per image, titled by their file names.
 * Each category's adapter hands in its category's arrays.
 */
public class WallsPagerAdapter extends PagerAdapter {

    /**
     * Must be an Activity, because getDeviceDimensions casts it to reach the window manager.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Set once by getDeviceDimensions in the constructor and used as the decode target for every
     * page.
     */
    private int deviceHeight;
    private int deviceWidth;
    private int[] mWallsResources;
    private String[] mWallsFilenames;

    public WallsPagerAdapter(Context context, int[] wallsResources, String[] wallsFilenames) {
        mContext = context;
        mWallsResources = wallsResources;
        mWallsFilenames = wallsFilenames;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getDeviceDimensions();
    }

    @Override
    public int getCount() {
        // Titles index mWallsFilenames with these same positions, so a shorter file-name array
        // would throw for the last pages.
        return mWallsResources.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Not attached on inflate; it is added to the container below, once its image is set.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.pagerImageView);
        // Example: a 2160x3840 image on a 1080x1920 screen passes the halving test once (1080 ≥
        // 1080 and 1920 ≥ 1920) but fails the next (540 < 1080), so it decodes at sample size 2.
        imageView.setImageBitmap(BitmapHelper.decodeSampledBitmapFromResource(mContext.getResources(),
                mWallsResources[position], deviceWidth, deviceHeight));

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;

        ImageView imageView = itemView.findViewById(R.id.pagerImageView);
        Drawable drawable = imageView.getDrawable();
        // Recycling frees the bitmap's pixels at once, but a recycled bitmap can no longer be
        // drawn, so this happens only for a page that is being removed.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        container.removeView(itemView);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: "andromeda.png" becomes "ANDROMEDA". Every ".png" in the name is removed, and
        // the default locale's case rules apply.
        Locale l = Locale.getDefault();
        // The title is the page's file name without its extension.
        return mWallsFilenames[position].replace(".png", "").toUpperCase(l);
    }

    private void getDeviceDimensions() {
        // Full display size in pixels, read from the Activity's default display.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
    }

}
