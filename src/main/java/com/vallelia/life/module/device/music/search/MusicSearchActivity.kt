package com.vallelia.life.module.device.music.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.InputMethodUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.CustomItemDecoration
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.util.CoroutinesUtils
import com.vallelia.life.util.systembar.ImmersionBar

import kotlinx.android.synthetic.main.activity_music_search.*

class MusicSearchActivity : BaseActivity<MusicSearchPresenter>(), IMusicSearchView, View.OnClickListener {
    companion object {
        private const val TAG = "MusicSearchActivity"
        const val EXTRA_CONTRA_DEVICE = "contract_device"
        const val RESULT_CODE = 1000
        const val RESULT_MUSIC = "contract_music"
    }

    /**
     * 搜索到的本地音乐数据
     */
    private val mMusicList = mutableListOf<MusicMode>()
    private var mMusicAdapter: MusicAdapter? = null

    override fun getLayoutResId() = R.layout.activity_music_search
    override fun initViews() {
        super.initViews()
        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.layout_parent)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .init()
        mMusicAdapter = MusicAdapter(mMusicList, this)
        val itemDecoration = CustomItemDecoration()
                .marginLeft(DipPixelUtil.dip2pxF(16f))
                .marginRight(DipPixelUtil.dip2pxF(16f))
                .color(ResourceUtil.getColor(R.color.color_EBEEF4))
                .height(DipPixelUtil.dip2pxF(0.5f))
        recycler_music.addItemDecoration(itemDecoration)
        recycler_music.adapter = mMusicAdapter
    }

    override fun initEvent() {
        super.initEvent()
        tv_cancel.setOnClickListener(this)
        // Loading runs in the background; searches typed before it finishes only see the songs
        // collected so far.
        mPresenter.initMusicList()
        et_search_key.isFocusable = true
        et_search_key.isFocusableInTouchMode = true
        et_search_key.requestFocus()
        var watcher: TextWatcher? = null
        // 输入内容防抖后再执行搜索
        CoroutinesUtils.debounce<String>(300L, { producer ->
            watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    producer.trySend(s.toString())
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                }
            }
            et_search_key.addTextChangedListener(watcher)
        }, {
            // Runs when the debounce source closes, detaching the watcher that was added when it
            // started.
            et_search_key.removeTextChangedListener(watcher)
        }, onReceive = {
            CommonLogUtil.d("doSearch")
            mPresenter.doSearch(it)
        })
        InputMethodUtil.showInput(this,et_search_key)
    }

    override fun setMusicModes(modeList: List<MusicMode>) {
        // The adapter holds this same list instance, so it is refilled in place rather than
        // replaced.
        mMusicList.clear()
        mMusicList.addAll(modeList)
        mMusicAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                finishAfterTransition()
            }

            R.id.lay_music_search -> {
                val intent = Intent()
                val bundle = Bundle()
                // The row position is stored as the view tag in onBindViewHolder, so this index
                // refers to mMusicList as last bound.
                val position = v?.tag as Int
                val musicMode = mMusicList[position]
                // Only the file name is returned to the caller, under RESULT_MUSIC, with
                // RESULT_CODE as the result code.
                bundle.putString(RESULT_MUSIC, musicMode.name)
                intent.putExtras(bundle)
                setResult(RESULT_CODE, intent)
                finishAfterTransition()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard that initEvent opened for the search field.
        InputMethodUtil.hiddenInput(this,et_search_key)
    }
    class MusicAdapter(val musicList: List<MusicMode>, var mClickListenter: View.OnClickListener) : RecyclerView.Adapter<MusicAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicAdapter.ViewHolder {
            // Inflated with a null parent, so layout params from the root of the item layout are
            // not applied.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_music_search, null)
            return ViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return musicList.size
        }

        override fun onBindViewHolder(holder: MusicAdapter.ViewHolder, position: Int) {
            val mode = musicList[position]
            holder.tvName.text = mode.name
            holder.tvDesc.text = mode.singer
            // Each row records its own position so that the shared click listener can find the
            // song it belongs to.
            holder.itemView.tag = position
            // Uses the activity as the listener; its onClick handles rows by the id
            // lay_music_search.
            holder.itemView.setOnClickListener(mClickListenter)
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvName: TextView = view.findViewById(R.id.tv_music_name)
            val tvDesc: TextView = view.findViewById(R.id.tv_music_desc)
        }
    }

}
