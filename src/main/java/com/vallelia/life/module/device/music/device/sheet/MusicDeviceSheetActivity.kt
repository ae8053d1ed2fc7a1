package com.vallelia.life.module.device.music.device.sheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.FileSizeUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.CustomItemDecoration
import com.vallelia.life.customview.LoadingLayout
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.log.MusicLogHelper
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.module.device.music.local.MusicLocalActivity
import com.vallelia.life.util.DialogUtils

/**
 * Lets the user tick device songs that are not yet in the folder and add them to it, while showing
 * upload progress from MusicUploadManager.
 */
class MusicDeviceSheetActivity : BaseActivity<MusicDeviceSheetPresenter>(), IMusicDeviceSheetView,
        View.OnClickListener, MusicUploadManager.OnMusicTransferListener, MusicDataManager.MusicInfoObserver {

    private var mMusicAdapter: MusicAdapter? = null

    private var mFolderName: String = ""
    private var mFolderId: Int = 0

    /**
     * Not read or written anywhere in this class; the adapter's list is the one the save button
     * works from.
     */
    var mMusicModeList: MutableList<MusicMode> = ArrayList()

    companion object {
        const val EXTRA_MUSIC_SHEET_NAME = "music_sheet_name"
        const val EXTRA_MUSIC_ADD_MUSIC = "ADD_MUSICS"
        const val REQUEST_CODE = 1000
        const val TAG = "MusicDeviceSheetActivity"
    }

    override fun getLayoutResId(): Int = R.layout.activity_music_device_sheet


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Removes the MusicDataManager observer added in initData so this finished screen is not
     * reloaded after it closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        MusicDataManager.removeObserver(this)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(3)
                .setLeftTextColor(ResourceUtil.getColor(R.color.color_4F6EB9))
                .setLeftText(LanguageUtil.getLanguageText(R.string.key_507))
        mTitleBar.setRightTextColor(ResourceUtil.getColorStateList(R.color.selector_edit))
                .setRightText(LanguageUtil.getLanguageText(R.string.key_710))
        mTitleBar.setTitle(LanguageUtil.getLanguageText(R.string.key_2650))
        // Only songs the user ticked that are not already in the folder are sent. If none are
        // ticked, the button just closes the screen without calling the presenter.
        mTitleBar.setRightOnClick {
            val list = mMusicAdapter?.musicList1?.filter {
                !it.isAdd && it.check
            }
            if (list == null || list.isEmpty()) {
                finish()
            } else {
                showLoadingDialog()
                mPresenter.setMusicToFolder(list, mFolderName, mFolderId)
            }

        }
        // Stays off until setDeviceMusicList gets a non-empty list, so the right-button handler
        // never runs on a null adapter.
        mTitleBar.setRightEnable(false)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        mTitleBar.setBarBackground(R.color.color_F2F3F6)

        findViewById<TextView>(R.id.tv_sheet_cancel).setOnClickListener(this)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<LinearLayout>(R.id.ll_add_phone_music).setOnClickListener(this)
        mTitleBar.setLeftTextOnClick { finish() }
    }

    override fun initData() {
        super.initData()
        val extras = intent.extras
        // A missing extra becomes the text "null" here, because toString is called on a null
        // String.
        mFolderName = extras?.getString(EXTRA_MUSIC_SHEET_NAME).toString()
        // getInt returns 0 for a missing key, never null, so this check always passes and
        // mFolderId falls back to 0.
        if (extras?.getInt("music_sheet_id") != null) {
            mFolderId = extras.getInt("music_sheet_id")
        }
        // The listener is registered before the first load, so progress callbacks can arrive while
        // the list is still loading.
        MusicUploadManager.addMusicTransferListener(this, true)
        MusicDataManager.addObserver(this)
        findViewById<LoadingLayout>(R.id.loadLayout).showLoading()
        loadData()
    }

    private fun loadData() {
        mPresenter.getDeviceMusicList(mFolderId)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ll_add_phone_music) {
            // The second lambda opens local music import for this same folder, passing its name
            // and id so the new songs are filed there.
            DialogUtils.showStoragePermissionSetDialog(this, {
                requestPermissions(100, *PermissionUtil.getStoragePermission())
            }) {
                startActivity(Intent(this, MusicLocalActivity::class.java)
                        .putExtra("sheet_name", mFolderName)
                        .putExtra("folder_id", mFolderId))
            }

        }
        // Hides the progress bar right away instead of waiting for a transfer callback after
        // cancel.
        if (v?.id == R.id.tv_sheet_cancel) {
            findViewById<LinearLayout>(R.id.ll_update_progress).visibility = View.GONE
            MusicUploadManager.cancel()
        }
    }

    /**
     * Each call builds a new adapter, so ticks made before a reload are lost. Another item
     * decoration is also added each time, so the dividers pile up after onMusicInfoChanged
     * reloads.
     */
    override fun setDeviceMusicList(musicList: List<MusicMode>) {
        if (musicList.isNotEmpty()) {
            findViewById<LoadingLayout>(R.id.loadLayout).showContent()
            mMusicAdapter = MusicAdapter(musicList)
            val itemDecoration = CustomItemDecoration()
                    .marginLeft(DipPixelUtil.dip2pxF(16f))
                    .marginRight(DipPixelUtil.dip2pxF(16f))
                    .color(ContextCompat.getColor(this, R.color.color_EBEEF4))
                    .height(DipPixelUtil.dip2pxF(0.5f))
            findViewById<RecyclerView>(R.id.rv_device_music).addItemDecoration(itemDecoration)
            findViewById<RecyclerView>(R.id.rv_device_music).adapter = mMusicAdapter
            setTotalMusic(musicList.size)
            mTitleBar.setRightEnable(true)
        } else {
            setNoDeviceData()
        }

    }

    override fun setNoDeviceData() {
        findViewById<LoadingLayout>(R.id.loadLayout).showEmpty()
        mTitleBar.setRightEnable(false)
    }

    override fun setTotalMusic(total: Int) {
        findViewById<TextView>(R.id.tv_music_total).text = LanguageUtil.getLanguageText(R.string.key_2451) + "(" + total + ")"
    }

    override fun onAddToFolderSuccess(mOperateMusicList: List<MusicMode>) {
        dismissLoadingDialog()
        // RESULT_OK lets the caller know the folder changed so it can refresh.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setAddToFolderFail() {
        dismissLoadingDialog()
        NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_584))
    }

    /**
     * Reloads the whole list whenever cached device music changes.
     */
    override fun onMusicInfoChanged() {
        loadData()
    }

    /**
     * Every progress callback makes the progress bar visible again, even after the user has
     * cancelled, until a success or failure callback hides it.
     */
    override fun onMusicProgress(mProgress: Int, mMusicIndex: Int, mMusicCount: Int, mTotalSize: Long) {
        MusicLogHelper.saveMusicLog(TAG, "onMusicProgress, mProgress = $mProgress, mMusicCount = $mMusicCount, mMusicIndex = $mMusicIndex")
        findViewById<LinearLayout>(R.id.ll_update_progress).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress_music_sheet).progress = mProgress
        findViewById<TextView>(R.id.tv_music_size_sheet).text = String.format(LanguageUtil.getLanguageText(R.string.device_music_progress), mMusicIndex, mMusicCount)
        findViewById<TextView>(R.id.tv_music_memory_sheet).text = FileSizeUtil.byteConvert(mTotalSize)
    }

    override fun onMusicTransSuccess() {
        findViewById<LinearLayout>(R.id.ll_update_progress).visibility = View.GONE
    }

    override fun onMusicTransferFailed() {
        findViewById<LinearLayout>(R.id.ll_update_progress).visibility = View.GONE
    }

    /**
     * Checked state is kept on each MusicMode item, not in the adapter, so the activity can read
     * the ticks back through musicList1.
     */
    class MusicAdapter(val musicList: List<MusicMode>) : RecyclerView.Adapter<MusicAdapter.ViewHolder>() {
        //是否编辑中
        private var mIsEdit: Boolean = false
        private var mOnClickItemListener: MusicAdapter.OnClickItemListener? = null

        val musicList1: List<MusicMode>
            get() = musicList

        fun setOnItemClickListener(onClickItemListener: MusicAdapter.OnClickItemListener) {
            this@MusicAdapter.mOnClickItemListener = onClickItemListener
        }

        interface OnClickItemListener {
            /**
             * item 内部删除控件 点击事件
             */
            fun onItemDelete(music: MusicMode)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // With a null parent the row's layout_* params are dropped, so the row takes default
            // sizing.
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_music_device, null)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val musicMode = musicList[position]
            holder.tvName.text = musicMode.name
            holder.tvDesc.text = musicMode.singer
            holder.chMusic.visibility = View.VISIBLE
            holder.chSelect.visibility = View.GONE
            holder.ivMusicEdit.visibility = View.GONE
            // This sets the box from the item's own tick; a song already in the folder is then
            // forced to show ticked.
            holder.chMusic.isChecked = musicMode.check
            if (musicMode.isAdd) {
                holder.chMusic.background = ResourceUtil.getDrawable(R.mipmap.ic_radio_check_enable)
                holder.tvName.setTextColor(ResourceUtil.getColor(R.color.color_cfd0d3))
                holder.tvDesc.setTextColor(ResourceUtil.getColor(R.color.color_cfd0d3))
                holder.chMusic.isChecked = true
            } else {
                holder.chMusic.background = ResourceUtil.getDrawable(R.drawable.selector_check_box_normal)
                holder.tvName.setTextColor(ResourceUtil.getColor(R.color.color_131825))
                holder.tvDesc.setTextColor(ResourceUtil.getColor(R.color.color_82868F))
            }

            // Songs already in the folder can't be unticked. The position is captured when the row
            // is bound, which holds here because the list never changes inside this adapter.
            holder.itemView.setOnClickListener {
                if (!musicMode.isAdd) {
                    musicMode.check = !musicMode.check
                    notifyItemChanged(position, "")
                }
            }

            // Never reached in this screen: the edit icon is hidden above, and no listener is set
            // on the adapter.
            holder.ivMusicEdit.setOnClickListener {
                mOnClickItemListener?.let { listener ->
                    listener?.onItemDelete(musicMode)
                }
            }

        }

        override fun getItemCount(): Int = musicList.size

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val chSelect: CheckBox = view.findViewById(R.id.check_music_select)
            val tvName: TextView = view.findViewById(R.id.tv_music_name)
            val tvDesc: TextView = view.findViewById(R.id.tv_music_desc)
            val chMusic: CheckBox = view.findViewById(R.id.check_music)
            val ivMusicEdit: ImageView = view.findViewById(R.id.iv_music_edit)
            val space: Space = view.findViewById(R.id.space)
        }
    }
}
