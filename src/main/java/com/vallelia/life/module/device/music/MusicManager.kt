package com.vallelia.life.module.device.music

import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.FileUtil
import com.vallelia.life.SolmeZaApp
import com.vallelia.life.util.AsyncTaskUtil

object MusicManager {

    private const val TAG = "MusicManager"
    /**
     * Filled only by getMusicList on a background thread and never cleared, so each call appends
     * the same songs again.
     */
    private val musicModeList: MutableList<MusicMode> = ArrayList()

    /**
     * 获取手机上的音乐，并插入到musicModeList
     */
    fun getMusicList() {
        // The MediaStore query runs inside AsyncTaskUtil to keep content resolver I/O off the main
        // thread; onPostExecute does nothing.
        AsyncTaskUtil(object :AsyncTaskUtil.IAsyncTaskCallBack{
            override fun doInBackground(vararg params: String?): Any {
                var cursor: Cursor? = null
                var resolver = SolmeZaApp.getApp()?.contentResolver
                if (resolver == null) {
                    Log.d(TAG, "doInBackground: " + resolver)
                }
                if (resolver != null) {
                    // Columns are later read by index, so this projection order (DATA, SIZE,
                    // TITLE, DISPLAY_NAME, ALBUM, ARTIST, IS_MUSIC, DURATION) must not change.
                    cursor = resolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,  //查询的外部媒体
                        arrayOf(
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.IS_MUSIC,  //音乐文件
                            MediaStore.Audio.Media.DURATION
                        ),
                        null,
                        null,
                        null
                    ) //排序方式
                }

                //遍历从上面查询到的音乐文件
                cursor?.moveToPosition(-1)
                // A null cursor, from no resolver or a failed query, skips the loop and leaves the
                // list unchanged.
                while (cursor?.moveToNext() == true) {
                    val musicMode =
                        MusicMode(0, "", "", 0.0, false, 0, false, "", "")
                    var isMusic = false
                    // 获取song的字段
                    for (i in 0 until cursor.columnCount) {
                        CommonLogUtil.d(
                            TAG, "doInBackground: " + i + "key======" + cursor.getColumnName(i)
                                    + "----value===" + cursor.getString(i)
                        )
                        musicMode.filePath = cursor.getString(0) // 音乐文件路径
                        if (!TextUtils.isEmpty(cursor.getString(1))) {
                            musicMode.size =
                                cursor.getString(1).toDouble() // 音乐文件大小
                        }
                        musicMode.name = FileUtil.getFileNameFromPath(musicMode.filePath) // 音乐文件名称
                        // Index 4 is ALBUM and index 5 is ARTIST in the projection, so singer gets
                        // the artist and album gets the album.
                        musicMode.singer = cursor.getString(5) // 音乐的歌手
                        musicMode.album = cursor.getString(4) // 音乐所属的专辑。
                        if (!TextUtils.isEmpty(cursor.getString(6))) {
                            // IS_MUSIC is non-zero for music files; an empty value leaves isMusic
                            // false, so the row is dropped.
                            isMusic = cursor.getString(6).toInt() != 0 // 获取音乐
                        }
                        if (!TextUtils.isEmpty(cursor.getString(7))) {
                            musicMode.duration =
                                cursor.getString(7).toLong() // 音乐播放时长 毫秒数
                        }
                    }
                    // Keeps only .mp3 or .aac music files, case-insensitive, lasting at least 10
                    // ms. Example: "A.MP3", IS_MUSIC=1, duration 5000 is kept.
                    if ((musicMode.filePath.toLowerCase().endsWith(".mp3")
                                || musicMode.filePath.toLowerCase().endsWith(".aac")) && isMusic && musicMode.duration >= 10
                    ) {
                        musicModeList.add(musicMode)
                    }
                }
                cursor?.close()
                return ""
            }

            override fun onPostExecute(result: Any?) {
            }

        }).execute("")
    }


}
