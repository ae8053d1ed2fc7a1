package com.vallelia.life.data.cache

import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.life.ble.BaseOperateCallback
import com.vallelia.life.util.CoroutinesUtils
import com.vallelia.life.util.ListUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object MusicDataManager : AbsDataCacheManager<Any>(){

    private val mMusicCallback = object : BaseOperateCallback(){
        override fun onQueryResult(operateType: OperateCallBack.OperateType?, o: Any?) {
            super.onQueryResult(operateType, o)
            // Only the music-and-folder query result is handled here; other operate types are
            // passed to the base callback and ignored.
            if(operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER){
                // Loading ends and the timeout is cancelled even when the payload is not a
                // MusicAndFolderInfo, in which case the cache keeps its previous value.
                mIsLoading.set(false)
                mTimeoutJob?.cancel()
                logP("onQueryResult：$o")
                if(o is MusicOperate.MusicAndFolderInfo){
                    setMusicAndFolderInfo(o)
                }
            }
        }
    }

    interface MusicInfoObserver{
        fun onMusicInfoChanged()
    }

    interface OnMusicInfoChangedCallback{
        fun onMusicInfoChanged()
    }

    @Volatile
    private var mMusicFolderInfo: MusicOperate.MusicAndFolderInfo? = null

    val mFolderItems: MutableList<MusicOperate.MusicFolder>?
    get() {
        return mMusicFolderInfo?.folder_items
    }

    val mMusicItems: MutableList<MusicOperate.MusicFile>?
    get() {
        return mMusicFolderInfo?.music_items
    }

    private var onMusicInfoChangedCallback: OnMusicInfoChangedCallback? = null

    private val mObservers = ArrayList<MusicInfoObserver>()

    private val mIsLoading = AtomicBoolean(false)

    val isLoading: Boolean
    get() = mIsLoading.get()

    private var mTimeoutJob: Job? = null

    override fun onSdkInitComplete(macAddress: String?) {
        super.onSdkInitComplete(macAddress)
        refreshMusicInfo()
    }

    override fun onConnectBreak() {
        super.onConnectBreak()
        // The cache belongs to the connected device, so it is dropped on disconnect rather than
        // shown for the next device.
        mMusicFolderInfo = null
        mIsLoading.set(false)
        mTimeoutJob?.cancel()
    }

    /**
     * 检查歌单名称是否重复
     */
    fun checkMusicFolderNameDuplicate(folder_name: String): Boolean{
        // With no folders loaded, any name counts as unique.
        if(mFolderItems.isNullOrEmpty()){
            return false
        }
        val folder = mFolderItems?.find { it.folder_name == folder_name }
        return folder != null
    }

    @Synchronized
    internal fun setMusicAndFolderInfo(musicFolder: MusicOperate.MusicAndFolderInfo?) {
        this.mMusicFolderInfo = musicFolder
        logP("歌单详情加载完成，,通知：$mObservers")

        notifyMusicInfoChanged()
    }

    @Synchronized
    fun addNewMusicFolder(musicFolder: MusicOperate.MusicFolder) {
        // With no cached info the folder is not stored, but observers are still notified.
        if (mMusicFolderInfo != null) {
            if (mMusicFolderInfo?.folder_items == null) {
                mMusicFolderInfo?.folder_items = ArrayList()
            }
            mMusicFolderInfo?.folder_items?.add(musicFolder)
            // folder_num counts from 0 when unset and is kept equal to the appended entries.
            mMusicFolderInfo?.folder_num = (mMusicFolderInfo?.folder_num ?: 0) + 1
        }
        notifyMusicInfoChanged()
    }

    @Synchronized
    fun deleteMusicFolder(folder_id: Int) {
        if (mFolderItems != null) {
            // The loop breaks right after remove, which keeps the for-each iterator from being
            // advanced over the modified list.
            for (folder in mFolderItems!!) {
                if (folder.folder_id == folder_id) {
                    mFolderItems!!.remove(folder)
                    break
                }
            }
            if (ListUtils.isNotEmpty(mFolderItems)) {
                logD("重新设置歌单id，按顺序来")
                // After a removal, the remaining folders are renumbered 1..n in list order, e.g.
                // ids [1,3,4] become [1,2,3] once folder 2 is gone, so ids held by callers can
                // point to a different folder afterwards.
                for (i in mFolderItems!!.indices) {
                    mFolderItems!![i].folder_id = i + 1
                }
            }
        }
        notifyMusicInfoChanged()
    }

    @Synchronized
    fun addMusic2Folder(musicIds: List<Int>, folder_id: Int) {
        logD("addMusic2Folder：musicIds = $musicIds, folder_id = $folder_id")
        if (ListUtils.isNullOrEmpty(musicIds) || folder_id <= 0) {
            logP("addMusic2Folder failed")
            return
        }
        val folder = getMusicFolderById(folder_id)?: let {
            logP("the folder not exist!")
            return
        }
        if(folder.music_index == null){
            folder.music_index = ArrayList()
        }
        musicIds.forEach {
            // Ids already in the folder are skipped, so music_num grows only by the number of
            // newly added ids.
            if (!folder.music_index.contains(it)) {
                folder.music_index.add(it)
                folder.music_num++
            }
        }
        notifyMusicInfoChanged()
    }

    @Synchronized
    fun updateMusicFolder(musicFolders: List<MusicOperate.MusicFolder>) {
        logP("updateMusicFolder：$musicFolders")
        if (ListUtils.isNullOrEmpty(musicFolders)) {
            logP("updateMusicFolder failed, empty list!")
            return
        }
        musicFolders.forEach {
            val folder = getMusicFolderById(it.folder_id)?: let {
                return@forEach
            }
            // Only ids are merged into the cached folder; name and other fields of the passed
            // folder are not copied, and folders whose id is not cached are skipped.
            it.music_index?.forEach {only ->
                if (!folder.music_index.contains(only)) {
                    folder.music_index.add(only)
                    folder.music_num++
                }
            }
        }
        notifyMusicInfoChanged()
    }

    @Synchronized
    fun removeMusicFromFolder(musicIds: List<Int>, folder_id: Int) {
        logD("removeMusicFromFolder：musicIds = $musicIds, folder_id = $folder_id")
        if (ListUtils.isNullOrEmpty(musicIds) || folder_id <= 0) {
            logP("addMusic2Folder failed")
            return
        }
        val folder = getMusicFolderById(folder_id)?: let {
            logP("the folder not exist!")
            return
        }
        // With an empty index list there is nothing to remove, so observers are not notified.
        if(folder.music_index.isNullOrEmpty()){
            logP("the folder not exist!")
            return
        }
        musicIds.forEach {
            if (folder.music_index.contains(it)) {
                folder.music_index.remove(it)
                folder.music_num--
            }
        }
        notifyMusicInfoChanged()
    }

    @Synchronized
    fun deleteMusicFromDevice(musicIds: List<Int>) {
        logD("deleteMusicFromDevice：musicIds = $musicIds")
        if (ListUtils.isNullOrEmpty(musicIds) || mMusicFolderInfo == null) {
            logP("deleteMusicFromDevice failed")
            return
        }
        // Each id is removed from every folder that holds it and from the file list; used_memory
        // drops by that file's music_memory for every removed match.
        musicIds.forEach { id ->
            mFolderItems?.forEach {
                if (ListUtils.isNotEmpty(it?.music_index) && it!!.music_index.contains(id)) {
                    it.music_index.remove(id)
                    it.music_num--
                }
            }

            mMusicItems?.iterator()?.run {
                while (hasNext()) {
                    val music = next()
                    if (music.music_id == id) {
                        mMusicFolderInfo?.run {
                            this.used_memory -= music.music_memory
                        }
                        remove()
                    }
                }
            }
        }
        notifyMusicInfoChanged()
    }

    fun getMusicAndFolderInfo() = mMusicFolderInfo

    fun getMusicMaxId() : Int{
        var maxId = 0
        mMusicItems?.forEach {
            maxId = max(maxId, it.music_id)
        }
        return maxId
    }

    @Synchronized
    fun getMusicFolderMaxId() : Int{
        var maxId = 0
        if (ListUtils.isNotEmpty(mFolderItems)) {
            for (folder in mFolderItems!!) {
                maxId = max(maxId, folder.folder_id)
            }
        }
        return maxId
    }

    @Synchronized
    fun getMusicFolderMusics(folder_id: Int): List<Int?> {
        val indexs: MutableList<Int?> = ArrayList<Int?>()
        // Returns a new list, so callers can change it without touching the cache; an empty list
        // means no info, no folders, or no matching folder.
        if (mMusicFolderInfo == null || !ListUtils.isNotEmpty(mFolderItems)) {
            return indexs
        }
        for (folder in mFolderItems!!) {
            if (folder.folder_id == folder_id) {
                val datas: List<Int?>? = if (folder.music_index == null) ArrayList<Int?>() else folder.music_index
                indexs.addAll(datas!!)
            }
        }
        return indexs
    }

    fun getMusicFolderById(folder_id: Int): MusicOperate.MusicFolder? {
        if (mMusicFolderInfo == null) {
            return null
        }
        var result: MusicOperate.MusicFolder? = null
        // A null folder list ends the search with null.
        for (i in mFolderItems?.indices ?: return result) {
            val item: MusicOperate.MusicFolder = mFolderItems!!.get(i)
            if (item.folder_id == folder_id) {
                result = item
                break
            }
        }
        return result
    }

    @Synchronized
    fun getFileList(folder_id: Int): MutableList<MusicOperate.MusicFile> {
        val datas = mutableListOf<MusicOperate.MusicFile>()
        if (ListUtils.isNotEmpty(mFolderItems) && ListUtils.isNotEmpty(mMusicItems)) {
            for (folder in mFolderItems!!) {
                if (folder_id != folder.folder_id) {
                    continue
                }
                if (!ListUtils.isNotEmpty(folder.music_index)) {
                    continue
                }
                // Files come back in the folder's index order; null ids are skipped, and an id
                // matching several files adds each of them.
                for (only in folder.music_index) {
                    for (musicFile in mMusicItems!!) {
                        val music_id = musicFile.music_id
                        if (only != null && music_id == only) {
                            datas.add(musicFile)
                        }
                    }
                }
            }
        }
        logP("getFileList：$datas")
        return datas
    }

    fun refreshMusicInfo(){
        onMusicInfoChangedCallback?.onMusicInfoChanged()
    }

    @JvmStatic
    val isSupportMusicListManager: Boolean
    get() = LocalDataManager.getSupportFunctionInfo()?.V3_support_v3_ble_music ?: false

    private fun notifyMusicInfoChanged(){
        // Observers always run on the main thread, so mObservers is read there while add and
        // remove are not synchronized; callers are expected to change observers on the main thread
        // too.
        GlobalScope.launch (Dispatchers.Main){
            logP("notifyMusicInfoChanged：$mMusicFolderInfo")
            ArrayList(mObservers).forEach {
                it.onMusicInfoChanged()
            }
        }
    }

    fun addObserver(observer: MusicInfoObserver){
        mObservers.add(observer)
    }

    fun removeObserver(observer: MusicInfoObserver){
        // Every entry equal to the observer is removed, so an observer added twice is fully
        // unregistered.
        mObservers.iterator().run {
            while (hasNext()){
                if(next() == observer){
                    remove()
                }
            }
        }
    }

    fun init(){
        BLEManager.registerOperateCallBack(mMusicCallback)
        // The debounce hands its trigger channel to the first lambda, and refreshMusicInfo offers
        // into it; before init runs, onMusicInfoChangedCallback is null and refreshMusicInfo does
        // nothing.
        CoroutinesUtils.debounce(300L, {
            onMusicInfoChangedCallback = object :OnMusicInfoChangedCallback{
                override fun onMusicInfoChanged() {
                    it.trySend(true)
                }
            }
        }) {
            loadMusicFromDevice()
        }
    }

    @Synchronized
    private fun loadMusicFromDevice() {
        val support = isSupportMusicListManager
        val isConnected = BLEManager.isConnected()
        logP("refreshMusicInfo, 是否支持歌单管理：$support, isConnected = $isConnected")
        // Without support or a connection no query is sent and no timeout is started; only the
        // loading flag is cleared, on the main thread.
        if(support && isConnected){
            mIsLoading.set(true)
            // Cancelling the previous timer first keeps one pending timeout per query; otherwise
            // an older timer could null out a newer result.
            mTimeoutJob?.cancel()
            // If no MUSIC_AND_FOLDER result arrives within 30 s, the loading flag is cleared and
            // the cache set to null so observers stop waiting; a result that arrives in time
            // cancels this job.
            mTimeoutJob = CoroutinesUtils.delay(30000){
                logP("获取歌单超时!")
                GlobalScope.launch (Dispatchers.Main){
                    mIsLoading.set(false)
                    setMusicAndFolderInfo(null)
                }
            }
            BLEManager.queryMusicAndFolderInfo()
        }else{
            logP("设备不支持音乐上传或设备未连接")
            GlobalScope.launch (Dispatchers.Main){
                mIsLoading.set(false)
            }
        }
    }
}
