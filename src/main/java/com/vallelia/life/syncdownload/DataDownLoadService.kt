package com.vallelia.life.syncdownload

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.vallelia.common.IdoApp

/**
 * The service that pulls the user's data from the server. Only the start of a user's pull and the stop
 * that the developer menu uses are here; the sync part brings the pulling.
 */
class DataDownLoadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** The user's home data and history. */
        @JvmStatic
        fun startSingleUserTask(userId: Long) {
            val context = IdoApp.getAppContext()
            context.startService(Intent(context, DataDownLoadService::class.java).putExtra("userId", userId))
        }

        @JvmStatic
        fun stop() {
            val context = IdoApp.getAppContext()
            context.stopService(Intent(context, DataDownLoadService::class.java))
        }
    }
}
