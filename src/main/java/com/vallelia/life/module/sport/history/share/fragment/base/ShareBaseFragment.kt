package com.vallelia.life.module.sport.history.share.fragment.base

import android.content.Context
import android.graphics.Bitmap
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.sport.history.share.ISportRecordShareCallback

abstract class ShareBaseFragment<P : BasePresenter<*>> : BaseFragment<P>() {

    /**
     * Null when the host context does not implement the callback, and after detach.
     */
    var mCallback: ISportRecordShareCallback? = null
        protected set

    abstract fun getPageType(): Int

    abstract fun getShareType(): Int

    /**
     * Only hosts that implement the callback receive results; other hosts leave it null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ISportRecordShareCallback) {
            mCallback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a detached host.
        mCallback = null
    }

    /**
     * 获取页面图片
     * @param success 成功回调
     * @param failed 失败回调
     */
    abstract fun startScreenPicture(success: (Bitmap)->Unit, failed: (String)->Unit)

    abstract fun getShareImageTempPath() : String

}
