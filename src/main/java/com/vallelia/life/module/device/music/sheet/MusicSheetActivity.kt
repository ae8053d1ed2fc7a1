package com.vallelia.life.module.device.music.sheet

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.common.dialog.CommProCenterConfirmDialog
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.customview.LoadingLayout
import com.vallelia.life.customview.OnItemClickListener
import com.vallelia.life.data.Constant
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.dialog.CommBottomEditDialog
import com.vallelia.life.dialog.CommonDialog
import com.vallelia.life.dialog.DeviceMusicEditFragment
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.module.device.music.device.sheet.MusicDeviceSheetActivity
import com.vallelia.life.util.DialogUtils

class MusicSheetActivity : BaseActivity<MusicSheetPresenter>(), View.OnClickListener, IMusicSheetView,
    MusicDataManager.MusicInfoObserver, OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    companion object {
        const val TAG = "MusicSheetActivity"
        const val EXTRA_FOLDER_ID = "folder_id"
        const val EXTRA_SHEET_NAME = "sheet_name"
        const val EXTRA_MUSIC_FILE_LIST = "music_file_list"
    }

    /** 正常状态 **/
    private val STATE_NORMAL = 0

    /** 编辑状态 */
    private val STATE_EDIT = 1

    @JvmField
    var mFolderName: String = ""

    @JvmField
    var mFolderId = 0

    private var mState = STATE_NORMAL
    private val mMusicModelList: MutableList<MusicMode> = ArrayList()
    private var mMorePop: PopupWindow? = null
    private var mAdapter: MusicAdapter? = null

    override fun getLayoutResId() = R.layout.activity_music_sheet

    override fun needToastBleUnConnect() = true

    override fun initViews() {
        super.initViews()
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        mTitleBar.setBarBackground(R.color.color_F2F3F6)

        mAdapter = MusicAdapter(mMusicModelList, this)
        findViewById<RecyclerView>(R.id.recycler_device_music).adapter = mAdapter
        mAdapter?.onCheckClickListener = this
    }

    override fun initData() {
        super.initData()
        intent.extras?.run {
            // A missing sheet name becomes the text "null" here, because toString is applied to a
            // nullable value.
            mFolderName = getString(EXTRA_SHEET_NAME).toString()
            // A missing folder id reads as 0.
            mFolderId = getInt(EXTRA_FOLDER_ID)
        }
        // The observer is removed in onDestroy; both must stay paired so a finished screen is not
        // refreshed.
        MusicDataManager.addObserver(this)
        loadData()
    }

    /**
     * Data changes arrive through the observer registered in initData, and each one rebuilds the
     * list from the cache for the current folder id.
     */
    override fun onMusicInfoChanged() {
        CommonLogUtil.printAndSave("onMusicInfoChanged")
        dismissLoadingDialog()
        loadData()
    }

    private fun loadData() {
        CommonLogUtil.printAndSave("loadData")
        val list = MusicDataManager.getFileList(mFolderId)
        findViewById<RegularTextView>(R.id.tv_sheet_name).text = mFolderName
        val modeList: MutableList<MusicMode> = ArrayList()
        modeList.addAll(mPresenter.formatMusicList(list))
        setMusicList(modeList)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_add_phone_music -> {//从手机添加音乐
                val bundle = Bundle()
                bundle.putString("music_sheet_name", findViewById<RegularTextView>(R.id.tv_sheet_name).text.toString())
                bundle.putInt("music_sheet_id", mFolderId)
                val intent = Intent(this, MusicDeviceSheetActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 1000)
            }
            R.id.tv_music_sheet_edit -> {//编辑
                changeEditStatus()
            }
            R.id.iv_music_edit ->{
                val tag = v.getTag()
                // The tag is the bound adapter position set in onBindViewHolder; a view without an
                // Int tag would throw here.
                val position = tag as Int
                val model = mMusicModelList[position]
                if (model != null) {
                    shoeDeleteDialogFragment(model)
                }
            }
            R.id.tv_delete_music -> {//删除音乐
                val selectMusics = mAdapter?.getSelectMusics()
                // Nothing happens when no row is selected, so no confirm dialog opens for an empty
                // delete.
                if (null == selectMusics || selectMusics.isEmpty()) return
                showDeleteConfirmDialog(selectMusics)
            }
            R.id.tv_move_music -> {//从当前歌单移除
                val selectMusics = mAdapter?.getSelectMusics()
                // An empty selection is ignored before the loading dialog is shown, so the dialog
                // is never left open without a request.
                if (null == selectMusics || selectMusics.isEmpty()) return
                showLoadingDialog(false)
                val folder = MusicOperate.MusicFolder().apply {
                    folder_id = mFolderId
                    folder_name = mFolderName
                }
                mPresenter.removeMusicFromFolder(folder, selectMusics)
            }
        }
    }

    /**
     * 切换为编辑模式或变成普通模式
     */
    private fun changeEditStatus() {
        // Entering edit mode hides the add row and shows the action bar; leaving it restores them
        // and unchecks select-all.
        if (mState == STATE_NORMAL) {//变成编辑模式
            findViewById<TextView>(R.id.tv_music_sheet_edit).setText(LanguageUtil.getLanguageText(R.string.key_710))
            findViewById<RelativeLayout>(R.id.rv_move).setVisibility(View.VISIBLE)
            mState = STATE_EDIT
            mAdapter?.setState(mState)
            findViewById<LinearLayout>(R.id.ll_add_phone_music).setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.tv_music_sheet_edit).setText(LanguageUtil.getLanguageText(R.string.key_1201))
            findViewById<RelativeLayout>(R.id.rv_move).visibility = View.GONE
            mState = STATE_NORMAL
            mAdapter?.setState(mState)
            findViewById<LinearLayout>(R.id.ll_add_phone_music).visibility = View.VISIBLE
            // Unchecking select-all here fires onCheckedChanged, which clears every row's check
            // flag again.
            findViewById<CheckBox>(R.id.check_music_all).isChecked = false
        }
    }

    private fun shoeDeleteDialogFragment(musicMode: MusicMode) {
        val fragment = DeviceMusicEditFragment.newInstance(musicMode.name)
        fragment.setOnItemClickListener(object : DeviceMusicEditFragment.OnItemClickListener {
            override fun onDelete(music: String) {
                showDeleteConfirmDialog(listOf(musicMode))
            }

            override fun onMove(music: String) {
                showLoadingDialog(false)
                val folder = MusicOperate.MusicFolder().apply {
                    folder_id = mFolderId
                    folder_name = mFolderName
                }
                mPresenter.removeMusicFromFolder(folder, listOf(musicMode))
            }
        })
        fragment.show(supportFragmentManager)
    }

    override fun initEvent() {
        super.initEvent()
        mTitleBar.initLayout(1).setRightImg(R.mipmap.device_more)
        mTitleBar.setRightOnClick { view->
            if (mMorePop == null) {
                mMorePop = getMorePopWindow()
            }
            mMorePop?.showAsDropDown(findViewById<LinearLayout>(R.id.layout_right), 0, 0, 5)
        }


        findViewById<LinearLayout>(R.id.ll_add_phone_music).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_music_sheet_edit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete_music).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_move_music).setOnClickListener(this)

        findViewById<CheckBox>(R.id.check_music_all).setOnCheckedChangeListener(this)
        // Consuming every touch on the edit bar stops taps from falling through to the list rows
        // beneath it.
        findViewById<RelativeLayout>(R.id.rv_move).setOnTouchListener { v, event -> true }

    }

    private fun getMorePopWindow(): PopupWindow {
        val popWin = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val contentView = layoutInflater.inflate(R.layout.item_music_more_pop_layout, null)
        val tvRename = contentView.findViewById<TextView>(R.id.tv_music_rename)
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_delete)


        tvRename.setOnClickListener { view->
            val captionText = LanguageUtil.getLanguageText(R.string.key_2460)
            val hintText = LanguageUtil.getLanguageText(R.string.key_2440)
            val confirmText = LanguageUtil.getLanguageText(R.string.key_507)
            val cancelText = LanguageUtil.getLanguageText(R.string.key_710)
            val dialog = CommBottomEditDialog.newInstance(captionText,hintText,confirmText,cancelText)
            dialog.show(supportFragmentManager)
            // The name length limit is counted in bytes, so multibyte characters use up the limit
            // faster than their character count suggests.
            dialog.setMaxBytesLength(Constant.MAX_MUSIC_FOLDER_NAME_LENGTH)
            dialog.setOnCreateListener(object : CommBottomEditDialog.OnCreateListener {
                override fun onCreate(name: String) {
                    var name = name
                    showLoadingDialog(false)
                    popWin.dismiss()
                    // The typed name passes through formatName before it is sent, and the rename
                    // is applied to this screen only after modifyFolderSuccess.
                    name = formatName(name)
                    mPresenter.updateMusicFolder(name, mFolderId)
                }

                fun onMatchFail(failMsg: String?) {
                    showToast(String.format(getString(R.string.key_578), failMsg))
                }

                fun onValidFail() {
                    showToast(getString(R.string.key_580))
                }
            })

        }

        tvDelete.setOnClickListener { view->
            showDeleteDialog(popWin)
        }
        popWin.contentView = contentView
        // A background drawable is set so that the outside-touch setting can dismiss the popup.
        popWin.setBackgroundDrawable(BitmapDrawable())
        popWin.isOutsideTouchable = true
        popWin.isFocusable = true
        popWin.animationStyle = R.style.pop_more
        return popWin
    }

    /**
     * The playlist name as it is sent: without the spaces around it.
     */
    private fun formatName(name: String): String = name.trim()

    private fun showDeleteDialog(popWin: PopupWindow) {
        val  captionText = LanguageUtil.getLanguageText(R.string.key_2454)
        val  contentText = LanguageUtil.getLanguageText(R.string.key_2457)
        val  confirmText = LanguageUtil.getLanguageText(R.string.public_tip_confirm)
        val  cancelText = LanguageUtil.getLanguageText(R.string.key_507)
        val dialog = CommProCenterConfirmDialog.newInstance(captionText,contentText,confirmText,cancelText,true)
        dialog.show(supportFragmentManager)
        // The dialog cannot be dismissed by back or outside touch; only confirm or cancel closes
        // it.
        dialog.isCancelable = false
        dialog.setOnConfirmListener { view ->
            dismissLoadingDialog()
            popWin.dismiss()
            // Deleting the folder shows a loading dialog that closes only when the screen finishes
            // on success, or in setFail.
            showLoadingDialog()
            mPresenter.deleteMusicFolder(mFolderName, mFolderId)
        }
        dialog.setCancelListener {  view ->
            dismissLoadingDialog()
            popWin.dismiss()
        }
    }

    fun showDeleteConfirmDialog(musicList:List<MusicMode>) {
        val fm = supportFragmentManager
        val dialogEventListener: CommonDialog.OnDialogEventListener = object : CommonDialog.SampleDialogEventListener() {
            override fun onConfirmClick(dialog: CommonDialog) {
                super.onConfirmClick(dialog)
                showLoadingDialog(false)
                mPresenter.deleteMultiMusic(musicList)
            }
        }
        val content = getLanguageText(R.string.key_2457)
        DialogUtils.showDeleteConfirmDialog(fm, dialogEventListener,content)
    }

    /**
     * 设置列表数据
     */
    override fun setMusicList(musicList: List<MusicMode>) {
        // The adapter holds this same list instance, so it is cleared and refilled in place
        // instead of being replaced.
        mMusicModelList.clear()
        mMusicModelList.addAll(musicList)
        mAdapter?.notifyDataSetChanged()
        updateContent()
    }

    private fun updateContent() {
        val isEmpty = mMusicModelList.isEmpty()
        findViewById<TextView>(R.id.tv_music_sheet_edit).isEnabled = !isEmpty
        if (isEmpty) {
            val loadLayout = findViewById<LoadingLayout>(R.id.loadLayout)
            loadLayout.showEmpty()
        } else {
            findViewById<LoadingLayout>(R.id.loadLayout).showContent()
        }
    }

    override fun setFail() {
        dismissLoadingDialog()
        showToast(LanguageUtil.getLanguageText(R.string.key_584))
    }

    override fun deleteFolderSuccess() {
        // RESULT_OK tells the caller the folder was deleted before this screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDeleteMusicFromFolderSuccess() {
        dismissLoadingDialog()
        // After a successful remove, edit mode is left so the selection is cleared; the list
        // itself is refreshed through onMusicInfoChanged.
        if (mState == STATE_EDIT) {
            changeEditStatus()
        }
    }

    override fun onDeleteMusicSuccess() {
        dismissLoadingDialog()
        if (mState == STATE_EDIT) {
            changeEditStatus()
        }
    }

    override fun modifyFolderSuccess(folderName: String) {
        dismissLoadingDialog()
        mFolderName = folderName
        findViewById<RegularTextView>(R.id.tv_sheet_name).text = mFolderName
    }

    override fun setMusicCount(count: Int) {
        // For example, with count 3 the label reads as the localized text followed by "(3)".
        findViewById<TextView>(R.id.tv_music_sheet_count).setText(LanguageUtil.getLanguageText(R.string.key_2441) + "(" + count + ")")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicDataManager.removeObserver(this)
    }

    override fun onItemClick(position: Int) {
        // Row taps only resync the select-all box while connected; the row's own check flag has
        // already been toggled by the adapter before this call.
        if (!mPresenter.isConnectState()) {
            return
        }
        // The listener is detached while the select-all box is synced to the row state, otherwise
        // setting isChecked would fire onCheckedChanged and rewrite every row's check flag.
        findViewById<CheckBox>(R.id.check_music_all).setOnCheckedChangeListener(null)
        findViewById<CheckBox>(R.id.check_music_all).isChecked = mAdapter?.isSelectAll()?:false
        findViewById<CheckBox>(R.id.check_music_all).setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mAdapter?.setAllState(isChecked)
    }

    override fun handleMessage(message: BaseMessage<*>) {
        super.handleMessage(message)
        // Message type 922 closes this screen.
        if (922 == message.type) {
            finish()
        }
    }


    class MusicAdapter constructor(
        val musicList: List<MusicMode>,
        val onClickListener: View.OnClickListener
    ) :
        RecyclerView.Adapter<MusicAdapter.ViewHolder>() {
        var onCheckClickListener: OnItemClickListener? = null
        private var mState = 0


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device_music_device, null)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val mode = musicList[position]
            holder.tvName.text = mode.name
            holder.tvDesc.text = mode.singer
            holder.tvIndex.text = position.toString()
            // The trailing space is shown only under the last row, so an empty list shows none and
            // a one-row list shows it under row 0.
            holder.space.visibility = if (position == musicList.size-1)View.VISIBLE else View.GONE
            //状态
            if (mState == 0) {
                holder.chMusic.visibility = View.GONE
                holder.tvIndex.visibility = View.GONE
                holder.ivMusicEdit.visibility = View.VISIBLE
            } else {
                holder.chMusic.visibility = View.VISIBLE
                holder.tvIndex.visibility = View.GONE
                holder.ivMusicEdit.visibility = View.GONE
            }

            holder.chMusic.isChecked = mode.check
            holder.itemView.setOnClickListener {
                if (mState == 0) return@setOnClickListener
                mode.check = !mode.check
                // The whole list is refreshed rather than one row, because the select-all state
                // and other bound rows may depend on this toggle.
                notifyDataSetChanged()
                onCheckClickListener?.onItemClick(position)
            }

            holder.ivMusicEdit.tag = position
            holder.ivMusicEdit.setOnClickListener(onClickListener)
        }

        override fun getItemCount(): Int {
            return musicList.size
        }

        /**
         * Edit mode only needs a redraw, while normal mode also clears the selection.
         */
        fun setState(state: Int) {
            mState = state
            // Returning to normal mode clears every check flag, so a later edit session starts
            // with nothing selected.
            if (state == 0) {//普通模式，全不选
                setAllState(false)
            } else {
                notifyDataSetChanged()
            }
        }

        /**
         * 设置当期那为全选或全不选
         */
        fun setAllState(isCheck: Boolean) {
            for (mode in musicList) {
                mode.check = isCheck
            }
            notifyDataSetChanged()
        }

        /**
         * 获取全选状态
         */
        fun isSelectAll(): Boolean {
            // An empty list counts as all selected, since zero selected equals zero rows; the
            // select-all box can turn checked when the list is empty.
            return getSelectMusics().size == musicList.size
        }

        /**
         * 获取选中的音乐
         */
        fun getSelectMusics(): List<MusicMode> {
            val list: MutableList<MusicMode> = ArrayList()
            for (mode in musicList) {
                if (mode.check) {
                    list.add(mode)
                }
            }
            // A new list is returned, so later clears of the source list do not change what a
            // pending delete or remove receives.
            return list.toMutableList()
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvName: TextView
            val tvDesc: TextView
            val chMusic: CheckBox
            val tvIndex: TextView
            val ivMusicEdit: ImageView
            val space: Space

            init {
                tvName = view.findViewById(R.id.tv_music_name)
                tvDesc = view.findViewById(R.id.tv_music_desc)
                chMusic = view.findViewById(R.id.check_music)
                tvIndex = view.findViewById(R.id.tv_index)
                ivMusicEdit = view.findViewById(R.id.iv_music_edit)
                space = view.findViewById(R.id.space)
            }
        }
    }
}
