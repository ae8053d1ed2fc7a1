/*
 * Serves a list of guide fragments to a pager. FragmentPagerAdapter keeps each created fragment in
 * the FragmentManager and reuses it, not rebuilding it as the state adapter does.
 */
package com.vallelia.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a guide, one fragment each.
 */
public class GuideFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public GuideFragmentPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments) {
        // Only the page in view is resumed; the others stop at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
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
}
