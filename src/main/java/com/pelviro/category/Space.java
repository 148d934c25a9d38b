/*
 * Shows the Space images in a pager with a tab strip, and remembers the shown page across pause
 * and resume. The page is saved under the shared-preferences key "current_pager_page" on pause,
 * read back on resume and reset to 0 on destroy. The ViewPager is static, so WallpaperHelper and
 * WallpaperSaveHelper can read which page is on screen. The adapter is detached on stop, which
 * destroys the pages and recycles their bitmaps, and a fresh one is attached on each resume.
 */
package com.pelviro.category;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.pelviro.R;
import com.pelviro.adapter.SpaceWallsPagerAdapter;

/**
 * Space category page: a pager over the images in mSpaceWallsResources.
 */
public class Space extends Fragment {
    /**
     * Entries match mSpaceWallsFilenames by index, so both arrays must keep the same order and
     * length.
     */
    public static int[] mSpaceWallsResources = {R.drawable.stars, R.drawable.andromeda,
            R.drawable.stary, R.drawable.falcon};

    /**
     * Used for page titles and as the file name when a wallpaper is saved.
     */
    public static String[] mSpaceWallsFilenames = {"stars.png", "andromeda.png", "stary.png",
            "falcon.png"};

    /**
     * Static and holds the pager of the most recently created view; the helpers read its current
     * item.
     */
    public static ViewPager mViewPager;
    protected SpaceWallsPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_layout, container, false);

        mViewPager = rootView.findViewById(R.id.pager);
        // The adapter casts this context to an Activity, so it must be called while attached.
        mAdapter = new SpaceWallsPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        PagerTabStrip pagerTabStrip = rootView.findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.primaryColor));

        return rootView;
    }

    @Override
    public void onPause(){
        super.onPause();
        int lastPagerPosition = mViewPager.getCurrentItem();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("current_pager_page", lastPagerPosition);
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int lastPagerPosition = sharedPreferences.getInt("current_pager_page", 0);

        // onStop cleared the adapter, so a new one is needed before pages can show again.
        mAdapter = new SpaceWallsPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        // ViewPager clamps a stored position that lies past the last page.
        mViewPager.setCurrentItem(lastPagerPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null adapter makes the ViewPager destroy its pages, and destroyItem recycles their
        // bitmaps.
        mViewPager.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.setAdapter(null);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // onPause has already stored the position; resetting it here makes the next created
        // fragment open on the first page.
        editor.putInt("current_pager_page", 0);
        editor.apply();
    }
}
