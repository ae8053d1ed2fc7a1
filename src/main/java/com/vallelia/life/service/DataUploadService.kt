/*
 * A started, unbound service: each start runs uploadAll on its own thread, then stops itself.
 * uploadAll goes through every kind of record in a fixed order and sends each kind's unsent
 * records for the user in one POST through BaseUrlInterceptor's shared client. Records are flagged
 * as sent and saved only when the server accepts them, so whatever fails is found again by the
 * next run. A process-wide AtomicBoolean keeps a second start from running alongside the first
 * unless it is forced.
 */
package com.vallelia.life.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.ActiveTimeDayDataDao
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.database.model.BloodPressureDao
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.CalorieDayDataDao
import com.vallelia.life.database.model.ServerHeartRateDayData
import com.vallelia.life.database.model.ServerHeartRateDayDataDao
import com.vallelia.life.database.model.ServerSleepDayData
import com.vallelia.life.database.model.ServerSleepDayDataDao
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.database.model.SportDistanceBeanDao
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.database.model.SportHealthDao
import com.vallelia.life.database.model.StepDayData
import com.vallelia.life.database.model.StepDayDataDao
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.database.model.WalkDayDataDao
import com.vallelia.life.net.BaseUrlInterceptor
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends the signed-in user's health records that are not on the app's server yet (each kind to
 * api/<kind>/data/add, a JSON list of records) and marks them sent. With notifyResult, the end is
 * posted as event 838 (all sent) or 839 (something failed).
 */
class DataUploadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent counts as neither forced nor notifying.
        val force = intent?.getBooleanExtra(EXTRA_FORCE, false) ?: false
        val notifyResult = intent?.getBooleanExtra(EXTRA_NOTIFY_RESULT, false) ?: false
        // compareAndSet claims the flag only when no upload runs. A forced start goes ahead even
        // when the claim fails, so two threads may upload at once, and the first to end clears the
        // flag.
        if (!mUploading.compareAndSet(false, true) && !force) {
            log("上传正在进行中")
            // A start turned away here reports failure, 839, even though the running upload may
            // still succeed.
            if (notifyResult) EventBusHelper.post(839)
            return START_NOT_STICKY
        }
        // The uploads make blocking network calls, so they run off the main thread.
        Thread {
            val success = uploadAll(RunTimeUtil.getInstance().userId)
            // Cleared before the result is posted, so a start made in answer to the event is not
            // turned away.
            mUploading.set(false)
            log("上传结束 success=$success")
            if (notifyResult) {
                EventBusHelper.post(if (success) 838 else 839)
            }
            // stopSelf(startId) stops the service only if no later start came in, so a start made
            // during this upload keeps it alive.
            Handler(Looper.getMainLooper()).post { stopSelf(startId) }
        }.start()
        return START_NOT_STICKY
    }

    private fun uploadAll(userId: Long): Boolean {
        // A tourist has nothing to send and counts as success.
        if (userId == RunTimeUtil.TOURIST_USER_ID) return true
        // Each kind names its table, the property that flags a record as sent, and the setter that
        // marks it. The result is true only when every kind was sent or had nothing unsent.
        val session = GreenDaoUtil.getDaoSession()
        // Every kind is tried, so one that fails does not keep the others back.
        return listOf(
            upload(userId, "api/step/data", session.stepDayDataDao, StepDayDataDao.Properties.Uploaded,
                StepDayDataDao.Properties.UserId) { it: StepDayData -> it.isUploaded = true },
            upload(userId, "api/calorie/data", session.calorieDayDataDao, CalorieDayDataDao.Properties.Uploaded,
                CalorieDayDataDao.Properties.UserId) { it: CalorieDayData -> it.isUploaded = true },
            upload(userId, "api/activity/time/data", session.activeTimeDayDataDao, ActiveTimeDayDataDao.Properties.Uploaded,
                ActiveTimeDayDataDao.Properties.UserId) { it: ActiveTimeDayData -> it.isUploaded = true },
            upload(userId, "api/distance/data", session.sportDistanceBeanDao, SportDistanceBeanDao.Properties.UploadSuccess,
                SportDistanceBeanDao.Properties.UserId) { it: SportDistanceBean -> it.uploadSuccess = true },
            upload(userId, "api/walk/data", session.walkDayDataDao, WalkDayDataDao.Properties.Uploaded,
                WalkDayDataDao.Properties.UserId) { it: WalkDayData -> it.isUploaded = true },
            upload(userId, "api/sleep/data", session.serverSleepDayDataDao, ServerSleepDayDataDao.Properties.Uploaded,
                ServerSleepDayDataDao.Properties.UserId) { it: ServerSleepDayData -> it.isUploaded = true },
            upload(userId, "api/heartrate/data", session.serverHeartRateDayDataDao, ServerHeartRateDayDataDao.Properties.UploadSuccess,
                ServerHeartRateDayDataDao.Properties.UserId) { it: ServerHeartRateDayData -> it.uploadSuccess = true },
            upload(userId, "api/blood/pressure/data", session.bloodPressureDao, BloodPressureDao.Properties.Upload,
                BloodPressureDao.Properties.UserId) { it: BloodPressure -> it.upload = true },
            upload(userId, "api/sport/record", session.sportHealthDao, SportHealthDao.Properties.Uploaded,
                SportHealthDao.Properties.UserId) { it: SportHealth -> it.isUploaded = true }
        ).all { it }
    }

    private fun <T> upload(userId: Long, path: String, dao: AbstractDao<T, *>, uploaded: Property, user: Property,
                           markUploaded: (T) -> Unit): Boolean {
        // Only this user's records still flagged as unsent; a record saved after this query waits
        // for the next run.
        val records = dao.queryBuilder().where(user.eq(userId), uploaded.eq(false)).list()
        // Nothing to send counts as success and makes no request.
        if (records.isEmpty()) return true
        // BaseUrlInterceptor replaces the host health with the health server's base URL, so
        // api/step/data is posted to that base followed by api/step/data/add. The whole list goes
        // as one JSON array.
        val request = Request.Builder().url("http://health/$path/add")
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(records)))
            .build()
        return try {
            // use closes the response whether or not reading or parsing throws.
            BaseUrlInterceptor.getClient().newCall(request).execute().use { response ->
                val answer = response.body()?.string()
                // The server must answer with HTTP success and a JSON status of 200: HTTP 200 with
                // status 500 leaves the records unsent. A body that is not JSON throws, and the
                // catch turns that into a failure.
                val taken = response.isSuccessful && answer != null && JSONObject(answer).optInt("status") == 200
                if (taken) {
                    records.forEach(markUploaded)
                    // All records of the kind are saved in one transaction, so they are marked
                    // together.
                    dao.updateInTx(records)
                }
                log("上传 $path ${records.size} 条 taken=$taken")
                taken
            }
        } catch (e: Exception) {
            log("上传 $path 失败 ${e.message}")
            // A network or parse failure returns false for this kind only; the other kinds are
            // still tried.
            false
        }
    }

    companion object {
        private const val TAG = "DataUploadService"
        private const val EXTRA_FORCE = "force"
        private const val EXTRA_NOTIFY_RESULT = "notifyResult"
        /**
         * Lives in the companion, so it holds across service instances within the process.
         */
        private val mUploading = AtomicBoolean()

        /**
         * Starts an upload; with force even while one runs, with notifyResult its end is posted.
         */
        @JvmStatic
        fun start(force: Boolean, notifyResult: Boolean) {
            // Uses the application context, so start can be called from anywhere without a context
            // of its own.
            val context = IdoApp.getAppContext()
            context.startService(Intent(context, DataUploadService::class.java)
                .putExtra(EXTRA_FORCE, force).putExtra(EXTRA_NOTIFY_RESULT, notifyResult))
        }

        private fun log(message: String) {
            // Each line is printed and also saved in the server log file.
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().serverLogPath, TAG, message)
        }
    }
}
