package com.vallelia.life.module.device.music.local

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.CustomItemDecoration
import com.vallelia.life.customview.LoadingLayout
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.module.device.music.device.MusicDeviceActivity
import com.vallelia.life.module.device.music.search.MusicSearchActivity
import com.vallelia.life.util.DialogUtils
import com.vallelia.life.util.ListUtils

class MusicLocalActivity : BaseActivity<MusicLocalPresenter>(), IMusicLocalView, View.OnClickListener {

    companion object {
        const val TAG = "MusicLocalActivity"
        const val REQUEST_CODE = 1000
    }

    private var mMusicAdapter: MusicAdapter? = null;
    private var mFolderName = "";
    private var mFolderId = -1;
    private val mutableList = mutableListOf<MusicMode>()
    override fun getLayoutResId(): Int {
        return R.layout.activity_music_local;
    }

    override fun initViews() {
        super.initViews()
        mTitleBar
            .initLayout(3)
            .setTitle(LanguageUtil.getLanguageText(R.string.key_2447))
            .setRightTextColor(ResourceUtil.getColorStateList(R.color.selector_edit));

        mTitleBar.run {
            setLeftTextColor(getColor(R.color.color_4F6EB9))
            setLeftText(LanguageUtil.getLanguageText(R.string.key_507))
            setRightText(LanguageUtil.getLanguageText(R.string.key_710))
            setRightOnClick {
                // Only rows the user has ticked are sent; with none ticked, no dialog is shown and
                // nothing happens.
                mMusicAdapter?.getMusicCheckList()?.filter {
                    it.check
                }?.toMutableList()?.let {
                    if (it.isNotEmpty()) {
                        showConfirmDialog(it)
                    }
                }

            }
            setLeftTextOnClick {
                finish()
            }
        }
        // Stays disabled until setMusicList reports a non-empty list.
        mTitleBar.setRightEnable(false)

        findViewById<TextView>(R.id.et_search_key).setOnClickListener(this)

        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        mTitleBar.setBarBackground(R.color.color_F2F3F6)

        mMusicAdapter = MusicAdapter(mutableList)

        val line = CustomItemDecoration()
            .marginLeft(DipPixelUtil.dip2pxF(16f))
            .marginRight(DipPixelUtil.dip2pxF(16f))
            .color(ResourceUtil.getColor(R.color.color_EBEEF4))
            .height(DipPixelUtil.dip2pxF(0.5f))
        findViewById<RecyclerView>(R.id.recycler_music).addItemDecoration(line)
        findViewById<RecyclerView>(R.id.recycler_music).adapter = mMusicAdapter
    }

    override fun initData() {
        super.initData()
        mTitleBar.setTitle(LanguageUtil.getLanguageText(R.string.key_2447))
        intent.extras?.let {
            // A missing "sheet_name" becomes the string "null", because toString is applied to the
            // nullable result.
            mFolderName = it.getString("sheet_name").toString()
            // A missing "folder_id" reads as 0, not the -1 default above.
            mFolderId = it.getInt("folder_id")
        }

        // The presenter must hold the folder before getMusicList runs, so these assignments come
        // first.
        mPresenter.mFolderId = mFolderId
        mPresenter.mFolderName = mFolderName

        // The loading layout stays visible until setMusicList switches it to content or to the
        // empty view.
        findViewById<LoadingLayout>(R.id.loadLayout).showLoading()
        mPresenter.getMusicList()
    }

    override fun initEvent() {
        super.initEvent()
    }

    private fun showConfirmDialog(list: MutableList<MusicMode>) {
        if (checkMemorySpace(list)) {
            DialogUtils.showOneBtnTipsDialog(supportFragmentManager,
                getLanguageText(R.string.key_1132),
                String.format(
                    getLanguageText(R.string.key_2649),
                    list.size
                ),
                getLanguageText(R.string.key_516)
            ) {
                mPresenter.addMusicFileList(list)
            }
        } else {
            showToast(getLanguageText(R.string.key_2653))
        }
    }

    /**
     * 校验手表剩余空间
     */
    private fun checkMemorySpace(list: MutableList<MusicMode>): Boolean {
        CommonLogUtil.printAndSave("checkMemorySpace, remainSpace = ${mPresenter.getRemainedSpaceOnDevice()}")

        // Sizes are summed as a Double, so a large total cannot overflow before the comparison.
        var size = 0.0
        for (deviceMode in list) {
            size += deviceMode.size
        }

        // Strictly less than the remaining space, so a selection that exactly fills the device is
        // refused. An empty list sums to 0 and passes whenever any space is left.
        return size < mPresenter.getRemainedSpaceOnDevice();
    }

