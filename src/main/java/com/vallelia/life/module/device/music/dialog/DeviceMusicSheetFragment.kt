package com.vallelia.life.module.device.music.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.CustomItemDecoration
import com.vallelia.life.data.Constant
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.module.device.music.MusicSheet

/**
 * Dialog listing device folders with checkboxes; it hands checked folders to the listener or asks
 * it to create a new folder.
 */
class DeviceMusicSheetFragment : BaseDialogFragment() , View.OnClickListener {

    private var mAdapter: MusicAdapter? = null
    private var mOnItemClickListener: OnItemClickListener? = null
    private val musicList: MutableList<MusicSheet> = mutableListOf()
    interface OnItemClickListener {
        fun confirmAdd(music: List<MusicSheet>)
        fun onCreateSheet()
    }

    fun setOnItemClickListener(onClickListener: OnItemClickListener) {
        this@DeviceMusicSheetFragment.mOnItemClickListener = onClickListener
    }

    companion object {

        const val TAG = "DeviceMusicSheetFragmen"

        const val EXTRA_MUSIC_NAME = "music_name"
        const val EXTRA_MUSIC_FOLDER_LIST = "music_folder_list"

        fun newInstance(): DeviceMusicSheetFragment {
            val args = Bundle()
            val fragment = DeviceMusicSheetFragment()
            fragment.arguments = args
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return fragment
        }
    }

    override fun initUI(view: View?) {
        super.initUI(view)
    }

    override fun initData() {
        super.initData()
        formatList()
        val mAddSheetCreate = requireView().findViewById<LinearLayout>(R.id.ll_add_sheet_create)
        // Hides the create entry once the folder limit is reached; at the limit or above it stays
        // hidden.
        mAddSheetCreate.visibility = if (musicList.size >= Constant.MAX_FOLDER_COUNT) View.GONE else View.VISIBLE
        val space = CustomItemDecoration()
            .marginLeft(DipPixelUtil.dip2pxF(16f))
            .marginRight(DipPixelUtil.dip2pxF(16f))
            .color(ResourceUtil.getColor(R.color.color_EBEEF4))
            .height(DipPixelUtil.dip2pxF(0.5f))
        mAdapter = MusicAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_sheet).addItemDecoration(space)
        requireView().findViewById<RecyclerView>(R.id.rv_sheet).adapter = mAdapter
    }

    /**
     * Always clears first, so a null or empty folder cache leaves an empty list rather than stale
     * rows.
     */
    private fun formatList() {
        musicList.clear()
        val mDeviceFolderList = MusicDataManager.mFolderItems ?: return
        if (mDeviceFolderList.isNullOrEmpty()) {
            return
        }

        if (mDeviceFolderList.size > 0) {
            for (i in mDeviceFolderList) {
                musicList.add(
                    MusicSheet(
                        name = i.folder_name,
                        id = i.folder_id,
                        count = i.music_num,
                        isCheck = false,
                        musicFolder = i
                    )
                )
            }
        }


    }


    /**
     * Rebuilds the list and resets every check flag, so selections made before the refresh are
     * lost.
     */
    fun refresh() {
        formatList()
        val mAddSheetCreate = requireView().findViewById<LinearLayout>(R.id.ll_add_sheet_create)
        // Repeats the limit check because creating a folder may change the count.
        mAddSheetCreate.visibility = if (musicList.size >= Constant.MAX_FOLDER_COUNT) View.GONE else View.VISIBLE
        mAdapter?.notifyDataSetChanged()
    }
    override fun initListener(view: View?) {
        super.initListener(view)
        requireView().findViewById<TextView>(R.id.tv_complete).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_add_sheet_create).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.ll_add_sheet_create -> {
                mOnItemClickListener?.onCreateSheet()
            }
            com.watch.life.R.id.tv_complete -> {
                // Without a listener the tap does nothing; the dialog is not dismissed on confirm
                // either way.
                if (null != mOnItemClickListener) {
                    mAdapter?.getCheck()?.let { mOnItemClickListener?.confirmAdd(it) }
                }
            }
            com.watch.life.R.id.tv_cancel -> {
                dismissAllowingStateLoss()
            }

        }
    }
    override fun getLayoutResId(): Int {
        return R.layout.dialog_device_music_sheet
    }
    inner class MusicAdapter : RecyclerView.Adapter<MusicAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_device_music_sheet, null)
            return ViewHolder(v)
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = musicList[position]
            holder.tvSheetName.text = item.name
            holder.ivForward.visibility = View.GONE
            // key_5172 is a format string taking the folder's song count.
            holder.tvCount.text = String.format(LanguageUtil.getLanguageText(R.string.key_5172), item.count)
            holder.checkBox.isChecked = item.isCheck
            holder.itemView.setOnClickListener {
                // Uses the bound position captured at bind time; check state lives in musicList,
                // so recycled views pick it up again in onBindViewHolder.
                musicList[position].isCheck = !musicList[position].isCheck
                // The non-null payload lets RecyclerView do a partial rebind instead of a full
                // item animation.
                notifyItemChanged(position, "")
            }

        }


        private fun resetCheck(position: Int) {
            (0..musicList.size).forEach { index -> if (index != position) musicList[position].isCheck = false }
        }
        override fun getItemCount(): Int {
            return musicList.size
        }

        fun getMusicList1(): MutableList<MusicSheet> {
            return musicList
        }

        /**
         * Returns a new list holding the checked folders in display order; an empty result is
         * still passed to confirmAdd.
         */
        fun getCheck(): List<MusicSheet> {
            val mCheckList = mutableListOf<MusicSheet>()
            musicList.forEach { item ->
                if (item.isCheck) {
                    mCheckList.add(item)
                }
            }
            return mCheckList
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvSheetName: TextView
            val tvCount: TextView
            val ivForward: ImageView
            val checkBox: CheckBox
            init {
                tvSheetName = view.findViewById(com.watch.life.R.id.tv_sheet_name)
                tvCount = view.findViewById(R.id.tv_music_account)
                ivForward = view.findViewById(R.id.iv_forward)
                checkBox = view.findViewById(com.watch.life.R.id.check_music_all)
                // The row click listener toggles the state, so the checkbox itself ignores taps
                // and only mirrors item.check.
                checkBox.isClickable = false
            }
        }
    }
}
