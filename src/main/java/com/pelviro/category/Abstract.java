/*
 * Shows the abstract wallpapers as pages of a tabbed ViewPager, fed by two static arrays that the
 * adapter reads. The current page is kept in default shared preferences under
 * "current_pager_page", a key every category fragment here also writes. onPause saves the page,
 * onResume attaches a fresh adapter and restores it, onStop detaches the adapter, and onDestroy
 * resets the stored page to 0.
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
import com.pelviro.adapter.AbstractWallsPagerAdapter;

public class Abstract extends Fragment {

    /**
     * Drawable ids, index-aligned with mAbstractWallsFilenames: entry i of both arrays is the same
     * wallpaper, so both need the same seven entries in the same order.
     */
    public static int[] mAbstractWallsResources = {R.drawable.darkbubbles, R.drawable.gems, R.drawable.mosaic,
            R.drawable.bokeh, R.drawable.gemsp2, R.drawable.explosion, R.drawable.opposites};

    public static String[] mAbstractWallsFilenames = {"drops.png", "gems.png", "mosaic.png",
            "bokeh.png", "gems_p2.png", "explosion.png", "opposites.png"};

    /**
     * Static, so it points at the pager of whichever instance most recently created its view.
     */
    public static ViewPager mViewPager;
    protected AbstractWallsPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_layout, container, false);

        mViewPager = rootView.findViewById(R.id.pager);
        mAdapter = new AbstractWallsPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        PagerTabStrip pagerTabStrip = rootView.findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.primaryColor));

        return rootView;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Read here, before onStop detaches the adapter, while the pager still reports the page on
        // screen.
        int lastPagerPosition = mViewPager.getCurrentItem();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("current_pager_page", lastPagerPosition);
        editor.apply();
    }

    // Restores the pager position saved in onPause.
    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int lastPagerPosition = sharedPreferences.getInt("current_pager_page", 0);

        // A new adapter is needed because onStop set the pager's adapter to null.
        mAdapter = new AbstractWallsPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        // Runs after setAdapter so the index applies to the new adapter's pages. ViewPager clamps
        // an index at or past the page count to the last page, which matters because the saved
        // value may come from another category.
        mViewPager.setCurrentItem(lastPagerPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the pager with no adapter here is why onResume must build one again.
        mViewPager.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.setAdapter(null);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Storing 0 makes the next category fragment that resumes open at its first page rather
        // than at this one's last position.
        editor.putInt("current_pager_page", 0);
        editor.apply();
    }
}
