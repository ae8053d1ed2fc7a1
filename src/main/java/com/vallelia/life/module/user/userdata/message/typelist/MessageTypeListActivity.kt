package com.vallelia.life.module.user.userdata.message.typelist

import android.content.res.ColorStateList
import android.view.View

import com.vallelia.common.IdoApp
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.module.user.userdata.message.list.MessageListActivity
import com.vallelia.smartrefresh.layout.api.RefreshLayout
import com.vallelia.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_user_message_layout.*

class MessageTypeListActivity : BaseActivity<MessageTypeListPresenter>(), IMessageTypeListView,
    View.OnClickListener, OnRefreshListener {

    private var mAdapter: MessageTypeListAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_message_layout
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        mTitleBar.setTitle(getLanguageText(R.string.key_775))
    }

    override fun initViews() {
        super.initViews()
        initRefreshLayout()
        lay_empty.show(false)
        recycler.show(true)
        refreshLayout.setOnRefreshListener(this)
        tv_retry.setOnClickListener(this)
        mAdapter = MessageTypeListAdapter(this, mPresenter.getMMessageGroupList(), this)
        recycler.adapter = mAdapter
        StatusBarUtil.StatusBarLightMode(this)
        mTitleBar.setBarBackground(R.color.translate)
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            refreshLayout.autoRefreshAnimationOnly()
        }
    }

    private fun initRefreshLayout() {
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener(this)
        refresh_header?.setTextFailedWithOutRefreshing(getLanguageText(R.string.key_2853))
        refresh_header?.setTextFinishWithOutRefreshing(getLanguageText(R.string.key_1236))
        refresh_header?.setTextRefreshing(getLanguageText(R.string.key_905))
        refresh_header?.setTextPulling(getLanguageText(R.string.key_757))
        refresh_header?.setTextRelease(getLanguageText(R.string.key_757))
        refresh_header?.mTitleText?.setTextColor(getColor(R.color.color_909090))
        refresh_header?.mProgressView?.imageTintList = ColorStateList.valueOf(getColor(R.color.color_909090))
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getMessageGroup()
    }

    override fun showDialog() {
    }

    override fun dismissDialog() {
        refreshLayout.finishRefresh(800)
    }

    override fun onGetMessageGroupSuccess(list: List<MessageTypeListPresenter.MessageGroupInfo>) {
        lay_loading_fail.show(false)
        if (list.isNotEmpty()) {
            lay_empty.show(false)
            recycler.show(true)
            mAdapter?.notifyDataSetChanged()
        } else {
            lay_empty.show(true)
            recycler.show(false)
        }
        dismissDialog()
    }

    override fun onLoadingFail() {
        lay_loading_fail.show(true)
        recycler.show(false)
        lay_empty.show(false)
        dismissDialog()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.getMessageGroup()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.lay_item -> {
                if (v.tag is Int) {
                    val type = v.tag as Int
                    MessageListActivity.startActivity(this, type)
                }
            }
            R.id.tv_retry -> {
                refreshLayout.autoRefresh()
            }
            else -> {
            }
        }
    }

    override fun onNetworkError() {
        showToast(getLanguageText(R.string.key_712))
        dismissDialog()
    }
}
