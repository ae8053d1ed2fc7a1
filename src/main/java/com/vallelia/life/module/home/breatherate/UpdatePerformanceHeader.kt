package com.vallelia.life.module.home.breatherate

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * Placeholder header: "--" with no average and value 0. mStartDate must be non-null and at least
 * five characters long.
 */
internal fun BreatheRateDetailPresenter.updatePerformanceHeader() {
    mView.updateBreatheRatePerformance(
        mStartDate!!.substring(5).replace("-", "/"),
        "--",
        getBreatheRatePropertyList(),
        0,
        LanguageUtil.getLanguageText(R.string.key_2929)
    )
}
