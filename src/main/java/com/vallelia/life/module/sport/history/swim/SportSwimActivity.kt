package com.vallelia.life.module.sport.history.swim

import android.app.Activity
import android.content.Intent
import com.vallelia.life.module.sport.history.newswim.SportNewSwimActivity

/**
 * The swim record of a watch whose laps carry neither speed nor time difference (the sport list
 * opens it for those records): it shows the record through the swim screen.
 */
class SportSwimActivity : SportNewSwimActivity() {
    companion object {
        fun startActivityResult(activity: Activity, activityId: Long) {
            val intent = Intent(activity, SportSwimActivity::class.java)
            intent.putExtra("activity_id", activityId)
            activity.startActivityForResult(intent, SportNewSwimActivity.REQUEST_CODE)
        }
    }
}
