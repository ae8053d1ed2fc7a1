package com.vallelia.life.module.user.set.prodata

import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.data.DownloadManager
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.module.home.printAndSave
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @Description 同步Pro数据的逻辑实现类
 **/
class SyncProDataPresenter : BasePresenter<ISyncProDataView>() {

    /**
     * Stays -1 until a response reports changed data with a non-null id; it is passed to
     * startSyncView once the download finishes.
     */
    private var mSyncProDataId: Long = -1

    val TAG :String = "SyncProDataPresenter"

    /**
     * 开启同步Pro数据
     */
    fun startSyncProData() {
        getProDataInfo()
    }

    /**
     * 获取Pro数据的下载信息
     */
    private fun getProDataInfo() {
        AccountManager.getProDataInfo(object : AccountManager.CommonCallback<BaseEntityNew<ServerBean.ProDataInfo>>() {
            override fun onSuccess(response: BaseEntityNew<ServerBean.ProDataInfo>?) {
                val proInfo = response?.result
                // Download only when the data changed, a URL exists and an id exists; any other
                // response, including a null result, counts as nothing to sync and reports
                // success.
                if (proInfo?.hasChanged == true && !proInfo.dataUrl.isNullOrEmpty() && proInfo.syncProDataId != null) {
                    // 获取下载地址成功，并且Pro数据有更新
                    mSyncProDataId = proInfo.syncProDataId!!
                    downloadFile(proInfo.dataUrl?:"")
                } else {
                    // 获取下载地址成功，但无更新需要下载

                    view?.syncSuccessView()
                }
            }

            override fun onFailed(code: Int, errorMsg: String?) {
                // 获取下载地址失败
                view?.syncFailedView()
                printAndSave("获取Pro数据更新信息失败 code=$code,errorMsg=$errorMsg", TAG )
            }
        })
    }

    /**
     * 下载Pro数据文件
     */
    private fun downloadFile(downloadUrl: String) {
        // Strips one trailing slash from the cache path so the join does not produce a double
        // slash; each sync overwrites the same temp zip.
        val saveFilePath = "${LogPathImpl.getInstance().getCachePath().trim().let { if (it.endsWith("/")) it.substring(0, it.length -1 ) else it } }/pro_data_temp.zip"
        DownloadManager.download(downloadUrl, saveFilePath, object : DownloadManager.DownloadListener {
            override fun onDownloadStart() {
                printAndSave("开始下载Pro数据文件", TAG)
            }

            override fun onDownloadProgress(progress: Int) {
                printAndSave("Pro数据文件下载进度 progress=$progress", TAG)
            }

            override fun onDownloadFinish(path: String?) {
                printAndSave("Pro数据文件下载完成 path=$path", TAG)
                // Download callbacks may arrive off the main thread, so view updates are posted to
                // Dispatchers.Main.
                GlobalScope.launch(Dispatchers.Main) {
                    // A finished download with a null or empty path is treated as a failure, not a
                    // success.
                    if (path.isNullOrEmpty()) {
                        // 文件下载失败
                        view?.syncFailedView()
                    } else {
                        // 文件下载成功，开始处理数据
                        view?.startSyncView(path, mSyncProDataId)
                    }

                }
            }

            override fun onDownloadFailed(errCode: Int, errInfo: String?) {
                printAndSave("Pro数据文件下载失败 errCode=$errCode,errInfo=$errInfo", TAG )
                GlobalScope.launch(Dispatchers.Main) {
                    // 文件下载失败
                    view?.syncFailedView()
                }

            }

            // The download manager is asked to retry up to 3 times before reporting failure.
            override fun getDownloadRetryCount(): Int {
                return 3
            }

        })
    }
}
