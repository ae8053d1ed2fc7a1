/*
 * Opens the swim record screen for a given record and gives it a presenter that fills in a missing
 * swolf object, so the swim screen code receives a record with one even when it has none.
 */
package com.vallelia.life.module.sport.history.swim

import android.app.Activity
import android.content.Intent
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.sport.history.newswim.SportNewSwimActivity
import com.vallelia.life.module.sport.history.newswim.SportNewSwimPresenter

/**
 * The swim record of a watch whose laps carry neither speed nor time difference, or that has no
 * lap data at all (the sport list opens it for those records): it shows the record through the
 * swim screen, a swim without laps with its totals and no lap list.
 */
class SportSwimActivity : SportNewSwimActivity() {
    companion object {
        /**
         * Passes the record's id under "activity_id" and uses the swim screen's REQUEST_CODE, so
         * the caller gets the same result code as from SportNewSwimActivity.
         */
        fun startActivityResult(activity: Activity, activityId: Long) {
            val intent = Intent(activity, SportSwimActivity::class.java)
            intent.putExtra("activity_id", activityId)
            activity.startActivityForResult(intent, SportNewSwimActivity.REQUEST_CODE)
        }
    }

    override fun initPresenter() {
        // The swim screen's presenter, which reads the laps: a record without lap data gets an
        // empty lap list.
        mPresenter = object : SportNewSwimPresenter() {
            override fun setActivityId(id: Long) {
                super.setActivityId(id)
                // Runs after the base presenter has set the record. Only a record with a null
                // swolf gets a new SportHealth.Swolf, and an existing one is kept.
                sportHealth?.takeIf { it.swolf == null }?.swolf = SportHealth.Swolf()
            }
        }
        // The presenter is attached to this screen before init is called.
        mPresenter.attachView(this)
        mPresenter.init()
    }
}
