package com.vallelia.life.module.home.bloodpressure.adjust

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.module.home.userRecentDeviceConnected

class BloodPressureMeasHelpActivity : BaseActivity<BloodPressureAdjustPresenter>(), IBloodPressureAdjustView, View.OnClickListener {

    private var mList: List<String>? = null
    private var mAdapter: CommonRecyclerViewAdapter<*>? = null


    override fun initViews() {
        super.initViews()

        mTitleBar.initLayout(3)
        mTitleBar.setLeftText(R.string.key_507)
        mTitleBar.setRightText(R.string.key_710)
        mTitleBar.setTitle(R.string.key_3724)
        val textColor = getColor(R.color.color_4F6EB9)
        mTitleBar.setLeftTextColor(textColor)
        mTitleBar.setRightTextColor(textColor)

        mTitleBar.setLeftTextOnClick {
            supportFinishAfterTransition()
        }

        // Both values go to the device as they are, with no range check here; the first ruler is
        // sent as systolic and the second as diastolic.
        mTitleBar.setRightOnClick {
            // Calibration only starts when the user's recent device is connected; otherwise a
            // toast is shown and nothing is sent.
            if (userRecentDeviceConnected(mPresenter.mUserId)) {
                // The loading dialog is shown here and dismissed in onAdjustResult when
                // calibration ends.
                showLoadingDialog()

                val shrinkValue = findViewById<CommonRulerView>(R.id.ruler_shrink).mCenterData ///收缩压
                val stretchValue = findViewById<CommonRulerView>(R.id.ruler_stretch).mCenterData ///舒张压

                mPresenter.startAdjustBloodPressure(shrinkValue, stretchValue)
            } else {
                showToast(R.string.key_584)
            }
        }

        setStatusBarColor(Color.WHITE, true)
    }


    override fun initData() {
        super.initData()
        mPresenter.mUserId = intent.getLongExtra("intent_userId", mPresenter.mUserId)
    }


    override fun onDestroy() {
        // Stops polling and unregisters the BLE callbacks before the screen goes away.
        mPresenter.destroy()
        super.onDestroy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_blood_pressure_adjust_help_layout
    }


    override fun onClick(v: View) {
    }

    override fun onAdjustResult(success: Boolean) {
        dismissLoadingDialog()
        showToast(if (success) R.string.key_6500 else R.string.key_6503)
    }

    companion object {

        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val i = Intent(activity, BloodPressureMeasHelpActivity::class.java)
            // The "intent_userId" key matches the one read by BloodPressureNewAdjustActivity.
            i.putExtra("intent_userId", userId)
            activity.startActivity(i)
        }
    }
}
