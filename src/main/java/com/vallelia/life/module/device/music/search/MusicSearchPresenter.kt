package com.vallelia.life.module.device.music.search

import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils

import com.vallelia.common.utils.FileUtil
import com.vallelia.life.SolmeZaApp
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.util.AsyncTaskUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MusicSearchPresenter : BasePresenter<IMusicSearchView>() {
    companion object {
        private const val TAG = "MusicSearchPresenter"
    }

    private var musicModeList = mutableListOf<MusicMode>()
    fun initMusicList() {
        val loadedList = mutableListOf<MusicMode>()
        AsyncTaskUtil(object : AsyncTaskUtil.IAsyncTaskCallBack {
            override fun doInBackground(vararg params: String?): Any? {
                var cursor: Cursor? = null
                val resolver = SolmeZaApp.getApp()?.contentResolver
                if (resolver != null) {
                    cursor = resolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf<String>(
                            // data 表示文件的完整路径
                            MediaStore.Audio.Media.DATA,
                            // size 表示文件的大小(long 类型)
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            // artist 艺术家名称
                            MediaStore.Audio.Media.ARTIST,
                            // album 专辑名称
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.IS_MUSIC,
                            MediaStore.Audio.Media.DURATION
                    ), null, null
                    )
                }
                // Rewinds to before the first row so that moveToNext visits every row.
                cursor?.moveToPosition(-1)
                cursor?.use {
                    while (it.moveToNext()) {
                        // Starts from defaults; columns that are empty leave size, duration and
                        // the music flag at zero or false.
                        val musicMode = MusicMode(0, "", "", 0.0, false, 0L, false, "", "")
                        var isMusic = false
                        // Column indexes follow the projection order: 0 path, 1 size, 4 artist, 6
                        // IS_MUSIC, 7 duration.
                        musicMode.filePath = it.getString(0)
                        if (!android.text.TextUtils.isEmpty(it.getString(1)))
                            musicMode.size = it.getString(1).toDouble()
                        var fileName = FileUtil.getFileNameFromPath(musicMode.filePath)
                        // The name comes from the file path, not from TITLE or DISPLAY_NAME, so it
                        // keeps the extension.
                        musicMode.name = fileName
                        var singer = it.getString(4)
                        // The "<unknown>" artist placeholder is shown as an empty singer.
                        if (singer == "<unknown>") {
                            singer = ""
                        }
                        musicMode.singer = singer ?: ""
                        if (!android.text.TextUtils.isEmpty(it.getString(6))) {
                            val isMusicStr = it.getString(6)

                            isMusic = isMusicStr.toInt() != 0
                        }

                        //3.取出文件时长
                        if (!android.text.TextUtils.isEmpty(it.getString(7))) {
                            val durStr = it.getString(7)
                            musicMode.duration = durStr.toLong()
                        }
                        // Keeps only rows flagged as music that end in .mp3 or .aac,
                        // case-insensitively, and last at least 10 by the DURATION column.
                        if (isMusic && isMusicFile(musicMode.filePath) && musicMode.duration >= 10) {
                            loadedList.add(musicMode)
                        }

                    }
                }
                return ""
            }

            override fun onPostExecute(result: Any?) {
                // 过滤掉设备上已有或已在上传列表中的音乐
                musicModeList = (musicModeList + loadedList).filter { it ->
                    filter(it)
                }.toMutableList()
            }

        }).execute("")
    }

    private fun isMusicFile(filePath: String): Boolean {
        return filePath.toLowerCase().endsWith(".mp3")
                || filePath.toLowerCase().endsWith(".aac")
    }

    /**
     * 过滤掉设备上已有或已在上传列表中的音乐
     */
    private fun filter(music: MusicMode): Boolean {
        // Matches by the file name taken from the path; a null device list counts as empty.
        return null == (MusicDataManager.mMusicItems ?: arrayListOf()).find { it.music_name == FileUtil.getFileNameFromPath(music.filePath) }
                && null == MusicUploadManager.getMusicList().find { it.name == FileUtil.getFileNameFromPath(music.filePath) }
    }

    fun doSearch(text: String?) {
        val searchList = mutableListOf<MusicMode>()
        // An empty or null query gives an empty result instead of the full list.
        if (!TextUtils.isEmpty(text)) {
            musicModeList.forEach {
                // The extension is stripped before matching, so typing "mp3" does not match every
                // file; the match ignores case.
                val musicName = FileUtil.getNoSuffixFileNameFromPath(it.name)
                if (musicName.contains(text!!, true)) {
                    searchList.add(it)
                }
            }
        }
        // Posts to the main thread because the view is updated here.
        GlobalScope.launch(Dispatchers.Main) {
            view.setMusicModes(searchList)
        }
    }
}
