package com.vallelia.life.module.test.fragment

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R
import com.vallelia.life.autotest.AutoTestActivity
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.IBaseView
import com.vallelia.life.customview.viewgroup.OptionView
import com.vallelia.life.dialog.ShareLogDialog
import com.vallelia.life.enums.ServerEnum
import com.vallelia.life.module.device.activity.TestActivity
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.test.MockLocationActivity
import com.vallelia.life.module.splash.SplashActivity
import com.vallelia.life.module.user.set.prodata.SyncProDataTask
import com.vallelia.life.syncdownload.DataDownLoadService
import com.vallelia.life.util.DataManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.SPUtils
import com.vallelia.life.util.eventbus.EventBusHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugFragment : BaseFragment<BasePresenter<IBaseView>>(), View.OnClickListener {
    override fun getLayoutResId(): Int = R.layout.fragment_debug_layout

    override fun initView() {
        super.initView()
        requireView().findViewById<OptionView>(R.id.lay_share).setOnClickListener(this)
        requireView().findViewById<OptionView>(R.id.lay_auto_test).setOnClickListener(this)
        requireView().findViewById<OptionView>(R.id.lay_mock_location).setOnClickListener(this)
        requireView().findViewById<OptionView>(R.id.lay_test).setOnClickListener(this)
        requireView().findViewById<OptionView>(R.id.lay_switch_server).setOnClickListener(this)
        // The switch always starts on, because this screen opens only in debug mode.
        requireView().findViewById<SwitchCompat>(R.id.debug_switch).isChecked = true
        requireView().findViewById<SwitchCompat>(R.id.debug_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            SPHelper.setDebugMode(isChecked)
            if (!isChecked) {
                // Turning debug mode off also closes the host activity.
                activity?.finishAfterTransition()
            }
        }

        requireView().findViewById<SwitchCompat>(R.id.debug_switch_open_mall).isChecked =
            SPHelper.isDebugModeMall()
        requireView().findViewById<SwitchCompat>(R.id.debug_switch_open_mall)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                SPHelper.setDebugModeMall(isChecked)
            }
    }

    override fun onClick(clickView: View?) {
        when (clickView?.id) {
            com.watch.life.R.id.lay_share -> {
                val shareLogDialog = ShareLogDialog(mActivity)
                shareLogDialog.showDialog()
            }
            com.watch.life.R.id.lay_switch_server -> {
                try {
                    showServerSelectDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            com.watch.life.R.id.lay_auto_test -> {
                try {
                    val intent = Intent(mActivity, AutoTestActivity::class.java)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            com.watch.life.R.id.lay_mock_location -> {
                val intent = Intent(mActivity, MockLocationActivity::class.java)
                startActivity(intent)
            }
            com.watch.life.R.id.lay_test -> {
                val intent = Intent(mActivity, TestActivity::class.java)
                startActivity(intent)
            }
            R.id.lay_item -> {
                // Server rows carry their adapter position as a tag; a view without an Int tag is
                // ignored.
                val index = clickView?.tag as? Int ?: return
                // Row 0 is the null entry that toggles whether the chosen server is always used;
                // it never changes the checked server.
                if (index == 0) {
                    SPHelper.useSpecfiedServer(!SPHelper.useSpecfiedServer())
                    mServerSelectAdapter?.notifyItemChanged(index)
                } else {
                    // Tapping the already checked server does nothing, so no data is cleared and
                    // no restart happens.
                    if (index != mServerSelectAdapter!!.mCheckedPosition) {
                        var lastChecked = mServerSelectAdapter!!.mCheckedPosition
                        mServerSelectAdapter!!.mCheckedPosition = index
                        // Both the old and new rows are redrawn so the highlight moves.
                        mServerSelectAdapter?.notifyItemChanged(lastChecked)
                        mServerSelectAdapter?.notifyItemChanged(mServerSelectAdapter!!.mCheckedPosition)
                        showLoadingDialog()
                        // Stopping sync and clearing data run off the main thread; only dismissing
                        // the dialog and restarting go back to Main.
                        GlobalScope.launch {
                            DataDownLoadService.stop()
                            SyncProDataTask.getInstance().cancelSyncProData()
                            val userInfo = GreenDaoUtil.queryLastestUserInfo()
                            //保存最后登录帐号
                            if (null != userInfo) {
                                // The last account's email is saved before the data is cleared, so
                                // it can still be read afterwards.
                                SPUtils.put("last_account_key", userInfo!!.email)
                            }

                            val selectedServerEnum = mServerDataList[index]
                            //保存新的服务器编号/国家
                            printAndSave("\u7528\u6237\u624b\u52a8\u5207\u6362\u670d\u52a1\u5668\u4e3a$selectedServerEnum")
                            DataManager.clearDataWhenExitLogin()
                            //更换用户id
                            RunTimeUtil.getInstance().setUserId(-1L)
                            // The new server code is written after the user data is cleared, and
                            // the country code is reset to empty so it is requested again.
                            SPUtils.put("server_code", selectedServerEnum!!.Code)
                            SPUtils.put("request_country_code", "")
                            withContext(Dispatchers.Main) {
                                dismissLoadingDialog()
                                EventBusHelper.post(305)
                                val intent: Intent = Intent(mActivity, SplashActivity::class.java)
                                // NEW_TASK plus CLEAR_TASK drops the whole back stack, so the app
                                // restarts from the splash screen on the new server.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    private var mServerDataList: MutableList<ServerEnum?> = ArrayList()
    private var mServerSelectAdapter: ServerSelectAdapter? = null

    private fun showServerSelectDialog() {
        val contentView =
            layoutInflater.inflate(R.layout.server_select_dialog_layout, null)
        val dialog = AlertDialog.Builder(mActivity, R.style.dialog_translate)
            .setView(contentView)
            .setCancelable(true)
            .create()
        val context = requireContext()
        //设置宽度
        contentView.minimumWidth = context.resources.displayMetrics.widthPixels * 4 / 5
        mServerDataList.clear()
        // A null entry at index 0 stands for the "use this server forever" row, so server indexes
        // start at 1.
        mServerDataList.add(null)
        mServerDataList.addAll(ServerEnum.values())
        // Europe is the default when no server code has been saved.
        val lastServerCode = SPUtils.get("server_code", ServerEnum.Europe.Code) as Int
        val lastSelectedServerEnum = ServerEnum.getServerEnumByCode(lastServerCode)
        mServerSelectAdapter = ServerSelectAdapter(context, mServerDataList, this)
        // If the saved code matches no listed server, indexOf gives -1 and no row is highlighted.
        mServerSelectAdapter!!.mCheckedPosition = mServerDataList.indexOf(lastSelectedServerEnum)
        contentView.findViewById<RecyclerView>(com.watch.life.R.id.recycler_view).adapter = mServerSelectAdapter
        dialog.show()
        // On dismiss the adapter and list are released, so later item clicks must not arrive after
        // the dialog closes.
        dialog.setOnDismissListener {
            mServerSelectAdapter = null
            mServerDataList.clear()
        }
    }

    companion object {
        const val DEBUG_PASSWORD = "2022"
    }
}
