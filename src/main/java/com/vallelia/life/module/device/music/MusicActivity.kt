package com.vallelia.life.module.device.music

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.utils.AppUtil
import com.vallelia.common.utils.FileSizeUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.customview.CustomToggleButton
import com.vallelia.life.customview.viewgroup.CustomItemLabelView
import com.vallelia.life.data.Constant
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.dialog.CommBottomEditDialog
import com.vallelia.life.log.MusicLogHelper
import com.vallelia.life.module.device.music.device.MusicDeviceActivity
import com.vallelia.life.module.device.music.local.MusicLocalActivity
import com.vallelia.life.module.device.music.sheet.MusicSheetActivity
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.service.MusicControlService
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.DialogUtils
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.eventbus.EventBusHelper

import kotlinx.android.synthetic.main.activity_music.*

import java.io.Serializable

class MusicActivity : BaseActivity<MusicPresenter>(), View.OnClickListener,
    IMusicView, CustomToggleButton.OnSwitchListener, MusicUploadManager.OnMusicTransferListener {

    private var isToOpenSwitch = false

    companion object {
        const val CODE_REQUEST_EDIT_FOLDER: Int = 1000
    }

    private var mFolderCount: Int = 0;

    private val TAG = "MusicActivity"

    override fun getLayoutResId(): Int {
        return R.layout.activity_music
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        mTitleBar.setTitle(LanguageUtil.getLanguageText(R.string.key_2776))
        item_music_control.setSwitchStatus(mPresenter.isMusicControlSwitchOn())
        setPermissionText(SPHelper.getSwitchStatus().musicNameSwitched)

    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        mTitleBar.setBarBackground(R.color.color_F2F3F6)
        BLEManager.connectBT()
        lay_song_list_manager?.visibility =
            if (mPresenter.isSupportMusicListManager()) View.VISIBLE else View.GONE
        item_music_show_name.visibility =
            if (mPresenter.isSupportMusicNameControl()) View.VISIBLE else View.GONE
        tv_set_permission.visibility =
            if (mPresenter.isSupportMusicNameControl()) View.VISIBLE else View.GONE
        item_music_control.visibility =
            if (mPresenter.isSupportMusicControl()) View.VISIBLE else View.GONE
    }

    override fun initEvent() {
        super.initEvent()
        ll_music_sheet_create.setOnClickListener(this)
        ll_add_device_music.setOnClickListener(this)
        cl_device_music_all.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        tv_to_set.setOnClickListener(this)
        initSwitchListener()
    }

    override fun initData() {
        super.initData()
        // The listener is removed again in onDestroy so the upload manager doesn't keep a
        // reference to a destroyed activity.
        MusicUploadManager.addMusicTransferListener(this, true)

        if (mPresenter.isSupportMusicListManager()) {
            //加载数据
            loadLayout.showLoading()
            loadData(false)
        }
    }

    private fun setPermissionText(mMusicInfoStatus: Boolean) {
        val notificationEnabled = AppUtil.notificationEnabled(this)
        // The name switch shows as on only when music control is on, the notification permission
        // is granted and the saved name setting is on; if any one is missing it shows off,
        // whatever is stored.
        item_music_show_name.setSwitchStatus(mPresenter.isMusicControlSwitchOn() && notificationEnabled && mMusicInfoStatus)
        updateNotificationTips(notificationEnabled)
    }

    /**
     * 根据通知权限状态更新提示文字
     */
    private fun updateNotificationTips(notificationEnabled: Boolean) {
        val updateNotification = if (notificationEnabled) {
            LanguageUtil.getLanguageText(R.string.device_music_info_tips_two)
        } else {
            LanguageUtil.getLanguageText(R.string.key_1950)
        }
        tv_set_permission.text = updateNotification
    }

    private fun initSwitchListener() {
        item_music_control.setOnSwitchListener { buttonView, isSwitchOn ->
            setMusicControlStatus(isSwitchOn)
        }
        item_music_show_name.setOnSwitchListener(this)
        val musicNameSwitched = SPHelper.getSwitchStatus().musicNameSwitched
        // This applies the same three conditions as setPermissionText and then, when connected, sends
        // the result to the device, so the device starts out matching what the screen shows.
        item_music_show_name.setSwitchStatus(mPresenter.isMusicControlSwitchOn() && AppUtil.notificationEnabled(this) && musicNameSwitched)
        if (mPresenter.isConnected()) {
            setMusicControlNameStatus(item_music_show_name.getSwitchStatus())
        }
    }

    /**
     * 手动切换音乐控制开关：已连接时下发到设备，未连接时还原开关
     */
    private fun setMusicControlStatus(isSwitchOn: Boolean) {
        if (mPresenter.isConnected()) {
            if (isSwitchOn) {
                MusicLogHelper.saveMusicLog(TAG, "手动打开音乐控制开关")
            } else {
                MusicLogHelper.saveMusicLog(TAG, "手动关闭音乐控制开关")
            }

            showSettingLoading(true)
            mPresenter.setMusicSwitch(isSwitchOn)
        } else {
            setSwitchWithDisconnected(item_music_control, isSwitchOn)
        }
    }

    private fun setSwitchWithDisconnected(
        itemLabelView: CustomItemLabelView,
        isSwitchOn: Boolean
    ) {
        // The toggle has already moved when this runs, so setting the inverse of the requested
        // state undoes the tap instead of leaving the switch showing a state the device never got.
        itemLabelView.switchStatus = !isSwitchOn
        showToast(getLanguageText(R.string.key_476))
    }

    private fun loadData(mIsShowLoading: Boolean) {
        mPresenter.queryMusicFolderAndFolderInfo()
    }

    override fun onClick(v: View?) {
        // While the device is disconnected, every click handled here is ignored, including
        // cancelling a transfer and opening settings.
        if (!mPresenter.isConnectState()) {
            return
        }
        when (v?.id) {
            R.id.ll_music_sheet_create -> {
                // Creating a new playlist is refused once the device already holds the maximum,
                // and the toast shows that limit. mFolderCount is refreshed in
                // setMusicFolder(count).
                if (mFolderCount >= Constant.MAX_FOLDER_COUNT) {
                    showToast(
                        String.format(
                            getLanguageText(R.string.key_3461),
                            Constant.MAX_FOLDER_COUNT
                        )
                    )
                    return
                }
                val newInstance = CommBottomEditDialog.newInstance(
                    LanguageUtil.getLanguageText(R.string.key_2437),
                    LanguageUtil.getLanguageText(R.string.key_2440),
                    LanguageUtil.getLanguageText(R.string.key_507),
                    LanguageUtil.getLanguageText(R.string.key_710)
                )
                newInstance.show(supportFragmentManager)
                // The folder name limit is counted in bytes, not characters, so a name made of
                // multi-byte characters hits the limit with fewer characters.
                newInstance.setMaxBytesLength(Constant.MAX_MUSIC_FOLDER_NAME_LENGTH)
                newInstance.setOnCreateListener(object : CommBottomEditDialog.OnCreateListener {
                    override fun onCreate(sheetName: String) {
                        // An empty name is dropped quietly. A name matching an existing folder is
                        // refused before any request reaches the device.
                        if (!TextUtils.isEmpty(sheetName)) {
                            if (MusicDataManager.checkMusicFolderNameDuplicate(sheetName)) {
                                showToast(getLanguageText(R.string.key_2855))
                                return
                            }
                            showLoadingDialog(true)
                            mPresenter.addMusicFolder(sheetName)
                        }
                    }
                })
            }

            R.id.ll_add_device_music -> {
                DialogUtils.showStoragePermissionSetDialog(this,
                    {
                        val storagePermission = PermissionUtil.getStoragePermission()
                        requestPermissions(100, *storagePermission)
                    }, { // 直接跳到本地音乐页面
                        val intent = Intent(this, MusicLocalActivity::class.java);
                        startActivity(intent);
                    });
            }

            R.id.cl_device_music_all -> {
                val intent = Intent(this, MusicDeviceActivity::class.java);
                startActivity(intent);
            }

            R.id.tv_cancel -> {
                ll_update_progress.visibility = View.GONE
                MusicUploadManager.cancel()
            }

            R.id.tv_to_set -> {
                if (AppUtil.notificationEnabled(this)) {
                    jump2SettingActivity()
                } else {
                    settingDialog()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 500 is the notification-access settings screen opened by
        // jump2SettingActivity; both paths there use it, so this branch handles whichever one
        // actually opened.
        if (requestCode == CODE_REQUEST_EDIT_FOLDER && resultCode == RESULT_OK) {
            loadData(false)
        } else if (requestCode == 500) {
            val notificationEnabled = AppUtil.notificationEnabled(this)
            updateNotificationTips(notificationEnabled)
            // The name switch is turned on here only when the user got to settings from the
            // name-switch dialog (isToOpenSwitch) and came back with access granted; coming back
            // without access leaves it off.
            if (isToOpenSwitch && notificationEnabled) {
                item_music_show_name.switchStatus = true
                setMusicControlNameStatus(true)
            }
            if (notificationEnabled) {
                // The sticky event 913 is posted only once notification access is confirmed, so a
                // listener that registers later still gets it.
                EventBusHelper.postSticky(913)
            }
        }
    }

    override fun setMusicFolder(count: Int) {
        loadLayout.showContent()
        dismissLoadingDialog();
        val text = "${LanguageUtil.getLanguageText(R.string.key_2436)} ($count/${Constant.MAX_FOLDER_COUNT})"
        tv_my_song.text = text
        this@MusicActivity.mFolderCount = count
    }

    override fun setMusicFolder(musicFolderList: List<MusicOperate.MusicFolder>) {
        // The folder rows are rebuilt from scratch on every update so that deleted or renamed
        // folders don't leave old rows behind.
        ll_song_sheet.removeAllViews()
        musicFolderList.forEach {
            createFolder(it.folder_name, it.folder_id, it.music_num)
        }
    }

    override fun setMusicMemory(userMemory: Long, allMemory: Long) {
        dismissLoadingDialog()
        val text =
            "${LanguageUtil.getLanguageText(R.string.key_2650)}(" + userMemory / 1024 / 1024 + "/" + allMemory / 1024 / 1024 + "MB)"
        tv_device_song.text = text
    }

    override fun setMusicFiles(count: Int) {
        // With no songs on the device, the "all music" entry is replaced by the add-music entry,
        // so only one of the two is ever visible.
        if (count == 0) {
            cl_device_music_all.visibility = View.GONE
            ll_add_device_music.visibility = View.VISIBLE
        } else {
            cl_device_music_all.visibility = View.VISIBLE
            val text = String.format(LanguageUtil.getLanguageText(R.string.key_5172), count)
            tv_music_all_account.text = text
            ll_add_device_music.visibility = View.GONE
        }
    }

    override fun createFolder(
        sheetName: String,
        folderId: Int,
        num: Int
    ) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.item_device_music_sheet, null)
        val tvSheetName = view.findViewById<TextView>(R.id.tv_sheet_name)
        val tvMusicAccount = view.findViewById<TextView>(R.id.tv_music_account)
        val checkSync = view.findViewById<CheckBox>(R.id.check_music_all)
        checkSync.visibility = View.GONE
        tvSheetName.text = sheetName;
        val text = String.format(LanguageUtil.getLanguageText(R.string.key_5172), num)
        tvMusicAccount.text = text
        ll_song_sheet.addView(view)
        view.setOnClickListener {
            // A playlist opens only while the device is connected. The file list is looked up by
            // folder ID at click time, so it reflects the presenter's data at that moment, not
            // when the row was built.
            if (!mPresenter.isConnectState()) {
                return@setOnClickListener
            }
            val intent = Intent(this@MusicActivity, MusicSheetActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("music_file_list", mPresenter.getFileList(folderId) as Serializable)
            bundle.putString("sheet_name", sheetName)
            bundle.putInt("folder_id", folderId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        super.handleMessage(message)
        if (message != null && message.type == 922) {
            finish()
        }
    }

    override fun onCreateNewFolderSuccess() {
    }

    override fun removeFolder() {
        ll_song_sheet.removeAllViews()
    }

    override fun setFail() {
        dismissLoadingDialog()
        // The failure toast is shown only while this screen is in the foreground; the loading
        // dialog is dismissed either way.
        if (isForeground) {
            showToast(LanguageUtil.getLanguageText(R.string.key_584))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicUploadManager.removeMusicTransferListener(this)
    }

    private fun setMusicControlNameStatus(isSwitchOn: Boolean) {
        MusicLogHelper.saveMusicLog(TAG, "setMusicInfoStatus $isSwitchOn")
        if (mPresenter.isConnected()) {
            mPresenter.setMusicNameSwitch(isSwitchOn)
        } else {
            setSwitchWithDisconnected(item_music_show_name, isSwitchOn)
        }
    }

    fun settingDialog(record: Boolean = false) {
        val dialog = CommBottomConfirmDialog.newInstance(
            getLanguageText(R.string.key_834),
            getLanguageText(R.string.key_1950),
            ResourceUtil.getString(R.string.key_1178),
            ResourceUtil.getString(R.string.key_507), true
        )
        dialog.show(supportFragmentManager)
        dialog.setCancelListener { dialog.dismissAllowingStateLoss() }
        dialog.setOnConfirmListener {
            printAndSave("click music control dialog tips", TAG)
            if (record) {
                isToOpenSwitch = true
            }
            jump2SettingActivity()
        }
    }

    override fun onSetCmdSuccess(settingType: SettingCallBack.SettingType?) {
        if (settingType === SettingCallBack.SettingType.MUSIC_SWITCH) {
            dismissLoadingDialog()
            val musicControlSwitchOn = mPresenter.isMusicControlSwitchOn()
            if (musicControlSwitchOn) {
                // The presenter is read again here so the stored switch value matches what the
                // presenter now reports, and the control service is started only when control ends
                // up on.
                mPresenter.setMusicControlSwitch(mPresenter.isMusicControlSwitchOn())
                startService(Intent(this, MusicControlService::class.java))
            } else {
                // Turning music control off also turns the name display off, both on screen and on
                // the device, so the name switch is never left on while control is off.
                item_music_show_name.switchStatus = false
                mPresenter.setMusicNameSwitch(false)
                mPresenter.setMusicControlSwitch(mPresenter.isMusicControlSwitchOn())
            }
            // Other screens are told the final control state through event 918, carrying the value
            // read before any of the calls above.
            EventBusHelper.post(BaseMessage(918, musicControlSwitchOn))
        }
    }

    override fun onSetCmdFailed(settingType: SettingCallBack.SettingType?) {
        if (settingType === SettingCallBack.SettingType.MUSIC_SWITCH) {
            showCmdResultToast(false)
            dismissLoadingDialog()
            // The switch has already flipped on screen by the time the command fails, so its
            // current state is the value that was rejected; the saved state and the toggle are
            // both set back to the opposite, restoring what was there before the tap.
            mPresenter.setMusicControlSwitch(!item_music_control.switchStatus)
            item_music_control.switchStatus = !item_music_control.switchStatus
            AppLogUploadManager.uploadLog(
                AppLogUploadManager.LogInfo.DEVICE_CONTROL_MUSIC_FAILURE, "", null
            )
        }
    }

    private fun jump2SettingActivity() {
        MusicLogHelper.saveMusicLog(TAG, "NotificationActivity，jump2SettingActivity")
        try {
            // If the standard notification-listener settings action has no handler, the code falls
            // back to starting the system settings activity directly by its component name; if
            // that also fails, the error is only logged and no screen opens.
            startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 500)
        } catch (e: ActivityNotFoundException) {
            MusicLogHelper.saveMusicLog(TAG, "ActivityNotFoundException ：$e")
            try {
                val intent = Intent()
                intent.component =
                    ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$NotificationAccessSettingsActivity"
                    )
                intent.putExtra(
                    ":settings:show_fragment",
                    "NotificationAccessSettings"
                )
                startActivityForResult(intent, 500)
            } catch (e: java.lang.Exception) {
                MusicLogHelper.saveMusicLog(
                    TAG,
                    "Exception ：$e----------------对不起，您的手机暂不支持------------->>"
                )
                e.printStackTrace()
            }
            e.printStackTrace()
        }
    }

    override fun onSwitched(view: View?, isSwitchOn: Boolean) {
        MusicLogHelper.saveMusicLog(TAG, "onSwitched $isSwitchOn")
        setPermissionText(isSwitchOn)
        if (!isSwitchOn) {
            setMusicControlNameStatus(isSwitchOn)
        } else if (AppUtil.notificationEnabled(this)) {
            setMusicControlNameStatus(isSwitchOn)
        } else {
            // Turning the name switch on without notification access opens the settings dialog
            // with record = true, so the switch can be turned on automatically after the user
            // returns with access granted. Nothing is sent to the device at this point.
            settingDialog(true)
        }
    }

    override fun onMusicProgress(
        mProgress: Int,
        mMusicIndex: Int,
        mMusicCount: Int,
        mTotalSize: Long
    ) {
        MusicLogHelper.saveMusicLog(TAG, "onMusicProgress, mProgress = $mProgress, mMusicCount = $mMusicCount, mMusicIndex = $mMusicIndex")
        ll_update_progress.visibility = View.VISIBLE
        progress_music.progress = mProgress
        tv_music_size.text =
            String.format(LanguageUtil.getLanguageText(R.string.device_music_progress), mMusicIndex, mMusicCount)
        tv_music_memory.text = FileSizeUtil.byteConvert(mTotalSize)
    }

    override fun onMusicTransSuccess() {
        ll_update_progress.visibility = View.GONE
    }

    override fun onMusicTransferFailed() {
        ll_update_progress.visibility = View.GONE

    }
}
