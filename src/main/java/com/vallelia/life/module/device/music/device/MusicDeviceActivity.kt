package com.vallelia.life.module.device.music.device

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.LoadingLayout
import com.vallelia.life.customview.OnItemClickListener
import com.vallelia.life.data.Constant
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.dialog.CommBottomEditDialog
import com.vallelia.life.dialog.CommonDialog
import com.vallelia.life.dialog.DeviceMusicEditFragment
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.module.device.music.MusicSheet
import com.vallelia.life.module.device.music.dialog.DeviceMusicSheetFragment
import com.vallelia.life.module.device.music.local.MusicLocalActivity
import com.vallelia.life.util.DialogUtils
import com.vallelia.life.util.ListUtils

class MusicDeviceActivity : BaseActivity<MusicDevicePresenter>(), View.OnClickListener,
    IMusicDeviceView, OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val TAG = "MusicDeviceActivity"
        const val EXTRA_MUSIC_SHEET_ID = "music_sheet_id"
        const val EXTRA_MUSIC_SHEET_NAME = "music_sheet_name"
        const val EXTRA_FOLDER_LIST = "music_folder_list"
        const val EXTRA_IS_FROM_SHEET = "is_from_sheet"
        const val EXTRA_MUSIC_LIST = "music_list"

        const val REQUEST_CODE = 1000
    }

    private var mMusicAdapter: MusicAdapter? = null
    var mMusicModeList: List<MusicMode> = ArrayList()

    var mFolderList: List<MusicOperate.MusicFolder> = ArrayList()

    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(4)
            .setTitle(LanguageUtil.getLanguageText(R.string.key_2650))
            .setRightTextColor(ResourceUtil.getColorStateList(R.color.selector_edit))
            .switchLeftImgAndTextVisibility(true)
        mTitleBar.setRightText(LanguageUtil.getLanguageText(R.string.key_1201))
        mTitleBar.setLeftText(getLanguageText(R.string.key_507))
        mTitleBar.setLeftTextColor(ResourceUtil.getColor(R.color.color_4F6EB9))
        mTitleBar.setRightOnClick {
            changeEditStatus()
        }
        mTitleBar.setLeftTextOnClick {
            changeEditStatus()
        }
        mTitleBar.setLeftOnClick {
            finish()
        }
        val llAddPhoneMusic = findViewById<LinearLayout>(R.id.ll_add_phone_music)
        llAddPhoneMusic.setOnClickListener(this)
        val tvMusicToSheet = findViewById<TextView>(R.id.tv_add_music_to_sheet)
        tvMusicToSheet.setOnClickListener(this)
        val tvDeleteMusic = findViewById<TextView>(R.id.tv_delete_music)
        tvDeleteMusic.setOnClickListener(this)
        val ckMusicAll = findViewById<CheckBox>(R.id.check_music_all)
        ckMusicAll.setOnCheckedChangeListener(this)
        // The edit button stays disabled until a non-empty device list arrives.
        mTitleBar.setRightEnable(false)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        mTitleBar.setBarBackground(R.color.color_F2F3F6)
        // The adapter shares this activity's musicList instance, so setDeviceMusicList refills it
        // in place instead of replacing it.
        mMusicAdapter = MusicAdapter(musicList)
        val rvMusic = findViewById<RecyclerView>(R.id.rv_device_music)
        rvMusic.adapter = mMusicAdapter
        mMusicAdapter?.setOnItemClickListener(object : MusicAdapter.OnClickItemListener {
            override fun onItemClick(musicMode: MusicMode, position: Int) {
                shoeDeleteDialogFragment(musicMode)
            }
        })
        mMusicAdapter?.onCheckClickListener = this
    }

    override fun initData() {
        super.initData()
        mPresenter?.getDeviceMusicList()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initEvent() {
        super.initEvent()
        val rvEdit = findViewById<RelativeLayout>(R.id.rv_edit)
        // Consumes every touch on the edit bar so taps pass neither to the list under it nor to
        // parent handlers.
        rvEdit.setOnTouchListener { _, _ -> true }
    }

    private var mEdit = true

    /**
     * mEdit is inverted relative to the screen: true means the edit bar is hidden and the
     * add-music row is shown, so the next tap enters editing; false means editing is on.
     */
    private fun changeEditStatus() {
        // This branch leaves editing. The adapter gets the old value (false), so it redraws
        // without clearing checks; the select-all box is then unchecked, which through
        // onCheckedChanged clears every check anyway.
        if (!mEdit) {
            findViewById<RelativeLayout>(R.id.rv_edit).visibility = View.GONE
            mTitleBar.setRightText(LanguageUtil.getLanguageText(R.string.key_1201))
            mMusicAdapter?.setEditStatus(mEdit)
            findViewById<LinearLayout>(R.id.ll_add_phone_music).visibility = View.VISIBLE
            mEdit = true
            findViewById<CheckBox>(R.id.check_music_all).isChecked = false
        } else {
            findViewById<RelativeLayout>(R.id.rv_edit).visibility = View.VISIBLE
            mTitleBar.setRightText(LanguageUtil.getLanguageText(R.string.key_710))
            mMusicAdapter?.setEditStatus(mEdit)
            findViewById<LinearLayout>(R.id.ll_add_phone_music).visibility = View.GONE
            mEdit = false
        }
        // After the flip, mEdit true shows the left text and hides the back image; false shows the
        // back image, matching the left-text click that leaves editing.
        mTitleBar.switchLeftImgAndTextVisibility(mEdit)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.ll_add_phone_music -> {
                // The first lambda requests storage permission with request code 100; the second
                // opens the local picker, whose result comes back under REQUEST_CODE.
                DialogUtils.showStoragePermissionSetDialog(this, {
                    requestPermissions(
                        100,
                        *PermissionUtil.getStoragePermission()
                    )
                }, {
                    val intent = Intent(this, MusicLocalActivity::class.java)
                    startActivityForResult(intent, REQUEST_CODE)
                })
            }
            com.watch.life.R.id.tv_add_music_to_sheet -> {
                showAddMusicToSheet(mMusicAdapter?.getSelectMusicList())
            }

            com.watch.life.R.id.tv_delete_music -> {
                val list = mMusicAdapter?.getSelectMusicList()
                // Nothing is selected, so the delete button only logs.
                if (ListUtils.isNullOrEmpty(list)) {
                    CommonLogUtil.d("没有选中歌曲")
                } else {
                    val dialog = CommBottomConfirmDialog.newInstance(
                        LanguageUtil.getLanguageText(R.string.key_2454),
                        String.format(
                            LanguageUtil.getLanguageText(R.string.key_2659),
                            list!!.size
                        ),
                        LanguageUtil.getLanguageText(R.string.public_tip_confirm),
                        LanguageUtil.getLanguageText(R.string.key_507),
                        true
                    )
                    dialog.show(supportFragmentManager)
                    dialog.setCancelListener {
                        CommonLogUtil.d(TAG, "onClick: ")
                    }
                    dialog.setOnConfirmListener {
                        // Confirming leads to a second confirmation dialog before
                        // deletePresenter.deleteMusics runs.
                        showDeleteConfirmDialog(list)
                    }
                }
            }
        }
    }

    private fun showAddMusicToSheet(list: List<MusicMode>?) {
        // Null or empty selections open no sheet picker.
        if (list == null || list.isEmpty()) {
            return
        }
        // The reference is kept so the folder create and add callbacks can refresh or dismiss this
        // picker later.
        deviceMusicSheetFragment = DeviceMusicSheetFragment.newInstance()
        deviceMusicSheetFragment?.show(supportFragmentManager)
        deviceMusicSheetFragment?.setOnItemClickListener(object :
            DeviceMusicSheetFragment.OnItemClickListener {
            override fun confirmAdd(music: List<MusicSheet>) {
                deviceMusicSheetFragment?.dismissAllowingStateLoss()
                // Confirming with no sheet chosen just closes the picker.
                if (ListUtils.isNullOrEmpty(music)) {
                    return
                }
                showLoadingDialog(true)
                // list was already checked to be non-null above; the let only satisfies the
                // nullable type.
                list?.let { mPresenter?.attachMusicAndFolder(music, it) }

            }

            override fun onCreateSheet() {
                val dialog = CommBottomEditDialog.newInstance(
                    LanguageUtil.getLanguageText(R.string.key_2437),
                    LanguageUtil.getLanguageText(R.string.key_2440),
                    LanguageUtil.getLanguageText(R.string.key_507),
                    LanguageUtil.getLanguageText(R.string.key_710)
                )
                dialog.show(supportFragmentManager)
                // The name limit is counted in bytes, not characters.
                dialog.setMaxBytesLength(Constant.MAX_MUSIC_FOLDER_NAME_LENGTH)
                dialog.setOnCreateListener(OnCreateSheetListener(this@MusicDeviceActivity))
            }
        })
    }

    /**
     * Opens an action sheet for a single song. Move and delete reuse the batch flows with a
     * one-item list.
     */
    private fun shoeDeleteDialogFragment(musicMode: MusicMode) {
        val musicFragment = DeviceMusicEditFragment.newInstance(musicMode.name)
        musicFragment.setOnItemClickListener(object : DeviceMusicEditFragment.OnItemClickListener {
            override fun onMove(music: String) {
                showAddMusicToSheet(mutableListOf(musicMode))
            }

            override fun onDelete(music: String) {
                showDeleteConfirmDialog(mutableListOf(musicMode))
            }
        })
        musicFragment.show(supportFragmentManager)
        musicFragment.setFirstText(
            getLanguageText(R.string.key_2471),
            ResourceUtil.getDrawable(R.mipmap.btn_add_music)
        )
    }

    private fun showDeleteConfirmDialog(musicList: List<MusicMode>) {
        DialogUtils.showDeleteConfirmDialog(
            supportFragmentManager,
            object : CommonDialog.SampleDialogEventListener() {
                override fun onConfirmClick(dialog: CommonDialog?) {
                    super.onConfirmClick(dialog)
                    // The loading dialog is closed by deleteSuccess or setFail.
                    showLoadingDialog(true)
                    mPresenter?.deleteMusics(musicList)
                }
            },
            getLanguageText(
                R.string.key_2457
            )
        )
    }

    private var deviceMusicSheetFragment: DeviceMusicSheetFragment? = null

    private val musicList: MutableList<MusicMode> = mutableListOf()

    /**
     * The list is copied into the shared list before notifying, so the adapter never sees a
     * half-updated list. An empty result shows the empty state and disables the edit button.
     */
    override fun setDeviceMusicList(musicList: List<MusicMode>) {
        this.musicList.clear()
        this.musicList.addAll(musicList)
        if (ListUtils.isNotEmpty(this.musicList)) {
            val loadLayout = findViewById<LoadingLayout>(R.id.loadLayout)
            loadLayout.showContent()
            mMusicAdapter?.notifyDataSetChanged()
            mTitleBar.setRightEnable(true)
        } else {
            setNoDeviceData()
        }
        // Uses the incoming list's size; it matches this.musicList after the copy.
        setTotalMusic(musicList.size)
    }

    override fun setNoDeviceData() {
        val loadLayout = findViewById<LoadingLayout>(R.id.loadLayout)
        loadLayout.showEmpty()
        mMusicAdapter?.notifyDataSetChanged()
        mTitleBar.setRightEnable(false)
    }

    override fun setTotalMusic(total: Int) {
        findViewById<TextView>(R.id.tv_music_total).text =
            LanguageUtil.getLanguageText(R.string.key_2451) + "(" + total + ")"
    }

    override fun setFail() {
        dismissLoadingDialog()
        showToast(LanguageUtil.getLanguageText(R.string.key_584))
    }

    override fun deleteSuccess() {
        dismissLoadingDialog()
        // Success while editing (mEdit false) toggles back out of edit mode; if editing is already
        // off, the screen is left as it is.
        if(!mEdit){
            changeEditStatus()
        }
    }

    override fun onCreateNewFolderSuccess() {
        dismissLoadingDialog()
        deviceMusicSheetFragment?.refresh()
    }

    override fun onCreateNewFolderFailed() {
        showCmdResultToast(false)
    }

    override fun onAddToFolderSuccess() {
        dismissLoadingDialog()
        // Same exit from editing as after a delete, then the sheet picker is closed.
        if(!mEdit){
            changeEditStatus()
        }
        deviceMusicSheetFragment?.dismissAllowingStateLoss()
    }

    override fun onAddToFolderFailed() {
        dismissLoadingDialog()
        showToast(LanguageUtil.getLanguageText(R.string.key_584))
    }

    class MusicAdapter(val musicList: MutableList<MusicMode>) :
        RecyclerView.Adapter<MusicAdapter.ViewHolder>() {

        private var mIsEdit = false
        private var mCheckAll = false
        private var mOnClickItemListener: OnClickItemListener? = null

        var onCheckClickListener: OnItemClickListener? = null

        fun setOnItemClickListener(onClickItemListener: OnClickItemListener) {
            mOnClickItemListener = onClickItemListener
        }

        interface OnClickItemListener {
            fun onItemClick(music: MusicMode, position: Int)
        }

        /**
         * Out-of-range positions are ignored rather than throwing.
         */
        fun deleteItem(position: Int) {
            if (musicList.size > position) {
                musicList.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val chSelect: CheckBox = view.findViewById(R.id.check_music_select)
            val tvName: TextView = view.findViewById(com.watch.life.R.id.tv_music_name)
            val tvDesc: TextView = view.findViewById(R.id.tv_music_desc)
            val chMusic: CheckBox = view.findViewById(R.id.check_music)
            val ivMusicEdit: ImageView = view.findViewById(R.id.iv_music_edit)
            val space: Space = view.findViewById(com.watch.life.R.id.space)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflating with a null parent drops the root's layout params, so the row uses
            // RecyclerView's default item params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_music_device, null)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val musicMode = musicList[position]
            holder.tvName.text = musicMode.name
            holder.tvDesc.text = musicMode.singer
            //true 编辑
            holder.chMusic.visibility = View.GONE
            holder.chSelect.visibility = View.VISIBLE
            if (mIsEdit) {
                holder.ivMusicEdit.visibility = View.GONE
                holder.chSelect.visibility = View.VISIBLE
            } else {
                holder.ivMusicEdit.visibility = View.VISIBLE
                holder.chSelect.visibility = View.GONE
            }
            // Set on every bind because holders are recycled; a stale check state would otherwise
            // carry over to another row.
            holder.chSelect.isChecked = musicMode.check
            // A row tap flips the check even outside edit mode, when the checkbox is hidden, so
            // hidden selections can exist; leaving edit mode clears them through setCheckAll.
            holder.itemView.setOnClickListener {
                Log.d(TAG, "onBindViewHolder: $position")
                musicMode.check = !musicMode.check
                // The non-null payload asks for a partial rebind of just this row.
                notifyItemChanged(position, "")
                onCheckClickListener?.onItemClick(position)
            }
            // The captured position can go stale if rows are removed with notifyItemRemoved
            // without a full rebind.
            holder.ivMusicEdit.tag = position
            holder.ivMusicEdit.setOnClickListener {
                mOnClickItemListener?.onItemClick(musicMode, position)
            }
        }

        @JvmName("getMusicList1")
        fun getMusicList(): List<MusicMode> {
            return musicList
        }


        fun getSelectMusicList(): MutableList<MusicMode> {
            return musicList.filter {
                it.check
            }.toMutableList()
        }

        override fun getItemCount(): Int {
            return musicList.size
        }

        /**
         * Entering edit mode clears every check and redraws through setCheckAll; leaving only
         * redraws and keeps the current checks.
         */
        fun setEditStatus(isEdit: Boolean) {
            mIsEdit = isEdit
            if (mIsEdit) {
                setCheckAll(false)
            } else {
                notifyDataSetChanged()
            }
        }

        fun setCheckAll(isCheck: Boolean) {
            mCheckAll = isCheck
            musicList.forEach {
                it.check = mCheckAll
            }
            notifyDataSetChanged()
        }

        fun getSelectMusics(): MutableList<MusicMode> {
            return musicList.filter {
                it.check
            }.toMutableList()
        }

        fun isSelectAll(): Boolean {
            // An empty list counts as all selected, since 0 == 0.
            return getSelectMusics().size == musicList.size
        }

    }

    /**
     * Called by the adapter after a row toggles its own check. The listener is removed while the
     * select-all box is synced, otherwise setting isChecked would call setCheckAll and overwrite
     * every row's check with the box state.
     */
    override fun onItemClick(position: Int) {
        findViewById<CheckBox>(R.id.check_music_all).setOnCheckedChangeListener(null)
        findViewById<CheckBox>(R.id.check_music_all).isChecked =
            mMusicAdapter?.isSelectAll() ?: false
        findViewById<CheckBox>(R.id.check_music_all).setOnCheckedChangeListener(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_music_device
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the local music picker closes this screen, whatever the result code.
        if (requestCode == REQUEST_CODE) {
            finish()
        }
    }

    /**
     * Also fires when changeEditStatus unchecks the box, clearing all row checks on leaving edit
     * mode.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mMusicAdapter?.setCheckAll(isChecked)
    }

    /**
     * Creates the playlist named in the edit dialog: an empty name is dropped, and a name that a
     * playlist on the watch already has is refused before anything is sent.
     */
    class OnCreateSheetListener(private val activity: MusicDeviceActivity) : CommBottomEditDialog.OnCreateListener {
        override fun onCreate(sheetName: String) {
            if (TextUtils.isEmpty(sheetName)) {
                return
            }
            if (MusicDataManager.checkMusicFolderNameDuplicate(sheetName)) {
                activity.showToast(activity.getLanguageText(R.string.key_2855))
                return
            }
            activity.showLoadingDialog(true)
            activity.mPresenter?.addMusicFolder(sheetName)
        }
    }
}
