package com.vallelia.life.module.home.chartdetail.alldate.sleep

import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment

/**
 * Sets the title text; the layout and presenter come from BaseFragment.
 */
class SleepAllDataFragment : BaseFragment<SleepAllDataPresenter>() {

    companion object {
        @JvmStatic
        fun getInstant(): SleepAllDataFragment {
            return SleepAllDataFragment()
        }
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RegularTextView>(R.id.rtv_title).text = getLanguageText(R.string.key_5146)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sleep_all_data
    }
}
