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
import com.pelviro.category.Miscellaneous;
import com.pelviro.helper.BitmapHelper;

import java.util.Locale;

/**
 * Pages through the images in Miscellaneous.mMiscWallsResources, one full-screen page per image.
 */
public class MiscellaneousPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int deviceHeight;
    private int deviceWidth;

    public MiscellaneousPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getDeviceDimensions();
    }

    @Override
    public int getCount() {
        return Miscellaneous.mMiscWallsResources.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.pagerImageView);
        imageView.setImageBitmap(BitmapHelper.decodeSampledBitmapFromResource(mContext.getResources(),
                Miscellaneous.mMiscWallsResources[position], deviceWidth, deviceHeight));

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;

        ImageView imageView = itemView.findViewById(R.id.pagerImageView);
        Drawable drawable = imageView.getDrawable();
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
        Locale l = Locale.getDefault();
        // The title is the page's file name without its extension.
        return Miscellaneous.mMiscWallsFilenames[position].replace(".png", "").toUpperCase(l);
    }

    private void getDeviceDimensions() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
    }

}
