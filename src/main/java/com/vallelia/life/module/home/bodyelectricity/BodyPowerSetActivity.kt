package com.vallelia.life.module.home.bodyelectricity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.HeartRateSmartMode
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.viewgroup.CustomItemLabelView
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper

/**
 * Screen for turning body power on or off; every path that sends the switch to the device ends the
 * screen from the presenter's success or failure callback.
 */
class BodyPowerSetActivity : BaseActivity<BodyPowerSetPresenter>(), IBodyPowerSetView {

    /**
     * Kept so the confirm button of the dialog can set its mode and send it back; the dialog
     * dereferences it with !!.
     */
    var mHeartRateSmartModedata: HeartRateSmartMode? = null
    private var mHeartRateSmartMode: Boolean = false

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, BodyPowerSetActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.initLayout(3)
        mTitleBar.initLayout(0)
        mTitleBar.run {
            setTitle(R.string.key_4656)
            setLeftImg(R.mipmap.arrow_left)
            setLeftTextOnClick {
                finish()
            }
        }
        //获取是否开启健康管家自动检测
        mHeartRateSmartModedata = SPHelper.getSmartHeartRateMode()
        // 0xAA means the smart heart rate mode is on; any other value counts as off.
        mHeartRateSmartMode = SPHelper.getSmartHeartRateMode().mode == 0xAA
        findViewById<CustomItemLabelView>(R.id.item_switch).setSwitchStatus(mPresenter.getSupportBodyPowerSwith())
        // If the switch shows on while smart heart rate is off, the dialog opens at once, since
        // body power here depends on it.
        if (!mHeartRateSmartMode && findViewById<CustomItemLabelView>(R.id.item_switch).switchStatus) {
            //注册心率界面弹框提示
            heathManagerBootRegistrationDialog()
        }
        findViewById<CustomItemLabelView>(R.id.item_switch).setOnSwitchListener { compoundButton, isChecked ->
            if (isChecked) { //如果健康管家未开启，弹窗提示是否开启
                // Turning on without smart heart rate only shows the dialog; nothing is sent until
                // the user confirms.
                if (!mHeartRateSmartMode) {
                    heathManagerBootRegistrationDialog()
                } else {
                    showLoadingDialog()
                    // 0xaa is on and 0x55 is off, the same values the presenter stores per device.
                    mPresenter.mBodyPowerSwitch.on_off = 0xaa
                    BLEManager.setBodyPowerSwitch(mPresenter.mBodyPowerSwitch)
                    BLEManager.setBodyPowerSwitchPending(mPresenter.mBodyPowerSwitch)
                }
            } else {
                showLoadingDialog()
                mPresenter.mBodyPowerSwitch.on_off = 0x55
                BLEManager.setBodyPowerSwitch(mPresenter.mBodyPowerSwitch)
                BLEManager.setBodyPowerSwitchPending(mPresenter.mBodyPowerSwitch)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Without the extra, the current runtime user id is used.
        mPresenter.mUserId = intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
    }

    /**
     * Confirming turns on both smart heart rate and body power; cancelling puts the switch back to
     * the stored state.
     */
    private fun heathManagerBootRegistrationDialog() {
        val dialog = DialogHelper.showBodyPowerOpenDialog(this)
        // The helper may return no dialog; then nothing changes and the switch stays where the
        // user moved it.
        if (dialog == null){
            return
        }
        val tvCancel = dialog.findViewById<TextView>(com.watch.life.R.id.tv_cancel)
        val tvConfirm = dialog.findViewById<TextView>(com.watch.life.R.id.tv_confirm)
        tvCancel?.setOnClickListener {
            findViewById<CustomItemLabelView>(R.id.item_switch).setSwitchStatus(mPresenter.getSupportBodyPowerSwith())
            dialog.dismiss()
        }
        tvConfirm?.setOnClickListener {
            // Smart heart rate is saved locally and sent before the body power switch, so both end
            // up on together.
            mHeartRateSmartModedata!!.mode = 0xAA
            mPresenter.mBodyPowerSwitch.on_off = 0xaa
            mPresenter.setHeartRateSmart(mHeartRateSmartModedata!!)
            SPHelper.saveSmartHeartRateMode(mHeartRateSmartModedata)
            BLEManager.setBodyPowerSwitch(mPresenter.mBodyPowerSwitch)
            BLEManager.setBodyPowerSwitchPending(mPresenter.mBodyPowerSwitch)
            dialog.dismiss()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_body_power_set_layout
    }

    /**
     * Left empty; this screen reacts only to the set command results.
     */
    override fun getSwitchSuccess(value: Int) {
    }

    override fun onSetCmdSuccess(settingType: SettingCallBack.SettingType) {
        dismissLoadingDialog()
        // The screen closes on success and on failure alike; the loading dialog is removed first.
        finish()
    }

    override fun onSetCmdFailed(settingType: SettingCallBack.SettingType) {
        dismissLoadingDialog()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
