/*
 * Extension that sets a view to VISIBLE or GONE from one boolean.
 */
package com.vallelia.life.module.user.userdata.message.typelist

import android.view.View

/**
 * Shows the view, or takes it out of the layout.
 */
fun View.show(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
