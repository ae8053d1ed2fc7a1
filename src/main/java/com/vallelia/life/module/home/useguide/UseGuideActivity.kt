package com.vallelia.life.module.home.useguide

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.SingleTopIntent
import com.vallelia.life.module.alexa.AlexaGuideActivity
import com.vallelia.life.module.device.activity.CallPermissionActivity
import com.vallelia.life.module.device.activity.MsgAndIncomingCallActivity
import com.vallelia.life.module.home.stateinfo.DeviceConnectStateActivity
import com.vallelia.life.util.RunTimeUtil

/**
 * Guide screen that links to device connection, Alexa, notification and call settings.
 */
class UseGuideActivity: BaseClickActivity<UseGuidePresenter>(), IUseGuideView {

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, UseGuideActivity::class.java)
            // The extra key must match the one read in initData, or the presenter falls back to
            // the runtime user.
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()
        val bgColor = getColor(R.color.color_F2F2F6)
        mTitleBar.setTitleLayoutAllBgcolor(this, bgColor)
        setStatusBarColor(bgColor, true)
        mTitleBar.setTitle(getLanguageText(R.string.key_4264))
    }

    override fun initData() {
        super.initData()
        // When no user id was passed, the current runtime user is used, so a missing extra still
        // shows that user's data.
        mPresenter.mUserId = intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        // The user id is set before initData, because the presenter queries by mUserId.
        mPresenter.initData()
    }

    override fun clickAction(view: View) {
        when(view.id) {
            // Each row opens its own settings screen. The flags passed here keep that screen from
            // hiding itself automatically.
            R.id.lay_device_connect ->
                DeviceConnectStateActivity.startActivity(this, mPresenter.mUserId, false, true)

            R.id.lay_alexa ->
                startActivity(SingleTopIntent(this, AlexaGuideActivity::class.java))

            R.id.lay_message_notification ->
                MsgAndIncomingCallActivity.startActivity(this, false, true)

            R.id.lay_call ->
                CallPermissionActivity.startActivity(this, false, true)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_use_guide_layout
    }

}
