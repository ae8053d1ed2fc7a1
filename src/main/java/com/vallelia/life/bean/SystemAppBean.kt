package com.vallelia.life.bean

import android.graphics.drawable.Drawable

/**
 * An app installed on the phone (an app market that the user may rate the app in).
 */
data class SystemAppBean(val name: String, val pkg: String, val icon: Drawable?)
