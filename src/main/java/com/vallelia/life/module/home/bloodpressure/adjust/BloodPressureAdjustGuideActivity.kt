package com.vallelia.life.module.home.bloodpressure.adjust

import android.app.Activity
import android.content.Intent
import android.view.View

import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter

/**
 * Uses the same help layout as BloodPressureAdjustHelpActivity, but here the list is never filled
 * and no user id is read from the intent.
 */
class BloodPressureAdjustGuideActivity : BaseActivity<BloodPressureAdjustPresenter>(),IBloodPressureAdjustView,View.OnClickListener {
    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, BloodPressureAdjustGuideActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }


    private var mAdapter: CommonRecyclerViewAdapter<String>? = null
    private var mList: MutableList<String>? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_blood_pressure_adjust_help_layout
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(0)
        mTitleBar.setTitle(R.string.blood_pressure_start_guide)
        mTitleBar.setLeftImg(R.mipmap.arrow_left)
        setStatusBarColor(-1, true)
    }

    override fun initData() {
        super.initData()
    }

    /**
     * The presenter is released before the activity itself is torn down.
     */
    override fun onDestroy() {
        mPresenter.destroy()
        super.onDestroy()
    }

    override fun onClick(v: View?) {

    }
}
