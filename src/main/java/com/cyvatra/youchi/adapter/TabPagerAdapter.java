/*
 * Adapts two parallel lists, fragments and titles matched by index, for a FragmentPagerAdapter.
 * Both lists are held by reference rather than copied, so a caller that later changes them changes
 * what the pager reads.
 */
package com.cyvatra.youchi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of fragments with a title per page (for TabLayout.setupWithViewPager).
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list that is missing or shorter than the fragments list gives blank tab titles
        // instead of throwing; three fragments and two titles leave the third tab blank.
        if (mTitles == null || position < 0 || position >= mTitles.size()) {
            return "";
        }
        return mTitles.get(position);
    }
}
