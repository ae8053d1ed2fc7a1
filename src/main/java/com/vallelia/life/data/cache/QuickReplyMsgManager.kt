package com.vallelia.life.data.cache

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.QuickReplyInfo
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.ExecutorDispatcher
import com.vallelia.life.util.SPHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serializes quick reply lists to the device: lists queue up and are sent one at a time on a
 * dedicated handler thread, each waiting for the device's result before the next starts.
 */
class QuickReplyMsgManager {
    companion object {
        private val instance = SingleInstanceHolder.INSTANCE
        const val CODE_START_SEND = 1
        fun getInstance(): QuickReplyMsgManager = instance
    }

    private val lock = Object()
    private var mQueue = LinkedBlockingQueue<List<String>>()
    private var isSending = AtomicBoolean(false)
    private val mHandlerThread = HandlerThread("quick_reply_msg")
    private var mHandler: Handler? = null

    init {
        mHandlerThread.start()
        mHandler = Handler(mHandlerThread.looper, Callback())
    }

    private object SingleInstanceHolder {
        val INSTANCE = QuickReplyMsgManager()
    }

    private fun next() {
        isSending.set(false)
        mHandler?.sendEmptyMessage(CODE_START_SEND)
    }

    fun setQuickReplyMsg(list: List<String>) {
        if (mQueue.offer(list)) {
            mHandler?.sendEmptyMessage(CODE_START_SEND)
        }
    }

    inner class Callback : Handler.Callback {
        private var mQuickMsgList: List<String>? = null
        override fun handleMessage(message: Message): Boolean {
            synchronized(lock) {
                // Only one list is in flight; further messages arriving while sending are ignored,
                // and next() re-triggers after the result arrives.
                if (!isSending.get()) {
                    isSending.set(true)
                    // Empty queue clears the flag so the next offered list can start sending.
                    mQuickMsgList = mQueue.poll()
                    val quickMsgList = mQuickMsgList
                    if (quickMsgList != null) {
                        CommonLogUtil.printAndSave("setQuickReplyInfo：$mQuickMsgList")
                        val quickReplyInfo = QuickReplyInfo()
                        quickReplyInfo.num = quickMsgList.size
                        quickReplyInfo.fast_items = arrayListOf()
                        for (i in quickMsgList.indices) {
                            val quickMsg = QuickReplyInfo.QuickMsg()
                            // Message ids are 1-based list positions, e.g. three strings become
                            // ids 1, 2, 3.
                            quickMsg.msg_id = i + 1
                            quickMsg.on_off = 1
                            quickMsg.msg_data = quickMsgList[i]
                            quickReplyInfo.fast_items.add(quickMsg)
                        }
                        CommonLogUtil.printAndSave("setQuickReplyInfo quickReplyInfo = $quickReplyInfo")
                        BLEManager.setQuickReplyInfo(quickReplyInfo)
                    } else {
                        isSending.set(false)
                    }
                }
            }
            return true
        }

        /**
         * Every setting result arrives here, so only QUICK_REPLY_INFO results advance this queue.
         */
        private val mSettingCallback = object : SettingCallBack.ICallBack {
            override fun onFailed(action: SettingCallBack.SettingType) {
                if (action == SettingCallBack.SettingType.QUICK_REPLY_INFO) {
                    onSetCmdFailed()
                }
            }

            override fun onSuccess(action: SettingCallBack.SettingType, process: Any?) {
                if (action == SettingCallBack.SettingType.QUICK_REPLY_INFO) {
                    onSetCmdSuccess(process)
                }
            }
        }

        init {
            // Registered once per Callback instance; the single Handler owns the only Callback.
            BLEManager.registerSettingCallBack(mSettingCallback)
        }

        fun onSetCmdFailed() {
            // A failed send still releases the flag and moves on, so one failure never blocks
            // later lists.
            next()
            CommonLogUtil.printAndSave("setQuickReplyInfo onSetCmdFailed ")
            ExecutorDispatcher.getInstance().dispatchOnMainThread { NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_584)) }
        }

        fun onSetCmdSuccess(process: Any?) {
            CommonLogUtil.printAndSave("onSetCmdSuccess o = $process")
            // Only a list the device accepted is persisted.
            mQuickMsgList?.let { saveQuickMsgList(it) }
            next()
        }

        /**
         * 保存用户设置过的快捷短信列表
         */
        private fun saveQuickMsgList(list: List<String>) {
            CommonLogUtil.d("saveQuickMsgList：$list")
            SPHelper.saveQuickMsgList(list)
        }
    }
}
