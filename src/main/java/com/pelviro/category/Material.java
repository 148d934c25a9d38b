/*
 * Displays the material wallpapers as tabbed ViewPager pages, with the adapter drawing on two
 * static parallel arrays of drawable ids and file names. The page position is saved to default
 * shared preferences in onPause and restored in onResume, under "current_pager_page", the same key
 * every other category fragment uses. The adapter is detached in onStop and rebuilt in onResume,
 * and onDestroy sets the saved position back to 0.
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
import com.pelviro.adapter.MaterialWallsPagerAdapter;

public class Material extends Fragment {

    /**
     * Seven drawable ids matched by index to mMaterialWallsFilenames; reordering one without the
     * other would pair images with the wrong names.
     */
    public static int[] mMaterialWallsResources = {R.drawable.material_un, R.drawable.material_deux,
            R.drawable.material_trois, R.drawable.material_quatre, R.drawable.material_cinq,
            R.drawable.crisp, R.drawable.waves};

    public static String[] mMaterialWallsFilenames = {"material_un.png", "material_deux.png",
            "material_trois.png", "material_quatre.png", "material_cinq.png", "crispy.png", "waves.png"};

    /**
     * Static: every instance shares it, and the latest onCreateView call decides which pager it
     * refers to.
     */
    public static ViewPager mViewPager;
    protected MaterialWallsPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_layout, container, false);

        mViewPager = rootView.findViewById(R.id.pager);
        mAdapter = new MaterialWallsPagerAdapter(getActivity());
        // Gives the pager pages at first display; onResume then swaps in a fresh adapter.
        mViewPager.setAdapter(mAdapter);

        PagerTabStrip pagerTabStrip = rootView.findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.primaryColor));

        return rootView;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Read before onStop removes the adapter, so the index still refers to a shown page.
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

        // Needed because onStop left the pager with a null adapter.
        mAdapter = new MaterialWallsPagerAdapter(getActivity());
        mViewPager.setAdapter(mAdapter);

        // Called after the new adapter is set so the index refers to its pages. An index from a
        // category with more pages is clamped by ViewPager to the last page here.
        mViewPager.setCurrentItem(lastPagerPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is cleared here and recreated in onResume.
        mViewPager.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.setAdapter(null);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The shared key goes back to 0, so whichever category resumes next opens on its first
        // page.
        editor.putInt("current_pager_page", 0);
        editor.apply();
    }
}
