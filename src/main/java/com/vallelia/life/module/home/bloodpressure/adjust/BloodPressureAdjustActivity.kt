package com.vallelia.life.module.home.bloodpressure.adjust

import android.app.Activity
import android.content.Intent
import android.view.View

import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.module.home.userRecentDeviceConnected
import com.vallelia.life.util.RunTimeUtil

class BloodPressureAdjustActivity : BaseActivity<BloodPressureAdjustPresenter>(),IBloodPressureAdjustView{
    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            // Callers pass the user id through the extra "intent_userId"; initData reads it back
            // under the same key.
            val intent = Intent(activity, BloodPressureAdjustActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_blood_pressure_adjust_layout
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(3)
        mTitleBar.setLeftText(R.string.key_507)
        mTitleBar.setRightText(R.string.key_710)
        mTitleBar.setTitle(R.string.key_3724)
        val color=getColor(R.color.color_4F6EB9)
        mTitleBar.setLeftTextColor(color)
        mTitleBar.setRightTextColor(color)
        mTitleBar.setLeftTextOnClick(View.OnClickListener {
            supportFinishAfterTransition()
        })
        // Calibration is only sent when the user's most recently connected device is connected;
        // otherwise a toast is shown and nothing is sent.
        mTitleBar.setRightOnClick(View.OnClickListener {
            if (userRecentDeviceConnected(
                    mPresenter.mUserId
                )){
                showLoadingDialog()
                // The arguments are the current centre values of the two rulers, shrink first and
                // stretch second.
                mPresenter.startAdjustBloodPressure(
                    findViewById<CommonRulerView>(R.id.ruler_shrink).mCenterData,
                    findViewById<CommonRulerView>(R.id.ruler_stretch).mCenterData
                )
            }else{
                showToast(R.string.key_584)
            }
        })
        setStatusBarColor(-1, true);
        // Both rulers use the same scale, built from the values 250, 10, 1 and 5, so they accept
        // the same range.
        findViewById<CommonRulerView>(R.id.ruler_shrink).initData(getString(R.string.key_3721), 250, 10, 1, 5)
        findViewById<CommonRulerView>(R.id.ruler_stretch).initData(getString(R.string.key_3721), 250, 10, 1, 5)
        // Starting positions are 110 for the shrink ruler and 70 for the stretch ruler.
        findViewById<CommonRulerView>(R.id.ruler_shrink).setData(110)
        findViewById<CommonRulerView>(R.id.ruler_stretch).setData(70)
    }




    override fun initData() {
        super.initData()
        // If the extra is missing, the current runtime user id is used instead.
        mPresenter.mUserId =
            intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
    }

    /**
     * The presenter is destroyed before the activity so that it stops calling back into this view.
     */
    override fun onDestroy() {
        mPresenter.destroy()
        super.onDestroy()
    }

    override fun onAdjustResult(success: Boolean) {
        dismissLoadingDialog()
        showToast(if (success) R.string.key_6500 else R.string.key_6503)
    }
}
