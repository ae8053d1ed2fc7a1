package com.vallelia.life.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.alexa.log.AlexaLogPathImpl
import com.vallelia.ble.BLEManager
import com.vallelia.ble.firmware.log.flash.ICollectFlashLogListener
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.FileUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.SolmeZaApp
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.module.home.printAndSave
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareLogDialog(val mActivity: BaseActivity<*>) {
    private val TAG = "ShareLogDialog"
    private val mLogCachePath = LogPathImpl.getInstance().logZipNamePath

    /**
     * Built lazily on the first showDialog or dismissDialog call, so the log list and its paths
     * are read at that point and not again for this instance.
     */
    private val mDialog: AlertDialog by lazy {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_log_share_layout, null)
        // The dialog's minimum width is four fifths of the screen width, e.g. 1080 px gives 864
        // px.
        view.minimumWidth = mActivity.resources.displayMetrics.widthPixels * 4 / 5
        val dialog = AlertDialog.Builder(mActivity, R.style.data_sync_dialog_translate)
            .setView(view)
            .setCancelable(true)
            .create()
        val recyclerLog = view.findViewById<RecyclerView>(R.id.recycler_log)
        val allEntity = getLogShareList()
        val adapter = object : CommonRecyclerViewAdapter<LogEntity>(mActivity, R.layout.item_dialog_log_share_layout, allEntity) {
            override fun convert(holder: CommonRecyclerViewHolder?, entity: LogEntity?, position: Int) {
                if (entity != null && holder != null) {
                    val title = holder.getView(com.watch.life.R.id.tv_title) as TextView?
                    val lineBottom: View? = holder.getView(R.id.line_bottom)
                    title?.text = entity.title
                    // Only the last row shows the bottom divider.
                    lineBottom?.visibility = if (position == datas.size - 1) View.VISIBLE else View.GONE
                }
            }
        }
        recyclerLog.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapterForRV.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Guards against a click on a position that has no entry in the adapter data.
                if (position < 0 || position >= adapter.datas.size) {
                    return
                }
                // Every branch below must dismiss this loading dialog itself, on both success and
                // failure.
                mActivity.showLoadingDialog()
                val entity = adapter.datas[position]
                // Dispatch is by entity id, not list position. Id 24 first pulls a log from the
                // device, and id 28 deletes files instead of sharing them.
                when (entity.id) {
                    24 -> {
                        collectionFlashLog()
                    }
                    28 -> {
                        //删除表盘文件夹
                        deleteDialFile()
                    }
                    else -> {
                        //开启协程
                        GlobalScope.launch(Dispatchers.IO) {
                            createLogDir()
                            // Removes any earlier archive first, so a failed zip leaves no file
                            // and the existence check below shares nothing stale.
                            FileUtil.deleteFile(entity.targetFilePath)
                            FileUtil.zipFolder(entity.sourceFilePath, entity.targetFilePath)
                            withContext(Dispatchers.Main) {
                                mActivity.dismissLoadingDialog()
                                val file = File(entity.targetFilePath)
                                // The share is only offered when zipping actually produced the
                                // archive.
                                if (file.exists()) {
                                    val intent = Intent(Intent.ACTION_SEND)
                                    intent.type = "text/plain"
                                    //通过Uri分享文件
                                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        FileProvider.getUriForFile(SolmeZaApp.getApp(), "com.watch.life.provider", file)
                                    } else {
                                        Uri.fromFile(file)
                                    }
                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                    // Starting the intent only when some activity can handle it
                                    // avoids ActivityNotFoundException.
                                    val resInfoList = mActivity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                    if (resInfoList.isNotEmpty()) {
                                        mActivity.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        dialog
    }

    //删除表盘文件夹
    internal fun deleteDialFile() {
        val dialPath = LogPathImpl.getInstance().dialDefinedFilePath
        // The toast appears only when deletion reports success, but the loading dialog is
        // dismissed either way.
        val success = FileUtil.deleteFolder(dialPath)
        if (success) {
            mActivity.runOnUiThread {
                mActivity.showToast(LanguageUtil.getLanguageText(R.string.key_544))
            }
        }
        mActivity.dismissLoadingDialog()
    }

    internal fun collectionFlashLog() {
        // Without a bound and connected device nothing is collected, and the loading and share
        // dialogs are closed.
        if (!BLEManager.isBind() || !BLEManager.isConnected()) {
            printAndSave("设备未连接，不搜集Flash日志，开始压缩本地日志。", TAG)
            collectionFlashFailed()
            return
        }
        printAndSave("设备已经连接，准备从设备端获取Flash日志。", TAG)
        var flashPath = LogPathImpl.getInstance().flashPath

        var file = File(flashPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The timestamp in the name gives each collection its own file, so createNewFile does not
        // hit an existing one.
        var flashFile = File(flashPath + System.currentTimeMillis() + "_flash.log")
        try {
            if (flashFile.createNewFile()) {
                BLEManager.collectDeviceFlashLog(flashFile.absolutePath, 60, object : ICollectFlashLogListener {
                    override fun onStart() {
                        printAndSave("开始搜集Flash日志", TAG)
                    }
                    override fun onFinish() {
                        printAndSave("Flash日志收集成功.", TAG)
                        // Only a finished collection leads to zipping and sharing.
                        collectionFlashSuccess()
                    }
                })
            }
        } catch (e: IOException) {
            e.printStackTrace()
            printAndSave("收集Flash日志创建文件失败,error=${e.message}", TAG)
            collectionFlashFailed()
        }
    }

    private fun collectionFlashSuccess() {
        // The share dialog is closed before zipping starts, unlike the other entries, which leave
        // it open.
        dismissDialog()
        mActivity.dismissLoadingDialog()
        createLogDir()
        GlobalScope.launch(Dispatchers.IO) {
            var flashLogCachePath = LogPathImpl.getInstance().logZipNamePath
            // logZipNamePath is a format template. The log name fills it, so this yields the same
            // archive path as entry 24 in the list.
            var logZipOutPath = String.format(flashLogCachePath, "Flash日志")
            val file = File(logZipOutPath)
            if (file.exists() && file.isFile) {
                file.delete()
            }
            // The whole flash folder is zipped, so files from earlier collections are included as
            // well.
            FileUtil.zipFolder(LogPathImpl.getInstance().flashPath, logZipOutPath)
            withContext(Dispatchers.Main) {
                mActivity.dismissLoadingDialog()
                val file = File(logZipOutPath)
                if (file.exists()) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    //通过Uri分享文件
                    val uri = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(mActivity, "com.watch.life.provider", file)
                    } else {
                        Uri.fromFile(file)
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    val resInfoList = mActivity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (resInfoList.isNotEmpty()) {
                        mActivity.startActivity(intent)
                    }
                }
            }
        }
    }

    private fun collectionFlashFailed() {
        mActivity.dismissLoadingDialog()
        dismissDialog()
    }

    fun showDialog() {
        mDialog.show()
    }

    fun dismissDialog() {
        mDialog.dismiss()
    }

    /**
     * Makes sure the SolmeZaLife folder on external storage exists as a directory before any
     * archive is written.
     */
    fun createLogDir() {
        var destFolderPath: String = FileUtil.getSdcard() + "/SolmeZaLife"
        val destFolderFile = File(destFolderPath)
        // 路径被同名文件占用时先删除该文件，再创建目录
        if (destFolderFile.exists() && destFolderFile.isFile) {
            destFolderFile.delete()
            destFolderFile.mkdirs()
        } else if (!destFolderFile.exists()) {
            destFolderFile.mkdirs()
        }
    }

    /**
     * Ids run from 0 to 28 in list order. The click handler keys on ids 24 and 28, so those two
     * must keep their values.
     */
    private fun getLogShareList(): MutableList<LogEntity> {
        val allEntity = mutableListOf<LogEntity>()
        val allLogPath = LogPathImpl.getInstance().logPath
        // Each target is the shared zip-name template filled with the entry title, so every log
        // type gets a separate archive.
        allEntity.add(LogEntity(0, "全部日志", allLogPath, String.format(mLogCachePath, "全部日志")))
        val crashLogPath = LogPathImpl.getInstance().crashLogPath
        allEntity.add(LogEntity(1, "APP崩溃日志", crashLogPath, String.format(mLogCachePath, "APP崩溃日志")))
        val cachePath = LogPathImpl.getInstance().cachePath
        allEntity.add(LogEntity(2, "缓存文件", cachePath, String.format(mLogCachePath, "缓存文件")))
        val normalFilePath = LogPathImpl.getInstance().normalFilePath
        allEntity.add(LogEntity(3, "普通日志", normalFilePath, String.format(mLogCachePath, "普通日志")))
        val locationInfoPath = LogPathImpl.getInstance().locationInfoPath
        allEntity.add(LogEntity(4, "定位信息日志", locationInfoPath, String.format(mLogCachePath, "定位信息日志")))
        val bugLogPath = LogPathImpl.getInstance().bugLogPath
        allEntity.add(LogEntity(5, "Bug日志", bugLogPath, String.format(mLogCachePath, "Bug日志")))
        val connectLogPath = LogPathImpl.getInstance().connectLogPath
        allEntity.add(LogEntity(6, "蓝牙状态日志", connectLogPath, String.format(mLogCachePath, "蓝牙状态日志")))
        val serverLogPath = LogPathImpl.getInstance().serverLogPath
        allEntity.add(LogEntity(7, "服务器日志", serverLogPath, String.format(mLogCachePath, "服务器日志")))
        val bleSdkLogPath = LogPathImpl.getInstance().bleSdkLogPath
        allEntity.add(LogEntity(8, "蓝牙SDK日志", bleSdkLogPath, String.format(mLogCachePath, "蓝牙SDK日志")))
        val dialFilePath = LogPathImpl.getInstance().dialFilePath
        allEntity.add(LogEntity(9, "表盘文件", dialFilePath, String.format(mLogCachePath, "表盘文件")))
        val wallpaperDialFilePath = LogPathImpl.getInstance().wallpaperDialFilePath
        allEntity.add(LogEntity(10, "壁纸表盘", wallpaperDialFilePath, String.format(mLogCachePath, "壁纸表盘")))
        val weatherLogPath = LogPathImpl.getInstance().weatherLogPath
        allEntity.add(LogEntity(11, "天气日志", weatherLogPath, String.format(mLogCachePath, "天气日志")))
        val notificationLogPath = LogPathImpl.getInstance().notificationLogPath
        allEntity.add(LogEntity(12, "消息通知", notificationLogPath, String.format(mLogCachePath, "消息通知")))
        val stravaLogPath = LogPathImpl.getInstance().stravaLogPath
        allEntity.add(LogEntity(13, "Strava日志", stravaLogPath, String.format(mLogCachePath, "Strava日志")))
        val googleFitLogPath = LogPathImpl.getInstance().googleFitLogPath
        allEntity.add(LogEntity(14, "GoogleFit日志", googleFitLogPath, String.format(mLogCachePath, "GoogleFit日志")))
        val googleMapLogPath = LogPathImpl.getInstance().googleMapLogPath
        allEntity.add(LogEntity(15, "GoogleMap日志", googleMapLogPath, String.format(mLogCachePath, "GoogleMap日志")))
        val languagePath = LogPathImpl.getInstance().languagePath
        allEntity.add(LogEntity(16, "语言文件", languagePath, String.format(mLogCachePath, "语言文件")))
        val sportLogPath = LogPathImpl.getInstance().sportLogPath
        allEntity.add(LogEntity(17, "运动日志", sportLogPath, String.format(mLogCachePath, "运动日志")))
        val soPath = LogPathImpl.getInstance().soPath
        allEntity.add(LogEntity(18, "SO日志", soPath, String.format(mLogCachePath, "SO日志")))
        val loginRegisterLogPath = LogPathImpl.getInstance().loginRegisterLogPath
        allEntity.add(LogEntity(19, "登录注册日志", loginRegisterLogPath, String.format(mLogCachePath, "登录注册日志")))
        // The database file itself is the source here, not a folder.
        val databasePath = mActivity.getDatabasePath("very_fit.db")?.absolutePath!!
        allEntity.add(LogEntity(20, "数据库", databasePath, String.format(mLogCachePath, "数据库")))
        val bindLogPath = LogPathImpl.getInstance().bindLogPath
        allEntity.add(LogEntity(21, "绑定日志", bindLogPath, String.format(mLogCachePath, "绑定日志")))
        val alexaPath = AlexaLogPathImpl.getInstance().alexaPath
        allEntity.add(LogEntity(22, "Alexa日志", alexaPath, String.format(mLogCachePath, "Alexa日志")))
        val dataBaseUpgradePath = LogPathImpl.getInstance().dataBaseUpgradePath
        allEntity.add(LogEntity(23, "数据库升级日志", dataBaseUpgradePath, String.format(mLogCachePath, "数据库升级日志")))
        val flashPath = LogPathImpl.getInstance().flashPath
        var flashLogCachePath = LogPathImpl.getInstance().logZipNamePath
        allEntity.add(LogEntity(24, "Flash日志", flashPath, String.format(flashLogCachePath, "Flash日志")))
        val gpsLogPath = LogPathImpl.getInstance().gpsLogPath
        allEntity.add(LogEntity(25, "Gps日志", gpsLogPath, String.format(mLogCachePath, "Gps日志")))
        val alexaPCMPath = AlexaLogPathImpl.getInstance().alexaPCMPath
        allEntity.add(LogEntity(26, "Alexa语音文件日志", alexaPCMPath, String.format(mLogCachePath, "Alexa语音文件日志")))
        val selectDialPath = mActivity.filesDir.absolutePath + File.separator + "Solmeza" + File.separator + "dialdefined"
        allEntity.add(LogEntity(27, "表盘包", selectDialPath, String.format(mLogCachePath, "表盘包")))
        // Same folder as entry 27. For id 28 this path is never zipped, because the click handler
        // deletes dialDefinedFilePath instead.
        val resourceDialPath = mActivity.filesDir.absolutePath + File.separator + "Solmeza" + File.separator + "dialdefined"
        allEntity.add(LogEntity(28, "删除表盘资源", resourceDialPath, String.format(mLogCachePath, "删除表盘资源")))
        return allEntity
    }

    /**
     * id picks the click action, sourceFilePath is what gets zipped, targetFilePath is the archive
     * that is shared.
     */
    private data class LogEntity(val id: Int, val title: String, val sourceFilePath: String, val targetFilePath: String)
}
