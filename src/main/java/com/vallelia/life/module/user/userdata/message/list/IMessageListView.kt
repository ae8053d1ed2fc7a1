package com.vallelia.life.module.user.userdata.message.list

import com.vallelia.life.module.user.userdata.message.IBaseMessageView

/**
 * List screen callbacks, including the accept or refuse results for family share and join
 * requests.
 */
interface IMessageListView : IBaseMessageView {
    // 获取数据成功
    fun onGetMessageListSuccess(messageList: MutableList<BaseMessageBean>?)
    // 获取数据失败
    fun onGetMessageListFailed()
    // 更新是否可以加载更多
    fun updateLoadMore(enable: Boolean)

    //刷新指定item
    fun refreshItemView(position:Int)

    fun showDialog()
    fun hideDialog()
    fun onShareDataSuccess(userName:String?)
    fun onShareDataFailed(errorMsg:String?)
    fun onJoinFamilySuccess(userName:String?)
    fun onJoinFamilyFailed(errorMsg:String?)
    /**
     * Signals a failed page load, distinct from a failed first load.
     */
    fun loadMoreFailed()
}
