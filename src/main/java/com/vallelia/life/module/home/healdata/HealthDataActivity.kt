package com.vallelia.life.module.home.healdata

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.module.home.IHomeDataCallback
import com.vallelia.life.module.home.card.ModifyHomeCardActivity
import com.vallelia.life.module.home.goChartDetailPage
import com.vallelia.life.module.sport.map.BaseMap
import com.vallelia.life.module.sport.map.MapFactory
import com.vallelia.life.util.RunTimeUtil

class HealthDataActivity : BaseClickActivity<HealthDataPresenter>(), IHomeDataCallback,
    IHealthDataView {

    private var mMapView: View? = null
    /**
     * The map model is created lazily, on first use in initMap.
     */
    private val mMapModelDelegate by lazy { MapFactory.getMap() }
    private val mMapModel: BaseMap<View, *> get() = mMapModelDelegate as BaseMap<View, *>
    /**
     * The adapter is built lazily, on first access in initViews, so the presenter must exist by
     * then.
     */
    private val mAdapter: HealthDataAdapter by lazy { HealthDataAdapter(this,mPresenter.getCardConfigData(), this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMap(savedInstanceState)
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // The map view must be created and handed to the model before the model's onCreate
        // receives the saved state.
        mMapView = MapFactory.getMapView(findViewById<LinearLayout>(R.id.lay_map))
        mMapModel.setActivity(this)
        mMapModel.initMapView(mMapView)
        mMapModel.onCreate(savedInstanceState)
        val layoutParams = findViewById<LinearLayout>(R.id.lay_map).layoutParams
        // The map container is fixed at 350dp tall.
        layoutParams.height = DipPixelUtil.dip2px(350f)
        findViewById<LinearLayout>(R.id.lay_map).layoutParams = layoutParams
        mMapModel.setIsRunMap(false)
    }

    override fun getLayoutResId(): Int = R.layout.activity_health_data_layout

    override fun initViews() {
        super.initViews()
        // With no user id passed in the intent, the current user's id is used.
        mPresenter.setMUserId(intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().getUserId()))
        val color = getColor(R.color.color_F2F3F6)
        mTitleBar.initLayout(2)
        mTitleBar.setTitle(getLanguageText(R.string.key_277))
        mTitleBar.setRightText(getLanguageText(R.string.key_1201))
        mTitleBar.setRightTextColor(R.color.color_4F6EB9)
        mTitleBar.getTitleLayoutAll(this).backgroundTintList = ColorStateList.valueOf(color)
        setStatusBarColor(color, true)

        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // The title bar's right text opens card editing for the same user shown here.
        mTitleBar.setRightOnClick{
            ModifyHomeCardActivity.startActivity(this,mPresenter.getMUserId())
        }
    }

    override fun clickAction(view: View) {
        // Only item views whose tag holds an Int card type open a detail page; holders set this
        // tag in refreshPage.
        if (view.id == R.id.lay_item && view.tag is Int) {
            val type = view.tag as Int
            goChartDetailPage(this, type, mPresenter.getMUserId())
        }
    }

    override fun getTodayFitness(): List<IHomeDataCallback.FitnessBean> = mPresenter.getTodayFitness()

    override fun getRecentSportRecord(): IHomeDataCallback.SportBean? = mPresenter.getRecentSportRecord()

    override fun getTodayStep(): IHomeDataCallback.StepBean? = mPresenter.getTodayStep()

    override fun getRecentSleep(): IHomeDataCallback.SleepBean? = mPresenter.getRecentSleep()

    override fun getRecentHeartRate(): IHomeDataCallback.RateBean? = mPresenter.getRecentHeartRate()

    override fun getRecentHrvData(): IHomeDataCallback.HRVBean? = mPresenter.getRecentHrvData()

    override fun getRecentBodyPower(): IHomeDataCallback.BodyPowerBean? = mPresenter.getRecentBodyPower()

    override fun getTodayCalorie(): IHomeDataCallback.CalorieBean? = mPresenter.getTodayCalorie()

    override fun getRecentBloodOxy(): IHomeDataCallback.BloodOxyBean? = mPresenter.getRecentBloodOxy()

    override fun getRecentPressure(): IHomeDataCallback.PressureBean? = mPresenter.getRecentPressure()

    override fun getRecentBreatheRate(): IHomeDataCallback.BreatheRateBean? = mPresenter.getRecentBreatheRate()

    override fun getRecentBodyTemp(): IHomeDataCallback.BodyTempBean? = mPresenter.getRecentBodyTemp()

    override fun getRecentAmbientVolume(): IHomeDataCallback.VolumeBean? = mPresenter.getRecentAmbientVolume()

    override fun getRecentOxyUptake(): IHomeDataCallback.OxyUptakeBean? = mPresenter.getRecentOxyUptake()

    override fun getRecentBloodPressure(): IHomeDataCallback.BloodPressureBean? = mPresenter.getRecentBloodPressure()

    override fun getRecentWeight(): IHomeDataCallback.WeightBean? = mPresenter.getRecentWeight()

    override fun getRecentMenstrual(): IHomeDataCallback.MenstrualBean? = mPresenter.getRecentMenstrual()

    override fun getTodayDistance(): IHomeDataCallback.DistanceBean? = mPresenter.getTodayDistance()

    override fun getMap(): BaseMap<View, *> = mMapModel

    /**
     * Map and presenter are released after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMapModel.onDestroy()
        mPresenter?.destroy()
    }

    override fun refreshPositionCard(position: Int) {
        mAdapter.notifyItemChanged(position)
    }

    public override fun handleMessage(message: BaseMessage<*>?) {
        super.handleMessage(message)
        val type = message?.type ?: return
        // These message types reload the card configuration and redraw every card.
        when (type) {
            -100, 925, 101, 102 -> {
                // The returned list is not reassigned, so the adapter keeps the list it was built
                // with.
                mPresenter.getCardConfigData()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, HealthDataActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    /**
     * Event bus delivery is required for handleMessage to receive configuration changes.
     */
    override fun needEventBus(): Boolean = true
}
