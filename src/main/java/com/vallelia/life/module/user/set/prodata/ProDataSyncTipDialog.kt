package com.vallelia.life.module.user.set.prodata

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.dialog.CommCenterConfirmDialog
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.widget.textview.MediumTextView
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.database.model.UserInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper

/**
 * Offers to sync pro account data for the current user; either choice records that the prompt was
 * shown.
 */
class ProDataSyncTipDialog : BaseDialogFragment() , View.OnClickListener{

    private var mCancelListener: View.OnClickListener? = null
    private var mConfirmListener: View.OnClickListener? = null
    private var mUserInfo: UserInfo? = null

    fun setOnConfirmListener(listener: View.OnClickListener): ProDataSyncTipDialog {
        mConfirmListener = listener
        return this
    }

    override fun initUI(view: View?) {
        super.initUI(view)
        dialog?.window?.apply {
            decorView.setPadding(DipPixelUtil.dip2px(40f), DipPixelUtil.dip2px(15f), DipPixelUtil.dip2px(40f), DipPixelUtil.dip2px(15f))
            val lp: WindowManager.LayoutParams = attributes

            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    override fun initListener(view: View?) {
        super.initListener(view)
        requireView().findViewById<MediumTextView>(R.id.tv_later).setOnClickListener(this)
        requireView().findViewById<MediumTextView>(R.id.tv_sync).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Assumes a stored UserInfo exists for the runtime user id; a null result throws at the !!
        // below.
        mUserInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().userId)
        // key_2990 is a format string whose placeholder receives the user's email.
        requireView().findViewById<RegularTextView>(R.id.tv_message).text = String.format(LanguageUtil.getLanguageText(R.string.key_2990),mUserInfo!!.email)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_later->{
                // This dialog closes first, then a non-cancelable notice is shown through the same
                // fragmentManager.
                dismissAllowingStateLoss()
                CommCenterConfirmDialog.newInstance(
                    LanguageUtil.getLanguageText(R.string.key_1259),
                    LanguageUtil.getLanguageText(R.string.key_2991),
                    LanguageUtil.getLanguageText(R.string.key_1532),"", false).run {
                    isCancelable = false
                    show(fragmentManager)
                }

                mCancelListener?.onClick(v)
                // Saved on both buttons so the prompt is marked as handled whichever the user
                // picks; a null user info saves the string "null".
                SPHelper.saveProAccountsDataForDialog(mUserInfo?.userId.toString())
            }
            R.id.tv_sync->{
                dismissAllowingStateLoss()
                mConfirmListener?.onClick(v)
                SPHelper.saveProAccountsDataForDialog(mUserInfo?.userId.toString())
                // The false argument is passed to the sync screen as it stands; its effect is
                // decided by SyncProDataActivity.
                SyncProDataActivity.startActivity(context,false)
            }
        }
    }

    fun setCancelListener(listener: View.OnClickListener): ProDataSyncTipDialog {
        mCancelListener = listener
        return this
    }

    override fun getLayoutResId()= R.layout.dialog_pro_data_sync_tip

    companion object {
        fun newInstance(): ProDataSyncTipDialog {
            val dialog = ProDataSyncTipDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialog
        }
    }
}
