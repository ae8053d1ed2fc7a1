package com.vallelia.life.module.home.bloodpressure.adjust

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.util.RunTimeUtil

/**
 * Preparation screen shown before the measuring screen; it only passes the user id forward.
 */
class BloodPressureAdjustPrepareOneActivity :
    BaseActivity<BloodPressureAdjustPresenter>(), IBloodPressureAdjustView,
    View.OnClickListener {

    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(0)
        mTitleBar.setTitle(R.string.key_3724)
        mTitleBar.setLeftImg(R.mipmap.arrow_left)
        setStatusBarColor(Color.WHITE, true)

        //开始测量
        findViewById<TextView>(R.id.start_measure).setOnClickListener {
            // The user id read in initData is forwarded so the measuring screen adjusts for the
            // same user.
            BloodPressureAdjustMeasureOneActivity.startActivity(this,mPresenter.mUserId)
        }
    }

    override fun initData() {
        super.initData()
        // Without the intent_userId extra, the current runtime user's id is used.
        mPresenter.mUserId = intent.getLongExtra("intent_userId",RunTimeUtil.getInstance().userId)
    }

   override fun onDestroy() {
        // The presenter is released before the base class tears the activity down.
        mPresenter.destroy()
        super.onDestroy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_blood_pressure_adjust_prepare_one_layout
    }

    override fun onClick(v: View?) {
    }

    companion object {
        @JvmStatic
        fun startActivity(
            activity: Activity,
            userId: Long
        ) {
            // Callers must use this so the intent_userId extra is set.
            val intent = Intent(activity, BloodPressureAdjustPrepareOneActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }


}
