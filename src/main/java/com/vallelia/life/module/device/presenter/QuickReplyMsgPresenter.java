/*
 * Keeps the quick-reply switch and the reply list in SPHelper storage, and hands a changed list to
 * QuickReplyMsgManager for sending. It turns the base presenter's command results into
 * onSetQuickReplySuccess or onSetQuickReplyFailed calls on the view. Only QUICK_REPLY_INFO results
 * reach the view, and reads and the switch write never leave local storage.
 */
package com.vallelia.life.module.device.presenter;

import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.data.cache.QuickReplyMsgManager;
import com.vallelia.life.module.device.view.IQuickReplyMsgView;
import com.vallelia.life.util.SPHelper;

import java.util.List;

/**
 * 快捷回复: the replies that the watch offers to a message, and the switch that the user turns
 * them on with. They are kept as the watch last accepted them, and a changed list goes to the
 * watch through QuickReplyMsgManager.
 */
public class QuickReplyMsgPresenter extends BaseCmdPresenter<IQuickReplyMsgView> {

    /**
     * Whether the user replies to messages from the watch with these replies.
     */
    public void getQuickReply() {
        // The view is told only while it is attached; a call after detach does nothing.
        if (isAttachView()) {
            getView().onGetQuickReplySuccess(SPHelper.isQuickMsgReplySwitchOpened());
        }
    }

    public void setQuickReplySwitch(boolean opened) {
        // This is only stored locally; nothing is sent to the watch here.
        SPHelper.saveQuickMsgReplySwitch(opened);
    }

    public List<String> getQuickMsgList() {
        return SPHelper.getQuickMsgList();
    }

    public void setQuickReplyMsg(List<String> list) {
        QuickReplyMsgManager.Companion.getInstance().setQuickReplyMsg(list);
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object data) {
        // The base handling runs first. The view then hears only quick-reply results, and other
        // setting types pass by.
        super.onSetCmdSuccess(type, data);
        if (type == SettingCallBack.SettingType.QUICK_REPLY_INFO && isAttachView()) {
            getView().onSetQuickReplySuccess();
        }
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
        super.onSetCmdFailed(type);
        if (type == SettingCallBack.SettingType.QUICK_REPLY_INFO && isAttachView()) {
            getView().onSetQuickReplyFailed();
        }
    }
}
