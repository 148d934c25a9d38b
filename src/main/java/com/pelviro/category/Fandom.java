/*
 * Presents the fandom wallpapers in a ViewPager with a tab strip, backed by two static,
 * index-aligned arrays of drawables and file names. The shown page survives pause and resume
 * through the "current_pager_page" preference, which every category fragment shares. onPause
 * writes it, onResume rebuilds the adapter and jumps back to it, onStop drops the adapter, and
 * onDestroy writes 0.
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
import com.pelviro.adapter.FandomWallsPagerAdapter;

public class Fandom extends Fragment {
    /**
     * Five drawable ids; position i pairs with mFandomWallsFilenames[i], so edits to one array
     * must be mirrored in the other.
     */
    public static int[] mFandomWallsResources = {R.drawable.china, R.drawable.death_star,
    R.drawable.sofie, R.drawable.under_the_skin, R.drawable.waters};

    public static String[] mFandomWallsFilenames = {"ac_china.png", "death_star.png",
    "sophie.png", "undertheskin.png", "waters.png"};

    /**
     * Static field: a newer instance's view replaces the pager held here.
     */
    public static ViewPager mViewPager;
    protected FandomWallsPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_layout, container, false);

        mViewPager = rootView.findViewById(R.id.pager);
        mAdapter = new FandomWallsPagerAdapter(getActivity());
        // This adapter is replaced by the one onResume creates right after the view appears.
        mViewPager.setAdapter(mAdapter);

        PagerTabStrip pagerTabStrip = rootView.findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.primaryColor));

        return rootView;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Captured while the adapter is still attached; after onStop the pager has none.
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

        // Rebuilt because onStop cleared the adapter, so the pager would otherwise stay empty
        // after coming back.
        mAdapter = new FandomWallsPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        // The saved index may come from another category's pager with more pages, and ViewPager
        // clamps it to this adapter's last page.
        mViewPager.setCurrentItem(lastPagerPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here pairs with the rebuild in onResume.
        mViewPager.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.setAdapter(null);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets the shared key so the next category to resume starts at page 0.
        editor.putInt("current_pager_page", 0);
        editor.apply();
    }
}
