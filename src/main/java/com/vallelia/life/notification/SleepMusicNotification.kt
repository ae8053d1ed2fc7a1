package com.vallelia.life.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.R
import com.vallelia.life.database.model.ServiceMusicInfo
import com.vallelia.life.module.home.music.view.OnBitMapListener
import com.vallelia.life.util.AudioUtils
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.ViewUtil
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask

class SleepMusicNotification(context: Context, notificationId: Int) : IBaseNotification(context, notificationId), OnBitMapListener {

    private val TAG = "SleepMusicNotification"

    private val callHandler: Handler = Handler()
    private lateinit var mNotification: Notification
    var mediaPlayer: MediaPlayer? = null
    var preMusicInfo: ServiceMusicInfo? = null
    var serviceMusicInfo: ServiceMusicInfo? = null
    internal var playPosition: Int = 0

    private var musicState: Boolean? = false

    private var musicReceiver: MusicReceiver? = null
    private var mHasCancel = false //是否已经取消通知
    private var updateTimer: Timer? = null
    private var mMusicTimerTask: MusicTimerTask? = MusicTimerTask()
    private val INTERNAL_TIME = 1000//timerTask执行的间隔时间
    private val mNotificationManager = NotificationManagerCompat.from(mContext)

    private var audioManager: AudioManager? = null
    private var maxSound = 100//最大音量
    private var currentSound: Int = 0

    private val mRemoteView: RemoteViews by lazy {
        RemoteViews(
            mContext.packageName,
            R.layout.home_music_notification
        )
    }

    override fun updateNotification(bundle: Bundle?) {
        // Every PendingIntent uses request code 0. They stay distinct because each Intent has its
        // own action.
        val intent_pre = Intent("solmeza_prev")
        val broadcast_pre =
            PendingIntent.getBroadcast(mContext, 0, intent_pre, if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_IMMUTABLE else 0)
        mRemoteView.setOnClickPendingIntent(R.id.btn_notification_previous, broadcast_pre)

        val intent_play = Intent("solmeza_play")
        val broadcast_play =
            PendingIntent.getBroadcast(mContext, 0, intent_play, if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_IMMUTABLE else 0)
        mRemoteView.setOnClickPendingIntent(R.id.btn_notification_play, broadcast_play)

        val intent_next = Intent("solmeza_next")
        val broadcast_next =
            PendingIntent.getBroadcast(mContext, 0, intent_next, if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_IMMUTABLE else 0)
        mRemoteView.setOnClickPendingIntent(R.id.btn_notification_next, broadcast_next)

        val intent_value1 = Intent("solmeza_sound_right")
        val broadcast_value_1 =
            PendingIntent.getBroadcast(mContext, 0, intent_value1, if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_IMMUTABLE else 0)
        mRemoteView.setOnClickPendingIntent(R.id.sleep_sound_right, broadcast_value_1)

        val intent_volume2 = Intent("solmeza_sound_left")
        val broadcast_value_2 =
            PendingIntent.getBroadcast(mContext, 0, intent_volume2, if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_IMMUTABLE else 0)
        mRemoteView.setOnClickPendingIntent(R.id.sleep_sound_left, broadcast_value_2)
    }

    fun updateNotificationShow(serviceMusicInfo: ServiceMusicInfo?) {
        if (serviceMusicInfo != null) {
            serviceMusicInfo.isPlay = musicState!!
        }
        if (musicState!!) {
            mRemoteView.setImageViewResource(R.id.btn_notification_play, R.drawable.pause_black)
        } else {
            mRemoteView.setImageViewResource(R.id.btn_notification_play, R.drawable.play_black)
        }
        SPHelper.setPlayMusicState(serviceMusicInfo)
        // This requires mediaPlayer to be non-null. It is created in play(), which
        // getNotification() triggers before the timer starts.
        val position = mediaPlayer!!.currentPosition//当前播放的位置
        val progress = mediaPlayer!!.duration//总时长
        if (serviceMusicInfo != null) {
            mRemoteView.setTextViewText(R.id.tv_notification_song_name, serviceMusicInfo.name)
            // The duration is 0 before preparation finishes, so the progress bar is left unchanged
            // then. Example: position 30000 ms of 120000 ms gives 25.
            if (progress != 0) {
                printAndSaveLog("MusicReceiver---position--$position  duration--$progress---" + position * 100 / progress)
                mRemoteView.setProgressBar(
                    R.id.music_progress,
                    100,
                    position * 100 / progress,
                    false
                )
            }
            mRemoteView.setProgressBar(
                R.id.progress_sound,
                100, currentSound * 100 / maxSound, false
            )
            val url = serviceMusicInfo.preImageUrl
            // The image arrives asynchronously. It is applied to the RemoteViews and only appears
            // on the next notify, for example the next timer tick.
            byUrlgetBitmap(url, this)
        }
        mNotificationManager.notify(mNotificationId, mNotification)
    }

