/*
 * Shows the landscape wallpapers in a tabbed ViewPager built from two parallel static arrays. The
 * pager gets its adapter only in onResume and loses it in onStop, so it has pages only between
 * those calls. The current page goes to the "current_pager_page" preference in onPause, shared
 * with every other category fragment, and is read back in onResume. onDestroy resets that value to
 * 0.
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
import com.pelviro.adapter.LandscapesPagerAdapter;

public class Landscapes extends Fragment {
    
    /**
     * Ten drawable ids; the trailing comma adds no element, and each index matches the same index
     * in mLandscapeWallsFilenames.
     */
    public static int[] mLandscapeWallsResources = {R.drawable.coolsea, R.drawable.montana, R.drawable.providence,
            R.drawable.summer, R.drawable.blue, R.drawable.red, R.drawable.cloudy,  R.drawable.dunk,
            R.drawable.not_warm,  R.drawable.fivex,};

    public static String[] mLandscapeWallsFilenames = {"breeze.png", "montana.png", "providence.png",
            "summer.png", "blue.png", "red.png", "cloudy.png",  "dunk.png", "not_warm.png", "fiveX.png",};

    /**
     * Static, so the last created view's pager overwrites any earlier one.
     */
    public static ViewPager mViewPager;
    protected LandscapesPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_layout, container, false);

        // Unlike the other categories, no adapter is attached here; the pager stays empty until
        // onResume creates one.
        mViewPager = rootView.findViewById(R.id.pager);
        PagerTabStrip pagerTabStrip = rootView.findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.primaryColor));

        return rootView;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Taken before onStop detaches the adapter, so it still reflects the visible page.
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

        // This is the only place this fragment attaches an adapter, covering both the first
        // display and every return after onStop.
        mAdapter = new LandscapesPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        // Must follow setAdapter. A saved index beyond the last page, such as one saved by a
        // larger category, is clamped by ViewPager to the final page.
        mViewPager.setCurrentItem(lastPagerPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the adapter; onResume supplies a new one.
        mViewPager.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.setAdapter(null);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing 0 keeps this fragment's position from carrying into the next category fragment
        // that resumes.
        editor.putInt("current_pager_page", 0);
        editor.apply();
    }
}
