/*
 * Lists the original wallpapers as ViewPager pages with a tab strip, drawing on two static arrays
 * of drawable ids and file names aligned by index. Page position persists across pause and resume
 * in the default shared preferences key "current_pager_page", which every category fragment
 * shares. onPause writes the current page, onResume sets up a new adapter and returns to it,
 * onStop removes the adapter, and onDestroy sets the key to 0.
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
import com.pelviro.adapter.OriginalWallsPagerAdapter;

public class Original extends Fragment {
    /**
     * Ten drawable ids; entry i belongs with mOriginalWallsFilenames[i], so the two arrays must
     * stay the same length and order.
     */
    public static int[] mOriginalWallsResources = {R.drawable.surreal, R.drawable.minimal,
            R.drawable.classroom, R.drawable.aerial, R.drawable.stairs,
            R.drawable.escape, R.drawable.frozen, R.drawable.lookout,
            R.drawable.maddie, R.drawable.kerala};

    public static String[] mOriginalWallsFilenames = {"surreal.png", "minimal.png",
            "classroom.png", "aerial.png", "stairs.png", "escape.png",
            "frozen.png", "lookout.png", "maddie.png", "kerala.png"};

    /**
     * Static, so it always holds the pager inflated most recently by any instance.
     */
    public static ViewPager mViewPager;
    protected OriginalWallsPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_layout, container, false);

        mViewPager = rootView.findViewById(R.id.pager);
        mAdapter = new OriginalWallsPagerAdapter(getActivity());
        // First adapter for the new view; onResume installs a replacement soon after.
        mViewPager.setAdapter(mAdapter);

        PagerTabStrip pagerTabStrip = rootView.findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.primaryColor));

        return rootView;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Taken before onStop clears the adapter, while the index still matches a real page.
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

        // A new adapter is required because onStop set the pager's adapter to null.
        mAdapter = new OriginalWallsPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        // Comes after setAdapter so the index targets the new adapter. ViewPager clamps a value
        // past the last page, for example one saved by a larger category.
        mViewPager.setCurrentItem(lastPagerPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the rebuild in onResume.
        mViewPager.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.setAdapter(null);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resetting to 0 makes the next category fragment to resume start at its first page.
        editor.putInt("current_pager_page", 0);
        editor.apply();
    }
}
