/*
 * Backs a pager with the caller's fragment lists, keeping the references rather than copies.
 */
package com.vallelia.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments from a list the caller keeps (and may change before notifyDataSetChanged),
 * with optional page titles.
 */
public class FragmentPagerStateAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private final List<T> mFragments;
    private final List<String> mTitles;

    public FragmentPagerStateAdapter(FragmentManager manager, List<T> fragments, List<String> titles) {
        // Only the page in view is resumed; the others stop at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // removed or reordered fragments never stay in old slots.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list that is null or shorter than the pages gives null titles for the rest.
        return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
    }
}
