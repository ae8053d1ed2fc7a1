/*
 * Shows a bottom sheet whose share button sends the picture at ShareUtil.path to another app
 * through ACTION_SEND and whose cancel button does not. Each tap first tells the share listener
 * whether sharing happens, then calls the result listener, which takes over closing the dialog
 * when it is set.
 */
package com.vallelia.life.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.life.R
import com.vallelia.life.util.ShareUtil
import java.io.File

/**
 * Bottom dialog that shares the picture last made for sharing (ShareUtil.path): "share" hands it
 * to the phone's share intent, "cancel" leaves it. Either choice ends with the share result.
 */
class SportShareDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var mOnShareResultListener: (() -> Unit)? = null
    private var mOnShareListener: ((Boolean) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(): SportShareDialogFragment = SportShareDialogFragment()
    }

    init {
        // Set in the initializer so that every instance has the style before it is shown, however
        // it was created.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_sport_share_layout

    /**
     * Called once the user has chosen, whether the picture was shared or not.
     */
    fun setOnShareResultListener(listener: () -> Unit) {
        mOnShareResultListener = listener
    }

    /**
     * Told whether the picture was handed to the share intent.
     */
    fun setOnShareListener(listener: (Boolean) -> Unit) {
        mOnShareListener = listener
    }

    override fun initUI(view: View) {
        // The window is anchored to the bottom and stretched to full width, and its decor padding
        // is removed so the sheet meets the screen edges.
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        view.findViewById<View>(R.id.tv_sport_share).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_sport_share_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val picture = File(ShareUtil.path)
        // Without a picture there is nothing to share, so the choice ends as a cancel.
        val share = v.id == R.id.tv_sport_share && picture.isFile
        // The share listener is told before the share activity starts.
        mOnShareListener?.invoke(share)
        if (share) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                // The file goes out as a content URI from FileProvider with read permission
                // granted, because a plain file path cannot be handed to another app.
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.watch.life.provider", picture))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(intent)
        }
        // invoke returns Unit, never null, so this line dismisses the dialog only when no result
        // listener is set; when one is set, the caller must close the dialog.
        mOnShareResultListener?.invoke() ?: dismissAllowingStateLoss()
    }
}
