package com.vallelia.life.module.user.userdata.message.typelist

import com.vallelia.life.module.user.userdata.message.IBaseMessageView

interface IMessageTypeListView : IBaseMessageView {

    fun showDialog();

    fun dismissDialog();

    fun onGetMessageGroupSuccess(list: List<MessageTypeListPresenter.MessageGroupInfo>)

}
