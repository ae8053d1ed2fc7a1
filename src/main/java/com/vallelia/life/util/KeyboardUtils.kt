package com.vallelia.life.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    fun showInput(activity: Activity, et: EditText) {
        // Focus is requested first so the soft keyboard has a focused view to attach to when it is
        // shown.
        et.requestFocus()
        val imm =
            activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideInput(activity: Activity) {
        val imm =
            activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val view = activity.window.peekDecorView()
        if (view != null) {
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
