package com.vallelia.life.module.user.huawei

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.util.SPUtils

/**
 * Privacy consent screen; the caller learns the choice through the activity result.
 */
class PrivacyAndPolicyActivity : BaseClickActivity<BasePresenter<*>>() {


    override fun getLayoutResId(): Int {
        return R.layout.activity_privacy_policy_huawei_layout
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(R.string.key_4204)
        // Clears the tint on the whole title layout so it sits on the white status bar without a
        // colored band.
        mTitleBar.getTitleLayoutAll(this).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        setStatusBarColor(Color.WHITE, true)
    }

    override fun clickAction(view: View) {
        when (view.id) {
            // Cancelling stores nothing, so the first-start flag stays set and the screen can be
            // shown again.
            com.watch.life.R.id.tv_cancel -> {
                setResult(Activity.RESULT_CANCELED)
                supportFinishAfterTransition()
            }
            R.id.tv_agree -> {
                // Order matters: both preferences are written before RESULT_OK, so the caller sees
                // the agreement already saved.
                SPUtils.put("first_start_app", false)
                SPUtils.put("agree_policy_time", System.currentTimeMillis())
                setResult(Activity.RESULT_OK)
                supportFinishAfterTransition()
            }
        }
    }
}
