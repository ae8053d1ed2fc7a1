package com.vallelia.life.module.share

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.module.sport.history.share.ISportRecordShareCallback
import com.vallelia.life.module.sport.history.share.ShareAdapter
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment
import com.vallelia.life.module.sport.history.share.fragment.custompicture.CustomImageView
import com.vallelia.life.module.sport.history.share.fragment.longpicture.ShareLongPictureFragment
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.systembar.ImmersionBar
import java.io.File
import kotlin.math.roundToInt

/**
 * Shares a long screenshot taken by the hosted ShareLongPictureFragment, either saving it to the
 * gallery or sending it to a chosen app.
 */
class OverallSituationShareActivity :
    BaseClickActivity<OverallSituationSharePresenter>(),
    IOverallSituationShareView, ISportRecordShareCallback {

    companion object {

        const val KEY_SHOW_BG = "key_show_bg"

        /**
         * The context may be null, in which case nothing is started.
         */
        @JvmStatic
        fun startActivity(context: Context?, isNeedShowBg: Boolean = false) {
            context ?: return
            val intent = Intent(context, OverallSituationShareActivity::class.java)
            intent.putExtra(KEY_SHOW_BG, isNeedShowBg)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_overall_situation_share
    }

    override fun viewCreate() {
        super.viewCreate()
        ImmersionBar.with(this)
            .navigationBarEnable(false)
            .statusBarDarkFont(true)
            .init()
    }

    private var mIsShowBg: Boolean = false

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.image_back).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.recycler_share).adapter = mShareAdapter
    }

    private var mShareLongPictureFragment: ShareLongPictureFragment? = null

    override fun initData() {
        super.initData()

        mIsShowBg = this.intent.getBooleanExtra(KEY_SHOW_BG, false)

        // The presenter loads share targets on the lifecycle coroutine scope, so loading stops
        // when this activity is destroyed.
        mPresenter.startInitData(lifecycle.coroutineScope)
        // The layout must host a ShareLongPictureFragment in fragment_container; the cast throws
        // if it holds anything else or nothing.
        mShareLongPictureFragment = supportFragmentManager.findFragmentById(
            R.id.fragment_container
        ) as ShareLongPictureFragment
        mShareLongPictureFragment?.setVagueBgHide()
    }

    override fun clickAction(view: View) {
        when (view.id) {
            com.watch.life.R.id.image_back -> {
                finish()
            }
            R.id.lay_share_item -> {
                // Item tags are positions: position 0 saves to the gallery, the last position
                // sends without a target app, anything between picks that app.
                if (view.tag is Int) {
                    if (view.tag == 0) {
                        startSharePicture(null, true)
                    } else if (view.tag == mAppInfoList.size - 1) {
                        startSharePicture(null, false)
                    } else {
                        val postList: Int = view.tag as Int
                        if (postList in 0 until mAppInfoList.size) {
                            val appInfo: ResolveInfo = mAppInfoList[postList]
                            startSharePicture(appInfo, false)
                        }
                    }
                }
            }
        }
    }

    private fun startSharePicture(resolveInfo: ResolveInfo?, savePicture: Boolean) {
        showLoadingDialog()
        mShareLongPictureFragment?.startScreenPicture(
            { bitmap: Bitmap ->
                dismissLoadingDialog()
                // The capture is written to the device gallery in every case, including before
                // sending, so the share intent has a content URI to attach.
                val path = MediaStore.Images.Media.insertImage(
                    contentResolver,
                    bitmap,
                    "IMG_" + System.currentTimeMillis(),
                    "share"
                )
                // A null or empty result means the image was not stored, so nothing is shown or
                // shared.
                if (path.isNullOrEmpty()) return@startScreenPicture
                val uri = Uri.parse(path)
                if (savePicture) {
                    showToast(R.string.key_6529)
                    return@startScreenPicture
                }
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // Without a target app the system chooser decides who receives the image.
                if (resolveInfo != null) {
                    shareIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name
                    )
                }

                EventBusHelper.post(935)

                startActivity(shareIntent)
            },
            { s: String ->
                if (savePicture)
                    showToast(R.string.key_6530)
                dismissLoadingDialog()
            }
        )
    }

    private val mAppInfoList: MutableList<ResolveInfo> = mutableListOf()

    /**
     * Lazy so the adapter is built only when initViews attaches it, sharing the same list that
     * onAppLoadComplete refills.
     */
    private val mShareAdapter: ShareAdapter by lazy {
        ShareAdapter(this, mAppInfoList, this)
    }

    override fun onAppLoadComplete(appList: List<ResolveInfo>) {
        mAppInfoList.clear()
        if (appList.isNotEmpty()) {
            mAppInfoList.addAll(appList)
        }
        mShareAdapter.notifyDataSetChanged()
    }

    override fun removePage(shareFragment: ShareBaseFragment<*>) {
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun getPagerWidth(): Int {
        // Pager width is the screen width minus a 16dp margin on each side, e.g. 1080 - 2*48 = 984
        // at 3x density.
        return (resources.displayMetrics.widthPixels - 2 * resources.getDimension(R.dimen.sw_dp_16)).roundToInt()
    }

    override fun getBgRadius(): Int {
        return resources.getDimensionPixelSize(R.dimen.sw_dp_8)
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        message ?: return
        super.handleMessage(message)
        // Message 936 carries a file path; the background image appears only when the launch asked
        // for it and the file exists, drawn at 20% opacity.
        if (message.type == 936) {
            if (message.data is String) {
                val data = message.data
                val file = File(data as String)
                if (file.exists() && file.isFile && mIsShowBg) {
                    findViewById<CustomImageView>(R.id.image_bg).visibility = View.VISIBLE
                    val bitmap = BitmapFactory.decodeFile(data)
                    findViewById<CustomImageView>(R.id.image_bg).setBitmap(bitmap)
                    findViewById<CustomImageView>(R.id.image_bg).alpha = 0.2f
                }
            }
        }
    }
}
