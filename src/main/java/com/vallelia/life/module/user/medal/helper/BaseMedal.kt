package com.vallelia.life.module.user.medal.helper

import com.vallelia.life.database.model.NewMedalInfo

/**
 * Stand-in for the medal module's BaseMedal (module/user/medal, not yet in the build), with only
 * what the home page calls: a medal of a user, its place among its category, its progress and the
 * images the home page shows.
 */
abstract class BaseMedal(val userId: Long) {

    /** The medal's entry among the medals of its category (its sort number). */
    abstract val medalEnum: MedalDetail

    abstract fun calculateLatestProgress()

    open fun showDefault() = true

    open fun getHomeHasGetUrl(newMedalInfo: NewMedalInfo? = null): String = ""

    open fun getHomeUnGetUrl(newMedalInfo: NewMedalInfo? = null): String = ""
}
