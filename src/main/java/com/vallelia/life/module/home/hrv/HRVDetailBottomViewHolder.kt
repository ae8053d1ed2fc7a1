package com.vallelia.life.module.home.hrv

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.util.getLanguageText
import com.watch.life.R

/**
 * Bottom section of the HRV detail list, holding the level card, the abnormal-data card and its
 * links.
 */
class HRVDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {
    /**
     * Looked up through com.watch.life.R while the other views use com.vallelia.life.R, so both
     * resource sets must define their ids.
     */
    val mDataTracking: TextView = itemView.findViewById(R.id.rtv_data_tracking)

    val mTvHrvLevelNum: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_silent_rate_performance_value)
    val mTvHrvLevelUnit: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_silent_rate_performance_unit)
    val mTvHrvLevelDesc: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_hrv_performance_desc)
    val mLlHRVLevelParent: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_hrv_level)
    val mImgSilentRatePerformanceInfo: ImageView = itemView.findViewById(com.vallelia.life.R.id.img_silent_rate_performance_info)
    val mHRVLevelArea: RadiusProgressBar = itemView.findViewById(com.vallelia.life.R.id.silent_rate_performance_progress)
    val mRtvLevelDate: TextView = itemView.findViewById(com.vallelia.life.R.id.rtv_level_date)

    val mRtvHrvAbnormalMore: TextView = itemView.findViewById(com.vallelia.life.R.id.rtv_hrv_abnormal_more)
    val mTvShowAllData: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_show_all_data)
    val mRtvHrvAbnormalLevel: TextView = itemView.findViewById(com.vallelia.life.R.id.rtv_hrv_abnormal_level)
    val mTvRecentTitle: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_recent_title)

    val mLlHrvExceptionInformationParent: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_silent_rate_law)
    val mLlHrvExceptionInformationDesc: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_silent_rate_law_desc)
    val mLlHrvExceptionInformationProgress: TextView = itemView.findViewById(com.vallelia.life.R.id.silent_rate_law_avg_line)

    /**
     * One listener serves the info icon, the "more" link and the show-all link; it must tell them
     * apart by view id.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener) {
        mImgSilentRatePerformanceInfo.setOnClickListener(onClickListener)
        mRtvHrvAbnormalMore.setOnClickListener(onClickListener)
        mTvShowAllData.setOnClickListener(onClickListener)
    }

    override fun refreshLanguage() {
        super.refreshLanguage()
        mDataTracking.text = String.format(
            getLanguageText(com.vallelia.life.R.string.key_4735),
            getLanguageText(com.vallelia.life.R.string.key_6413)
        )
        // The "1-25" range is fixed text placed between two translated strings, so it does not
        // change with language.
        mRtvHrvAbnormalLevel.text =
            getLanguageText(com.vallelia.life.R.string.key_6714) + " 1-25" + getLanguageText(com.vallelia.life.R.string.key_6424)
    }

    fun setHRVLevelVisibility(isShow: Boolean) {
        mLlHRVLevelParent.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Hides or shows the recent title and the abnormal-information block together so one never
     * shows without the other.
     */
    fun setHRVAbnormalDataVisibility(isShow: Boolean) {
        mTvRecentTitle.visibility = if (isShow) View.VISIBLE else View.GONE
        mLlHrvExceptionInformationParent.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Runs after the property initializers above, so every view it sets text on is already bound.
     */
    init {
        refreshLanguage()
    }

}
