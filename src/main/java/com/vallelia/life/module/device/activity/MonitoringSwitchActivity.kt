/*
 * Base for screens that hold one monitoring switch row. initViews shows the state from the
 * subclass's isSwitchOn. A user toggle is undone at once when the presenter reports no connection;
 * otherwise a loading dialog opens and the new state goes to sendSwitch. Once the watch answers,
 * the subclass calls onSwitchResult, which closes the dialog and undoes the toggle if the watch
 * refused it.
 */
package com.vallelia.life.module.device.activity

import com.vallelia.life.R
import com.vallelia.life.base.BaseCmdPresenter
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.viewgroup.CustomItemLabelView

/**
 * The screens that switch one kind of the watch's health monitoring: a row with the switch, whose
 * change goes to the watch; while the watch is not connected, or when it refuses the change, the
 * switch goes back.
 */
abstract class MonitoringSwitchActivity<P : BaseCmdPresenter<*>> : BaseActivity<P>() {

    protected lateinit var mItemSwitch: CustomItemLabelView

    /** The name of the kind, a string id. */
    protected abstract fun getTitleRes(): Int

    protected abstract fun isSwitchOn(): Boolean

    protected abstract fun sendSwitch(on: Boolean)

    override fun getLayoutResId(): Int = R.layout.activity_monitoring_switch

    override fun initViews() {
        super.initViews()
        mItemSwitch = findViewById(R.id.item_monitoring_switch)
        mItemSwitch.setSwitchStatus(isSwitchOn())
        mItemSwitch.setOnSwitchListener { _, isSwitchOn ->
            if (!mPresenter.isConnectState) {
                // The widget has already flipped, so setting the opposite puts it back to the
                // state it had before the tap.
                mItemSwitch.setSwitchStatus(!isSwitchOn)
                showToast(R.string.key_476)
                return@setOnSwitchListener
            }
            showSettingLoading(false)
            sendSwitch(isSwitchOn)
        }
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        mTitleBar.setTitle(getLanguageText(getTitleRes()))
        mItemSwitch.setTitle(getLanguageText(getTitleRes()))
    }

    fun onSwitchResult(success: Boolean) {
        dismissLoadingDialog()
        if (!success) {
            // The switch still shows the user's new state here, so flipping it once restores the
            // old one: a refused turn-on shows off again.
            mItemSwitch.setSwitchStatus(!mItemSwitch.switchStatus)
        }
        showCmdResultToast(success)
    }
}
