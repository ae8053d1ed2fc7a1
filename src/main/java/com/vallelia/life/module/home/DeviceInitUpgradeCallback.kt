package com.vallelia.life.module.home

import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.life.data.api.entity.OtaEntity
import com.vallelia.life.data.device.remote.DeviceManager
import com.vallelia.life.module.main.removeDeviceInfo
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.GreenDaoUtil

internal class DeviceInitUpgradeCallback(
    private val deviceVersion: String,
    private val bleDevice: BLEDevice,
    private val presenter: BaseHomeFragmentPresenter<*>,
    private val actionInSync: Boolean) : DeviceManager.OnDeviceCallback<OtaEntity.OtaInfo>{


    /**
     * Decides from the remote OTA info whether this device version needs the init upgrade, then
     * records that flag on the stored family device.
     */
    override fun onSuccess(result: OtaEntity.OtaInfo?) {
        //远程对比版本是否支持新的升级
        val needInitUpgrade = needInitUpgrade(result, deviceVersion)
        if (needInitUpgrade) {
            //弹窗

            if (DialogHelper.getDialogFragment(DialogHelper.TYPE_DEVICE_INIT_UPGRADE)?.isDialogShowing() == true){
                return
            }

            // Confirming runs the init upgrade; the other button removes this device's stored info
            // and closes the dialog.
            DialogHelper.showDeviceInitUpgradeDialog(null, bleDevice.mDeviceAddress, { presenter.goExecInitUpgrade() }, {
                removeDeviceInfo(bleDevice.mDeviceAddress, bleDevice.mDeviceId)
                it.dismissAllowingStateLoss()
            })

            presenter.stopAutoConnectDevice()

            presenter.processDeviceBindAction()



        } else {
            printAndSave("初始化流程执行完成，同时设备不需要执行初始化升级流程 actionInSync=$actionInSync")
            // During a sync only the refresh restarts; otherwise the normal post-connect steps run
            // for this address.
            if (actionInSync) {
                presenter.requestStartRefresh(false)
            }else{
                presenter.actionAfterConnectSuccess(bleDevice.mDeviceAddress)
            }
        }

        val familyDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(bleDevice.mDeviceAddress)
        familyDevice?.let {
            it.needInitUpgrade = needInitUpgrade
            // If the update of the stored row throws, the device is inserted instead with the new
            // flag.
            try {
                it.update()
            } catch (e: java.lang.Exception) {
                GreenDaoUtil.addFamilyAccountDevice(familyDevice)
            }
        }
    }

    /**
     * On failure auto-connect is stopped and the bind step runs before the init-failed dialog is
     * shown with this device's details.
     */
    override fun onFailed(code: Int, message: String) {
        //设备初始化失败
        presenter.apply {
            stopAutoConnectDevice()
            processDeviceBindAction()

            showDeviceInitFailedDialog(
                bleDevice.mDeviceAddress,
                bleDevice.mDeviceName,
                bleDevice.mDeviceId,
                deviceVersion
            )
        }
    }
}