    override fun getBitmap(bitmap: Bitmap?) {
        mRemoteView.setImageViewBitmap(
            R.id.iv_music_icon,
            ViewUtil.GetRoundedCornerBitmap(bitmap
        ))
    }

    override fun showNotification(bundle: Bundle?) {
        LocalNotificationManager.printLog("showNotification(bundle=$bundle)",TAG)
        updateNotification(bundle)
        registerMusicReceiver()
        mHasCancel = false
    }

    override fun cancelNotification() {
        LocalNotificationManager.printLog("cancelNotification",TAG)
        mHasCancel = true
        mNotificationManager.cancel(mNotificationId)
        unregisterReceiver()
    }


    override fun getNotification(): Notification {
        // maxSound is read from the stream here, so later percentage math does not divide by the
        // default of 100.
        audioManager = IdoApp.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxSound = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        currentSound = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)

        val builder = NotificationCompat.Builder(mContext, LocalNotificationManager.notificationChannelId)
            .setContentTitle("")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setShowWhen(false)
            .setSilent(true)
            .setSound(null)
            .setAutoCancel(false)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(mRemoteView)
            .setCustomBigContentView(mRemoteView)
        mNotification = builder.build()
        // Building the notification also starts playback and the once-a-second progress refresh.
        // mNotification must be assigned first, because playback notifies with it.
        UIControl("solmeza_play")
        startUpdateTimer()
        return mNotification
    }


    /**
     * 注销广播接收器
     */
    private fun unregisterReceiver() {
        // Unregistering when nothing is registered throws IllegalArgumentException, so a repeated
        // cancel is ignored here.
        try {
            IdoApp.getAppContext().unregisterReceiver(musicReceiver)
        } catch (e: Exception) {
        }
    }


    /**
     * 通知栏广播栏
     */
    private fun registerMusicReceiver() {
        musicReceiver = MusicReceiver()
        val filter = IntentFilter()
        filter.addAction("solmeza_play")
        filter.addAction("solmeza_pause")
        filter.addAction("solmeza_prev")
        filter.addAction("solmeza_next")
        filter.addAction("close")
        filter.addAction("solmeza_sound_left")
        filter.addAction("solmeza_sound_right")
        // System volume broadcasts keep the volume bar in sync with hardware keys.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        filter.addAction("android.media.EXTRA_VOLUME_STREAM_TYPE")
        mContext.registerReceiver(musicReceiver, filter)
    }


    inner class MusicReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the actions registered in the filter arrive here, so action is expected to be
            // non-null.
            val repAction = intent.action!!
            printAndSaveLog("MusicReceiver---$repAction")
            UIControl(repAction)
        }
    }

    /**
     * 更新进度视图
     */
    private fun updateProgressView() {
        // This runs on the Timer thread every INTERNAL_TIME ms. It only notifies once a duration
        // is known.
        if (mHasCancel) return
        val player = mediaPlayer ?: return
        val position = player.currentPosition//当前播放的位置
        val duration = player.duration//总时长
        if (duration != 0) {
            val current = position * 100 / duration
            printAndSaveLog("MusicReceiver---position--$position  duration--$duration---$current")
            mRemoteView.setProgressBar(
                R.id.music_progress,
                100, current, false
            )
            mNotificationManager.notify(mNotificationId, mNotification)
        }
    }

    protected fun printAndSaveLog(msg: String) {
        if (!TextUtils.isEmpty(msg)) CommonLogUtil.printAndSave(
            LogPathImpl.getInstance().notificationLogPath,
            TAG,
            msg
        )
    }


    //通知栏按钮
    private fun UIControl(repAction: String) {
        val sleepMusicInfoAll = GreenDaoUtil.getSleepMusicInfoAll()
        when (repAction) {
            "solmeza_play" -> //播放
                play()

            "solmeza_next" -> //下一首
                nextMusic(sleepMusicInfoAll)

            "solmeza_prev" -> //上一首
                if (sleepMusicInfoAll != null) {
                    for (i in sleepMusicInfoAll.indices) {
                        if (sleepMusicInfoAll[i].getIsPlay()) {
                            // The playing flag is cleared here before it is set on the new track.
                            // The playing flag in the database is what play() and nextMusic() use
                            // to find the current track.
                            GreenDaoUtil.updateSleepMusicInfoById(
                                sleepMusicInfoAll[i].musicId,
                                false
                            )
                            // Going back from the first track wraps to the last one. Only the
                            // first entry flagged as playing is moved, and then the loop stops.
                            if (i == 0) {
                                playPosition = sleepMusicInfoAll.size - 1
                            } else {
                                playPosition = i - 1
                            }
                            GreenDaoUtil.updateSleepMusicInfoById(
                                sleepMusicInfoAll[playPosition].musicId,
                                true
                            )
                            serviceMusicInfo = sleepMusicInfoAll[playPosition]
                            IdoApp.getAppContext()
                                .sendBroadcast(Intent("solmeza_prev_web"))
                            updateNotificationShow(serviceMusicInfo)
                            musicState = true
                            startPaly()
                            break
                        }
                    }
                }

            "solmeza_pause" -> //暂停
                mediaPlayer!!.stop()
            "solmeza_sound_right" -> { //音量加
                // Volume is passed as a percentage of maxSound. Example with maxSound 15 and
                // currentSound 7: (8*100/15)+1 = 54. Integer division rounds down, so the extra 1
                // keeps the next step from landing back on the current level.
                AudioUtils.setVolume((currentSound + 1) * 100 / maxSound + 1)
                currentSound = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                mRemoteView.setProgressBar(
                    R.id.progress_sound,
                    100, currentSound * 100 / maxSound, false
                )
                mNotificationManager.notify(mNotificationId, mNotification)
            }
            "solmeza_sound_left" -> { //音量减
                // One step down, expressed as a percentage. Example with maxSound 15 and
                // currentSound 7: 6*100/15 = 40. When currentSound is 0 the value goes negative.
                AudioUtils.setVolume((currentSound - 1) * 100 / maxSound)
                currentSound = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                mRemoteView.setProgressBar(
                    R.id.progress_sound,
                    100, currentSound * 100 / maxSound, false
                )
                mNotificationManager.notify(mNotificationId, mNotification)
            }
            "android.media.VOLUME_CHANGED_ACTION", "android.media.EXTRA_VOLUME_STREAM_TYPE" -> { //系统音量变化
                // Both filter actions end up here. The bar is read back from the stream, so volume
                // keys and other apps keep it in sync.
                currentSound = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                mRemoteView.setProgressBar(
                    R.id.progress_sound,
                    100, currentSound * 100 / maxSound, false
                )
                mNotificationManager.notify(mNotificationId, mNotification)
            }
        }
    }


    private fun nextMusic(musicList: List<ServiceMusicInfo>?) {
        if (musicList == null) {
            return
        }
        //下一首
        for (i in musicList.indices) {
            if (musicList[i].getIsPlay()) {
                GreenDaoUtil.updateSleepMusicInfoById(musicList[i].musicId, false)
                // Going forward from the last track wraps to index 0.
                if (i == musicList.size - 1) {
                    playPosition = 0
                } else {
                    playPosition = i + 1
                }
                GreenDaoUtil.updateSleepMusicInfoById(musicList[playPosition].musicId, true)

                IdoApp.getAppContext()
                    .sendBroadcast(Intent("solmeza_next_web"))
                // The notification is redrawn before serviceMusicInfo is reassigned. The argument
                // is the new track, so the title shown still matches.
                updateNotificationShow(musicList[playPosition])
                serviceMusicInfo = musicList[playPosition]
                musicState = true
                startPaly()
                break
            }
        }
    }


    fun play() {
        val sleepMusicInfoAll = GreenDaoUtil.getSleepMusicInfoAll()
        if (sleepMusicInfoAll != null) {
            for (i in sleepMusicInfoAll.indices) {
                if (sleepMusicInfoAll[i].getIsPlay()) {
                    playPosition = i
                    serviceMusicInfo = sleepMusicInfoAll[playPosition]
                    break
                }
            }
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        // Only the first start arms the sleep timer. Later track changes keep the original
        // deadline.
        if (preMusicInfo == null) {
            playMusicTime()
            musicState = true
            IdoApp.getAppContext().sendBroadcast(Intent("solmeza_play_web"))
            startPaly()
        } else if (preMusicInfo!!.musicId == serviceMusicInfo!!.musicId) {
            if (musicState!!) {
                mediaPlayer!!.pause()
                musicState = false
                IdoApp.getAppContext().sendBroadcast(Intent("solmeza_pause_web"))
                updateNotificationShow(serviceMusicInfo)
            } else {
                IdoApp.getAppContext().sendBroadcast(Intent("solmeza_continue_play_web"))
                musicState = true
                mediaPlayer!!.start()
                updateNotificationShow(serviceMusicInfo)
            }
        } else {
            IdoApp.getAppContext().sendBroadcast(Intent("solmeza_play_web"))
            musicState = true
            startPaly()
        }
    }


    private fun startPaly() {
        // This is recorded before preparing, so the next play() on the same id toggles instead of
        // restarting.
        preMusicInfo = serviceMusicInfo
        try {
            // reset() is needed before setDataSource on a player that was already used. Without it
            // the call throws IllegalStateException.
            mediaPlayer!!.reset()
            if (serviceMusicInfo != null) {
                mediaPlayer!!.setDataSource(serviceMusicInfo!!.linkUrl)
                mediaPlayer!!.isLooping = true
                // Preparation runs asynchronously, and playback starts only in the prepared
                // listener. Looping keeps one track repeating until the sleep timer fires.
                mediaPlayer!!.prepareAsync()
                mediaPlayer!!.setOnPreparedListener {
                    mediaPlayer!!.start()
                }
                updateNotificationShow(serviceMusicInfo)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    private inner class MusicTimerTask : TimerTask() {
        override fun run() {
            updateProgressView()
        }
    }


    /**
     * 定时暂停播放
     */
    private fun playMusicTime() {
        // Any earlier pending stop is dropped, so only one sleep deadline is ever pending.
        callHandler.removeCallbacksAndMessages(null)
        val time = SPHelper.getPlayMusicTime()
        // 定时停止播放音乐
        callHandler.postDelayed({ stopMediaPlayer() }, time * 60 * 1000L)
    }


    /**
     * 关闭播放器
     */
    private fun stopMediaPlayer() {
        // The notification is cancelled and the receiver is unregistered before the player is
        // released. This way no button broadcast reaches a null mediaPlayer.
        cancelNotification()
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
                preMusicInfo = null
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    fun startUpdateTimer() {
        // The old task is cancelled. The previous Timer is not cancelled and keeps its thread.
        if (mMusicTimerTask != null) {
            mMusicTimerTask!!.cancel()
            mMusicTimerTask = null
        }
        mMusicTimerTask = MusicTimerTask()
        updateTimer = Timer()
        // The first update runs immediately, then every second.
        updateTimer!!.schedule(mMusicTimerTask, 0, INTERNAL_TIME.toLong())
    }


    fun byUrlgetBitmap(urlStr: String, onBitMapListener: OnBitMapListener) {
         object : AsyncTask<String, Void, Bitmap>() {

            override fun doInBackground(vararg params: String): Bitmap? {
                var bitmap: Bitmap? = null
                try {
                    //new一个URL对象
                    val url = URL(params[0])
                    //打开链接
                    val conn = url.openConnection() as HttpURLConnection
                    // A 6-second connect timeout is set, and read time is not bounded here. A
                    // failure leaves bitmap null, and then no callback fires.
                    conn.connectTimeout = 6000
                    conn.doInput = true
                    conn.useCaches = false
                    //建立连接
                    conn.connect()
                    //通过输入流获取图片数据
                    if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                        val inputStream = conn.inputStream
                        //获取图片资源
                        bitmap = BitmapFactory.decodeStream(inputStream)
                    }

                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                return bitmap
            }

            override fun onPostExecute(bitmap: Bitmap?) {
                super.onPostExecute(bitmap)
                // A null result is dropped, so the previous icon stays.
                if (bitmap != null) {
                    onBitMapListener.getBitmap(bitmap)
                }
            }
        }.execute(urlStr)
    }
}
