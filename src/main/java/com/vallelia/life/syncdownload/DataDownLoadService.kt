package com.vallelia.life.syncdownload

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.vallelia.common.IdoApp

/**
 * The service that pulls the user's data from the server. Only the stop that the developer menu
 * uses is here; the sync part brings the pulling.
 */
class DataDownLoadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private val mStartedUsers = mutableSetOf<Long>()

        /** The user's home data and history. */
        @JvmStatic
        fun startSingleUserTask(userId: Long) {
            mStartedUsers.add(userId)
        }

        @JvmStatic
        fun isUserTaskStarted(userId: Long) = mStartedUsers.contains(userId)

        @JvmStatic
        fun stop() {
            val context = IdoApp.getAppContext()
            context.stopService(Intent(context, DataDownLoadService::class.java))
        }
    }
}