    override fun setMusicList(mutableList: MutableList<MusicMode>) {
        // The adapter was built on this same list object, so it must be refilled in place;
        // assigning a new list would leave the adapter showing stale rows.
        this.mutableList.clear()
        this.mutableList.addAll(mutableList)
        mMusicAdapter?.notifyDataSetChanged()

        val notEmpty = ListUtils.isNotEmpty(mutableList)

        mTitleBar.setRightEnable(notEmpty)

        if (notEmpty) {
            findViewById<LoadingLayout>(R.id.loadLayout).showContent()
        } else {
            findViewById<LoadingLayout>(R.id.loadLayout).showEmpty()
        }
    }

    override fun setMusicSize(deviceMusicSize: Long, musicTotalSiz: Long) {
        // Integer division truncates, so 1,572,864 bytes shows as 1MB and anything under 1 MiB
        // shows as 0.
        findViewById<TextView>(R.id.tv_capacity).text =
            "${LanguageUtil.getLanguageText(R.string.key_2450)}: ${deviceMusicSize / 1024 / 1024}/${musicTotalSiz / 1024 / 1024}MB"
    }

    override fun addComplete() {
        // The result code here is REQUEST_CODE, not a standard RESULT_OK. The caller has to check
        // for this value.
        setResult(REQUEST_CODE, Intent(this, MusicDeviceActivity::class.java))
        finish()
    }

    override fun addFail() {
        // On failure the activity stays open so the user can retry, and only the loading dialog is
        // dismissed.
        dismissLoadingDialog()
        showToast(LanguageUtil.getLanguageText(R.string.key_584))
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onClick(v: View?) {
        // The result comes back in onActivityResult under the same REQUEST_CODE.
        startActivityForResult(Intent(this, MusicSearchActivity::class.java), REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // Ticks every row not yet on the device whose name equals the returned string, so
            // duplicate names are all selected.
            data?.getStringExtra("contract_music")?.let {
                mMusicAdapter?.setMusic(it)
            }
        }
    }

    class MusicAdapter(val musicList: MutableList<MusicMode>) :
        RecyclerView.Adapter<MusicAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_music_device,
                    null
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
           val musicMode =  musicList[position]
            holder.tvName.text = musicMode.name
            holder.tvDesc.text = musicMode.singer


            // Rows already on the device are greyed out and cannot be toggled (see the click
            // handler below).
            if (musicMode.isAdd){
                holder.chMusic.background = ResourceUtil.getDrawable(R.mipmap.ic_radio_check_enable)
                holder.tvName.setTextColor(ResourceUtil.getColor(R.color.color_cfd0d3))
                holder.tvDesc.setTextColor(ResourceUtil.getColor(R.color.color_cfd0d3))
                // This value is overwritten by the check-state line after the branch, so the box
                // ends up showing the row's check flag.
                holder.chMusic.isChecked = true
            }else{
                holder.chMusic.background =
                    ResourceUtil.getDrawable(R.drawable.selector_check_box_normal)
                holder.tvName.setTextColor(ResourceUtil.getColor(R.color.color_131825))
                holder.tvDesc.setTextColor(ResourceUtil.getColor(R.color.color_82868F))
            }

            holder.chMusic.isChecked = musicList[position].check;
            holder.itemView.setOnClickListener {
                Log.d(TAG, "onBindViewHolder: $position")
                // Rows already added ignore taps, so their check flag never changes here.
                if (musicMode.isAdd) return@setOnClickListener
                musicMode.check = !musicMode.check
                // Refreshes the whole list, even though only one row changed.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return musicList.size;
        }

        fun getMusicCheckList(): List<MusicMode> {
            val toMutableList = mutableListOf<MusicMode>()
            for (it in musicList) {
                if (it.check) {
                    toMutableList.add(it)
                }
            }
            return toMutableList
        }
        fun setMusic(musicName: String) {
            for (it in musicList) {
                if (it.name == musicName && !it.isAdd) {
                    it.check = true
                    // Runs once for each match, so several matching rows trigger several full
                    // refreshes.
                    notifyDataSetChanged()
                }
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvName: TextView = view.findViewById<TextView>(com.watch.life.R.id.tv_music_name)
            val tvDesc: TextView = view.findViewById<TextView>(R.id.tv_music_desc)
            val chMusic: CheckBox = view.findViewById<CheckBox>(R.id.check_music)
        }
    }

}
