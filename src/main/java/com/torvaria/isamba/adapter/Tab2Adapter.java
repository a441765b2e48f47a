/*
 * Supplies the two pages of a tabbed pager: loan history at position 0 and savings history at
 * position 1. The titles in TITLES follow the same order. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * lets only the visible page reach the resumed state. The hosting activity is passed into each
 * fragment's constructor.
 */
package com.torvaria.isamba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.historypinjaman.HistoryPinjamanFragment;
import com.torvaria.isamba.ui.historysimpanan.HistorySimpananFragment;

public class Tab2Adapter extends FragmentPagerAdapter {

    /**
     * Must stay in step with the length of TITLES and the cases in getItem, because getPageTitle
     * indexes TITLES directly.
     */
    private static int NUM_ITEMS = 2;

    private static String[] TITLES = { "RIWAYAT PINJAMAN", "RIWAYAT SIMPANAN" };

    private BaseActivity activity;

    public Tab2Adapter(BaseActivity activity, FragmentManager fragmentManager) {

        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when it has no fragment for the
                // position, so a new instance is created only then.
                return new HistoryPinjamanFragment(activity);
            case 1:
                return new HistorySimpananFragment(activity);
            default:
                // Positions outside 0 and 1 return null. The pager does not request them while
                // getCount returns 2.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }
}
