package com.vallelia.life.module.home.fitness.targetset

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Only the visible page is resumed; the others stay at STARTED.
 */
class FragmentPagerAdapter(fm: FragmentManager, val fragmentList: List<BaseTargetFragment<*, *>>) : androidx.fragment.app.FragmentPagerAdapter(fm,
        androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.count()
    }
}
