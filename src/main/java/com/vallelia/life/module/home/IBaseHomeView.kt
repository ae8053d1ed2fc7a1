package com.vallelia.life.module.home

import android.view.View
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.life.base.IBaseView

/**
 * Home screen view contract covering Bluetooth, GPS, permissions, device setup, refresh and
 * history data sync.
 */
interface IBaseHomeView : IBaseView, View.OnClickListener {
    
    fun onNeedOpenBle()
    fun onInDfuMode(device: BLEDevice)
    fun onNeedLocationPermission()
    fun onNeedOpenGps()
    fun goExecInitUpgrade()
    fun requestPermission(permissions: Array<String>, requestCode: Int)
    fun needSetConfig(): Boolean
    fun forceRemoveDevice(bleDevice: BLEDevice)
    fun canRefresh(): Boolean
    fun startRefresh()
    fun finishRefresh(delayed: Int)
    fun requestOpenBle(): Boolean
    fun requestOpenGps()
    fun backFromBackground()
    /**
     * Default is empty, so only views that show music transfer need to override it.
     */
    fun showUIWhenMusicTransfer() {

    }

    fun hideDataPullUI()
    fun startLoadHistoryData()
    fun showDataPullSuccessUI()
    fun showDataPullFailedUI()
    fun updateHistoryPullProgress()
    /**
     * By default the failure UI is not forced visible and the network is checked.
     */
    fun historyDataLoadFailed(forceVisibility: Boolean = false, checkNetWork: Boolean = true)
    fun historyDataLoadSuccess()
    fun showHistoryDataLoadUI(): Boolean
    fun showDeviceInitFailedDialog(deviceMac: String?, deviceName: String?, deviceId: Int, deviceVersion: String?)
    fun isConnecting() : Boolean
    fun showBluetoothPermissionGuideDialog()
    fun showGpsPermissionGuideDialog()
    fun onGetUserEmailBindStateFailed()
    fun updateUserEmailBindState(hasBind: Boolean)
    fun onTargetChanged()
}
