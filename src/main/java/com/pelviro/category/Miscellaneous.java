/*
 * Shows the miscellaneous wallpapers, the largest category here at sixteen, in a ViewPager with a
 * tab strip, using two static arrays kept in the same order. Its lifecycle methods share one
 * preference, "current_pager_page", with every other category fragment. onPause stores the visible
 * page, onResume builds a new adapter and moves to the stored page, onStop detaches the adapter,
 * and onDestroy stores 0.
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
import com.pelviro.adapter.MiscellaneousPagerAdapter;

public class Miscellaneous extends Fragment {
    
    /**
     * Sixteen drawable ids; index i matches mMiscWallsFilenames[i], so adding a wallpaper means
     * adding to both arrays at the same position.
     */
    public static int[] mMiscWallsResources = {R.drawable.groove, R.drawable.rails,
            R.drawable.explore, R.drawable.street, R.drawable.city, R.drawable.leaves,
            R.drawable.minimal_nyc,  R.drawable.solar, R.drawable.chirpy, R.drawable.scenic,
            R.drawable.brba, R.drawable.highrise, R.drawable.vines, R.drawable.blur,
            R.drawable.iwave, R.drawable.peak};

    public static String[] mMiscWallsFilenames = {"groove.png", "rails.png",
            "explore.png",  "street.png", "city.png", "leaves.png", "minimal_nyc.png",
            "solar.png", "chirpy.png", "scenic.png", "brba.png", "highrise.png", "vines.png",
            "blur.png", "iwave.png", "peak.png"};

    /**
     * Static, so only the pager from the most recently created view is reachable through it.
     */
    public static ViewPager mViewPager;
    protected MiscellaneousPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_layout, container, false);

        mViewPager = rootView.findViewById(R.id.pager);
        mAdapter = new MiscellaneousPagerAdapter(getActivity());
        // Attached for the first display; onResume replaces it with another instance.
        mViewPager.setAdapter(mAdapter);

        PagerTabStrip pagerTabStrip = rootView.findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.primaryColor));

        return rootView;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Read while the pager still has its adapter, which onStop will remove.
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

        // Recreated because the adapter is null after onStop.
        mAdapter = new MiscellaneousPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        // With the most pages of any category, a saved index here can exceed another category's
        // count. Example: page 12 saved here and read by the five-wallpaper Fandom fragment is
        // clamped by ViewPager to its last page.
        mViewPager.setCurrentItem(lastPagerPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the adapter here forces the rebuild in onResume.
        mViewPager.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.setAdapter(null);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes 0 so the shared position does not leak into the next category fragment that
        // resumes.
        editor.putInt("current_pager_page", 0);
        editor.apply();
    }
}
