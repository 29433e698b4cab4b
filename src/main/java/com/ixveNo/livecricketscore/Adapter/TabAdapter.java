/*
 * Collects pages in call order. addFrag attaches the arguments to the fragment and appends the
 * fragment and its title to two parallel lists. getItem, getCount and getPageTitle read those
 * lists by the same index. Every addFrag call must come before the adapter is set on a pager,
 * because nothing here notifies the pager of later changes.
 */
package com.ixveNo.livecricketscore.Adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed activity: each fragment with its arguments and its tab title.
 */
public class TabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        // With this behavior only the current page reaches RESUMED; the neighbouring pages kept in
        // memory stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFrag(Fragment fragment, Bundle args, String title) {
        // A null args, as on MatchActivity's first three pages, leaves the fragment with no
        // arguments.
        fragment.setArguments(args);
        mFragmentList.add(fragment);
        mTitleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance. FragmentPagerAdapter asks for it only when no fragment for
        // that position is already in the manager.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
