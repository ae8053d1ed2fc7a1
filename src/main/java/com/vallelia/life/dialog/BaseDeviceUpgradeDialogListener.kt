package com.vallelia.life.dialog

/**
 * 设备升级界面弹窗的点击事件
 */
class BaseDeviceUpgradeDialogListener : DeviceUpgradeDialogFragment.ClickListener {

    /**
     * No-op implementation; override only the events needed.
     */
    override fun reconnectDevice() {
    }

    override fun retryUpgrade() {
    }

    override fun stopUpgrade() {
    }

    override fun upgradeComplete() {
    }

    override fun exitUpgradeCompleteReconnect() {
    }
}
