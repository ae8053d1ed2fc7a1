package com.vallelia.life.module.home.healthmanager

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.ble.data.manage.database.HealthActivityV3
import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.adapter.StretchAfterListAdapter
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.OnItemClickListener
import com.vallelia.life.data.health.remote.HealthManager
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.dialog.SportShareDialogFragment
import com.vallelia.life.module.score.ScoreHelper
import com.vallelia.life.util.ShareUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StretchAfterRunHistoryActivity : BaseActivity<StretchAfterRunHistoryPresenter>(),
    IRunHistoryView, OnItemClickListener, View.OnClickListener {

    private var mLayoutManager: LinearLayoutManager? = null
    private val mRunPlanHistory = ArrayList<HealthActivityV3.ActionTemp>()
    private var mAdapter: StretchAfterListAdapter? = null

    companion object {
        private const val TAG = "StretchAfterRunHistoryActivity"
        const val PLAN_RUN_TIME = "plan_run_time"
        const val PLAN_RUN_USER_ID = "plan_run_user_id"
    }

    var sportHealth: SportHealth? = null
    private var mIsShare: Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_stretch_history_run
    }

    override fun initViews() {
        super.initViews()
        initRecyclerView()

    }

    override fun initData() {
        super.initData()
        val bundle = intent.extras
        bundle?.let {
            val planRunTime = it.getString(PLAN_RUN_TIME)
            // A missing user id reads as 0, since getLong falls back to zero.
            val planRunUserId = it.getLong(PLAN_RUN_USER_ID)
             sportHealth = HealthManager.getInstance()
                .getSportHealth(
                    planRunTime,
                    planRunUserId
                )
            // If no record matches, the list stays empty and no presenter data is set.
            sportHealth?.let { sportHealth ->
                val result = sportHealth.runningPullUp
                // Backslashes are stripped before parsing because the stored array may hold
                // escaped quotes; any backslash inside an action value is lost too.
                GsonUtil.analysisJsonArrayToList(result.replace("\\", ""), Array<HealthActivityV3.ActionTemp>::class.java)
                    .forEach {
                        mRunPlanHistory.add(it)
                    }
                // Act type 128 is drawn with the stretch layout; every other type gets the run
                // plan layout, and the adapter is told the type so its rows match.
                if (sportHealth.actType==128){
                    findViewById<ConstraintLayout>(R.id.cl_run_stretch).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_run_plan).visibility = View.GONE
                }else{
                    findViewById<ConstraintLayout>(R.id.cl_run_stretch).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_run_plan).visibility = View.VISIBLE
                }
                mPresenter.updateData(sportHealth)
                mAdapter?.setData(mRunPlanHistory, sportHealth.actType)
            }
        }
    }

    override fun onItemClick(position: Int) {

    }


    private fun initMainRv() {
        mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = mLayoutManager
        // The adapter holds the same list that initData fills later, so setData is what refreshes
        // it.
        mAdapter = StretchAfterListAdapter(this, mRunPlanHistory)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        showRightBtn()
        findViewById<ImageButton>(R.id.title_rightBtn).setOnClickListener(this)
    }

    private fun initRecyclerView() {
        initMainRv()
    }

    fun showRightBtn() {
        // Both title buttons get a transparent background, so only the icons show.
        findViewById<ImageButton>(R.id.title_rightBtn).setBackgroundColor(Color.parseColor("#00000000"))
        findViewById<ImageButton>(R.id.title_leftBtn).setBackgroundColor(Color.parseColor("#00000000"))
        findViewById<ImageButton>(R.id.title_leftBtn).setOnClickListener(this)
        findViewById<ImageButton>(R.id.title_rightBtn).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.title_rightBtn).setImageDrawable(ResourceUtil.getDrawable(R.mipmap.share))
    }

    override fun setRunRate(rate: String, isShowStretch: Boolean) {
        if (!isShowStretch){
            findViewById<TextView>(R.id.plan_run_rate).text = rate

        }
        // The action rate label shows only in plan mode; stretch mode hides it, and setWalkName
        // hides it too.
        findViewById<TextView>(R.id.tv_action_rate).visibility = if (isShowStretch) View.GONE else View.VISIBLE
    }

    override fun setCompletion(completion: String, isShowStretch: Boolean) {
        if (!isShowStretch){
            findViewById<TextView>(R.id.plan_run_completion).text = completion
        }else{
            findViewById<TextView>(R.id.plan_run_completion_stretch).text = completion
        }

    }

    override fun setWalkName(result: String, rate: String, isShowStretch: Boolean) {
        // Only stretch mode uses this; the plan rate field is reused to show the result as a
        // percentage.
        if (isShowStretch){
            findViewById<TextView>(R.id.plan_run_rate).run {
                text = "$result%"
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.plan_run_rate_name).run {
                visibility = View.VISIBLE
                text = rate
            }
            findViewById<TextView>(R.id.tv_action_rate).visibility = View.GONE
        }
    }

    override fun setRunTime(time: String, isShowStretch: Boolean) {
        if (!isShowStretch){
            findViewById<TextView>(R.id.plan_run_time).text = time
        }else{
            findViewById<TextView>(R.id.plan_run_stretch_after_time).text = time
        }
    }

    override fun setRunCalorie(calorie: String, isShowStretch: Boolean) {
        if (!isShowStretch){
            findViewById<TextView>(R.id.plan_run_calorie).text = calorie
        }else{
            findViewById<TextView>(R.id.plan_run_stretch_after_calorie).text = calorie
        }
    }

    override fun setRunPlanName(name: String) {
        findViewById<TextView>(R.id.tv_run_plan_type_name).text = name
    }

    override fun setRunPlanActionName(name: String) {
        findViewById<TextView>(R.id.plan_run_training_action).text = name
    }

    override fun setRunPlanTime(time: String) {
        findViewById<TextView>(R.id.tv_run_plan_time).text = time
    }

    override fun screenShotSuccess() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.vallelia.common.R.id.title_rightBtn -> {
                // The QR block is made visible before the capture so it appears in the shared
                // image.
                findViewById<RelativeLayout>(R.id.rv_qr_code_stretch).visibility = View.VISIBLE
                shareRunPlan()
            }
            // finishAfterTransition lets any shared element transition play back on exit.
            com.vallelia.common.R.id.title_leftBtn -> ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is cleared before the tip is shown, so returning to this screen again does not
        // show the tip a second time.
        if (mIsShare) {
            mIsShare = false
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    ScoreHelper.showTipsScenes(ScoreHelper.KEY_SHARE_SPORT_OR_WEEK)
                }
            }
        }
    }

    private fun shareRunPlan() {
        WaitingDialog.showDialog(this)
        findViewById<FrameLayout>(R.id.title_bar).visibility = View.GONE
        // The one-second delay gives the title bar time to hide before the screenshot is taken, so
        // the bar is left out of the shared image.
        Handler().postDelayed(
            {
                WaitingDialog.hideDialog()
                ShareUtil().apply {
                    val cl_share = findViewById<ConstraintLayout>(R.id.cl_share)

                    // The share area is passed as both the root and the only view to stitch into
                    // the long screenshot.
                    shotLongScreen(cl_share, arrayOf<View>(cl_share))
                }

                val dialog = SportShareDialogFragment.newInstance()
                dialog.isCancelable = false
                dialog.show(supportFragmentManager)

                // Closing the share sheet puts back the title bar and hides the QR block shown for
                // the capture.
                dialog.setOnShareResultListener {
                    findViewById<RelativeLayout>(R.id.rv_qr_code_stretch).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.title_bar).visibility = View.VISIBLE
                    dialog.dismissAllowingStateLoss()
                }

                // Only records whether a share happened; the score tip waits until onRestart, when
                // the user comes back from the share target.
                dialog.setOnShareListener {
                    this@StretchAfterRunHistoryActivity.mIsShare = it
                }

            },
            1000
        )
    }
}
