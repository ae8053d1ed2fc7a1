package com.vallelia.life.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.realsil.sdk.core.utility.DensityUtils

/**
 * Options dialog for one music entry, offering move and delete.
 */
class DeviceMusicEditFragment : BaseDialogFragment(), View.OnClickListener {

    private var mOnItemClickListener: OnItemClickListener? = null

    companion object {
        const val EXTRA_MUSIC_NAME = "music_name"
        fun newInstance(musicName: String): DeviceMusicEditFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_MUSIC_NAME, musicName)
            val pedometerSaveHintDialog = DeviceMusicEditFragment()
            pedometerSaveHintDialog.arguments = bundle
            pedometerSaveHintDialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return pedometerSaveHintDialog
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_device_music_edit
    }

    override fun initData() {
        super.initData()
        val musicName = arguments?.getString(EXTRA_MUSIC_NAME)
        // The label is the localized prefix plus the name; a missing argument shows the text
        // "null".
        requireView().findViewById<TextView>(R.id.tv_music_name).text = "${LanguageUtil.getLanguageText(R.string.device_music_front_name)}$musicName"
    }

    override fun initListener(view: View?) {
        super.initListener(view)
        requireView().findViewById<TextView>(R.id.tv_move_music).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_delete_music).setOnClickListener(this)
    }

    fun setOnItemClickListener(onClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onClickListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.tv_move_music -> {
                // Move does nothing, and the dialog stays open, when no listener is set; delete
                // always dismisses.
                if (mOnItemClickListener != null) {
                    dismissAllowingStateLoss()
                    // The callback receives the full label text, prefix included, not the bare
                    // music name.
                    mOnItemClickListener?.onMove(requireView().findViewById<TextView>(R.id.tv_music_name).text.toString())
                }
            }
            com.watch.life.R.id.tv_delete_music -> {
                dismissAllowingStateLoss()
                mOnItemClickListener?.onDelete(requireView().findViewById<TextView>(R.id.tv_music_name).text.toString())
            }
        }
    }

    /**
     * Touches the view, so call only after the dialog view exists.
     */
    fun setFirstText(txt: String, icon: Drawable) {
        requireView().findViewById<TextView>(R.id.tv_move_music).text = txt
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to 20dp square
        // first.
        icon.setBounds(0, 0, DensityUtils.dip2px(context, 20f), DensityUtils.dip2px(context, 20f))
        requireView().findViewById<TextView>(R.id.tv_move_music).setCompoundDrawables(icon, null, null, null)
    }

    interface OnItemClickListener {
        fun onMove(music: String)
        fun onDelete(music: String)
    }
}
