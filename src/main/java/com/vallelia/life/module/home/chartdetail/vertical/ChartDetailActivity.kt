/*
 * Hosts every vertical detail page. The caller passes a page type and a user id, and initData maps
 * the type to a detail fragment and a title. The activity implements IChartDetailCallback, so its
 * fragments read the user and page type from it rather than from their arguments. An unknown or
 * missing type closes the activity before any title or fragment is set.
 */
package com.vallelia.life.module.home.chartdetail.vertical

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.sleep.SleepDetailFragment
import com.vallelia.life.module.home.activity.ActivityDetailFragment
import com.vallelia.life.module.home.hrv.HRVDetailFragment
import com.vallelia.life.module.home.blood.BloodOxyDetailFragment
import com.vallelia.life.module.home.breatherate.BreatheRateDetailFragment
import com.vallelia.life.module.home.oxygen.OxygenDetailFragment
import com.vallelia.life.module.home.bodyelectricity.BodyElectricityDetailFragment
import com.vallelia.life.module.home.rate.vertical.RateDetailFragment
import com.vallelia.life.module.home.step.StepDetailFragment
import com.vallelia.life.module.home.distance.DistanceDetailFragment
import com.vallelia.life.module.home.calorie.CalorieDetailFragment
import com.vallelia.life.module.home.bloodpressure.detail.BloodPressureDetailFragment
import com.vallelia.life.module.home.pressure.detail.vertical.PresureDetailFragment
import com.vallelia.life.module.home.weight.WeightDetailFragment
import com.vallelia.life.module.home.bodytemperature.BodyTemperatureDetailFragment
import com.vallelia.life.util.RunTimeUtil

/**
 * 竖向详情页面：按页面类型显示步数、距离、卡路里、活动等详情的fragment
 */
class ChartDetailActivity : BaseActivity<BasePresenter<*>>(), IChartDetailCallback {

    companion object {
        const val PAGE_TYPE = "page_type"
        const val USER_ID = "intent_userId"

        /**
         * Page type codes sent in the intent. They are not contiguous, and the same values drive
         * both createDetailFragment and getTitleResId.
         */
        const val TYPE_STEP = 0
        const val TYPE_DISTANCE = 1
        const val TYPE_CALORIE = 2
        const val TYPE_SLEEP = 7
        const val TYPE_HEART_RATE = 8
        const val TYPE_PRESSURE = 9
        const val TYPE_BLOOD_OXY = 10
        const val TYPE_WEIGHT = 11
        const val TYPE_FITNESS = 16
        const val TYPE_BODY_TEMPERATURE = 18
        const val TYPE_OXYGEN_UPDATE = 19
        const val TYPE_BLOOD_PRESSURE = 20
        const val TYPE_BREATHE_RATE = 21
        const val TYPE_BODY_POWER = 23
        const val TYPE_HRV = 26

        @JvmStatic
        fun startActivity(context: Context, userId: Long, pageType: Int) {
            val intent = Intent(context, ChartDetailActivity::class.java)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(PAGE_TYPE, pageType)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * -1 matches no TYPE_* value, so a launch without the extra finishes at once; mUserId falls
     * back to the signed-in user.
     */
    private var mPageType = -1
    private var mUserId = RunTimeUtil.getInstance().userId

    override val pageType: Int
        get() = mPageType

    /**
     * Every fragment gets the same id; the fragment argument is not consulted.
     */
    override fun getUserId(fragment: Fragment): Long = mUserId

    override fun getLayoutResId(): Int = R.layout.activity_chart_detail_layout

    override fun initData() {
        super.initData()
        // The intent values override the defaults only when the extras are present.
        mPageType = intent.getIntExtra(PAGE_TYPE, mPageType)
        mUserId = intent.getLongExtra(USER_ID, mUserId)
        val fragment = createDetailFragment(mPageType)
        if (fragment == null) {
            // Closes without adding anything when the page type has no fragment.
            supportFinishAfterTransition()
            return
        }
        mTitleBar.setTitle(getLanguageText(getTitleResId(mPageType))).setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // replace swaps out whatever is in frame_layout. commitAllowingStateLoss lets the commit
        // go through even after state has been saved, though that transaction is then missing from
        // the saved state.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commitAllowingStateLoss()
    }

    /**
     * 页面类型对应的详情fragment，没有的类型返回null
     */
    private fun createDetailFragment(pageType: Int): Fragment? {
        return when (pageType) {
            TYPE_SLEEP -> SleepDetailFragment()
            TYPE_FITNESS -> ActivityDetailFragment()
            TYPE_HEART_RATE -> RateDetailFragment()
            TYPE_HRV -> HRVDetailFragment()
            TYPE_BODY_POWER -> BodyElectricityDetailFragment()
            TYPE_STEP -> StepDetailFragment()
            TYPE_DISTANCE -> DistanceDetailFragment()
            TYPE_CALORIE -> CalorieDetailFragment()
            TYPE_PRESSURE -> PresureDetailFragment()
            TYPE_BLOOD_PRESSURE -> BloodPressureDetailFragment()
            TYPE_BLOOD_OXY -> BloodOxyDetailFragment()
            TYPE_OXYGEN_UPDATE -> OxygenDetailFragment()
            TYPE_BREATHE_RATE -> BreatheRateDetailFragment()
            TYPE_WEIGHT -> WeightDetailFragment()
            TYPE_BODY_TEMPERATURE -> BodyTemperatureDetailFragment()
            else -> null
        }
    }

    /**
     * Maps a page type to its title string resource, with one fallback resource for any other
     * value.
     */
    private fun getTitleResId(pageType: Int): Int {
        return when (pageType) {
            TYPE_STEP -> R.string.key_132
            TYPE_DISTANCE -> R.string.key_295
            TYPE_CALORIE -> R.string.key_526
            TYPE_FITNESS -> R.string.key_1821
            TYPE_SLEEP -> R.string.key_653
            TYPE_HEART_RATE -> R.string.key_779
            TYPE_PRESSURE -> R.string.key_800
            TYPE_BLOOD_OXY -> R.string.key_797
            TYPE_WEIGHT -> R.string.key_680
            TYPE_OXYGEN_UPDATE -> R.string.key_2587
            TYPE_BLOOD_PRESSURE -> R.string.key_3718
            TYPE_BREATHE_RATE -> R.string.key_4226
            TYPE_HRV -> R.string.key_6413
            TYPE_BODY_POWER -> R.string.key_4656
            TYPE_BODY_TEMPERATURE -> R.string.key_2684
            else -> R.string.key_5031
        }
    }
}
