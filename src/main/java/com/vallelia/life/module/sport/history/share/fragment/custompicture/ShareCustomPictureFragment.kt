package com.vallelia.life.module.sport.history.share.fragment.custompicture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.life.R
import com.vallelia.life.dialog.ChoosePhotoDialogFragment
import com.vallelia.life.module.sport.history.share.TYPE_CUSTOM_CAMERA
import com.vallelia.life.module.sport.history.share.TYPE_CUSTOM_RECOMMEND
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.loader.GlideImageLoader
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView

import kotlinx.android.synthetic.main.dialog_sport_share_edit_layout.view.*
import kotlinx.android.synthetic.main.fragment_share_custom_picture_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareCustomPictureFragment : ShareBaseFragment<ShareCustomPicturePresenter>(),
        IShareCustomPictureView, View.OnClickListener {
    companion object {
        const val KEY_ACTIVITY_ID = "activity_id"
        /**
         * The user id and activity id travel in the arguments so they survive fragment recreation;
         * initData copies them into the presenter.
         */
        fun getInstance(userId: Long,activityId : Long): ShareCustomPictureFragment {
            val instance = ShareCustomPictureFragment()
            val bundle = bundleOf(
                Pair("intent_userId", userId),
                Pair(KEY_ACTIVITY_ID, activityId)
            )
            instance.arguments = bundle
            return instance
        }
    }

    private var mSelectedBgDialog: AlertDialog? = null
    private val mBgInfoList = mutableListOf<ShareCustomPictureBgAdapter.ImageInfo>()
    /**
     * Item width is the screen width minus two 10dp margins and two 14dp paddings, split over
     * three columns. For example, (1080 - 2*30 - 2*42) / 3 = 312 px.
     */
    private val mBgAdapter by lazy {
        ShareCustomPictureBgAdapter(
            mActivity, mBgInfoList, this,
            (resources.displayMetrics.widthPixels
                    - resources.getDimensionPixelSize(R.dimen.sw_dp_10) * 2
                    - resources.getDimensionPixelSize(R.dimen.sw_dp_14) * 2) / 3
        )
    }
    private val mChoosePhotoDialogFragment: ChoosePhotoDialogFragment by lazy { getChoosePhotoDialog() }

    override fun initData() {
        super.initData()
        arguments?.let {
            // A missing key leaves the presenter's current value in place.
            mPresenter.mUserId = it.getLong("intent_userId", mPresenter.mUserId)
            mPresenter.mActivityId = it.getLong(KEY_ACTIVITY_ID, mPresenter.mActivityId)
        }
        mPresenter.loadData()
    }

    override fun initView() {
        super.initView()
        img_custom_content.setOnClickListener(this)
        img_select_bg.setOnClickListener(this)
        img_app_logo.radiu = resources.getDimensionPixelSize(R.dimen.sw_dp_6)
        img_app_logo.invalidate()
        img_bg.setRadius(mCallback!!.getBgRadius().toFloat())
        val layoutParams = img_bg.layoutParams
        val linearLayoutParams = lay_content.layoutParams as LinearLayout.LayoutParams
        // The background is square. Its side is the pager width minus the content margins, so the
        // image fills the page width.
        layoutParams.width = mCallback!!.getPagerWidth() - linearLayoutParams.marginStart - linearLayoutParams.marginEnd
        layoutParams.height = layoutParams.width
        img_bg.layoutParams = layoutParams
        img_bg.setBackgroundResource(R.drawable.shape_rectangle_sport_share_custom_corner)
    }

    /**
     * Drops the corner radius while the content is captured, then restores it on the main thread
     * on both the success and the failure path, so the rounded on-screen look is kept after the
     * capture.
     */
    override fun startScreenPicture(success: (bitmap: Bitmap) -> Unit, failed: (msg: String) -> Unit) {
        img_bg.setRadius(0f)
        lifecycle.coroutineScope.launch {
            // Waits 200 ms before capturing so the view can redraw with the zero radius; capturing
            // at once could still show the rounded corners.
            delay(200)
            val bitmap = mPresenter.loadBitmapFromView(lay_content)
            if (bitmap != null) {
                withContext(Dispatchers.Main) {
                    success.invoke(bitmap)
                    img_bg.setRadius(mCallback!!.getBgRadius().toFloat())
                }
            } else {
                withContext(Dispatchers.Main) {
                    failed.invoke("failed")
                    img_bg.setRadius(mCallback!!.getBgRadius().toFloat())
                }
            }
        }
    }

    override fun updateUserInfo(avatar: String?, showName: String?) {
        avatar.run {
            ImageLoaderUtil.loadCircleImage(img_avatar, this, R.mipmap.ic_avatar_default)
        }
        tv_user_name.text = showName
    }

    override fun updateSportTime(sportTime: String?) {
        tv_sport_time.text = sportTime
    }

    /**
     * The crop box and output size are set to the background's current pixel size, so a picked
     * photo matches the square exactly. This must run after layout, or the sizes are 0.
     */
    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()
        imagePicker.isShowCamera = true
        imagePicker.isCrop = true
        imagePicker.isSaveRectangle = true
        imagePicker.selectLimit = 1
        imagePicker.style = CropImageView.Style.RECTANGLE
        imagePicker.focusWidth = img_bg.width
        imagePicker.focusHeight = img_bg.height
        imagePicker.outPutX = img_bg.width
        imagePicker.outPutY = img_bg.height
        imagePicker.isMultiMode = false
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_share_custom_picture_layout
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_select_bg -> {
                mSelectedBgDialog = showBgSelectDialog()
                mSelectedBgDialog?.show()
            }
            R.id.img_custom_content -> {
                showContentEditDialog(tv_custom_content.text.toString())
            }
            // The tag holds the adapter position. Position 0 opens the photo source chooser; any
            // other position only previews the item and marks it as the single selected one until
            // confirm or cancel.
            R.id.img_bg -> {
                val index = (v?.tag as? Int) ?: return
                if (index == 0) {
                    initImagePicker()
                    mChoosePhotoDialogFragment.show(fragmentManager)
                } else {
                    // Index 0 is never marked selected here, so a confirm right after picking a
                    // photo only sees an earlier selection.
                    mBgInfoList.forEachIndexed { i, imageInfo ->
                        if (i == index) {
                            imageInfo.selected = true
                            img_bg.setBitmap(BitmapFactory.decodeResource(resources, imageInfo.resId))
                            img_bg.setBackgroundResource(0)
                        } else {
                            imageInfo.selected = false
                        }
                    }
                    mBgAdapter.notifyDataSetChanged()
                }
            }
            R.id.tv_bg_confirm -> {
                // The confirm button applies the item selected in the dialog. When nothing is
                // selected it restores whatever was applied before: the local picture first, then
                // the built-in resource, then the empty corner shape.
                val selectedBgResId = mBgInfoList.find { it.selected }?.resId ?: -1
                if (selectedBgResId != -1) {
                    img_bg.setBitmap(BitmapFactory.decodeResource(resources, selectedBgResId))
                    img_bg.setBackgroundResource(0)
                    mPresenter.mBgResId = selectedBgResId
                    // Choosing a built-in background discards any local picture, so the share type
                    // falls back to the recommend type.
                    mPresenter.mLocalPicturePath = null
                } else {
                    if (mPresenter.mLocalPicturePath.isNullOrEmpty()) {
                        if (mPresenter.mBgResId != -1) {
                            img_bg.setBackgroundResource(0)
                            img_bg.setBitmap(BitmapFactory.decodeResource(resources, mPresenter.mBgResId))
                        } else {
                            img_bg.setBackgroundResource(R.drawable.shape_rectangle_sport_share_custom_corner)
                            img_bg.setBitmap(null)
                        }
                    } else {
                        // If the saved local file cannot be read, its path is cleared and the view
                        // falls back to the built-in resource or the empty shape.
                        try {
                            img_bg.setBackgroundResource(0)
                            img_bg.setBitmap(BitmapUtil.readBitmapFromFile(mPresenter.mLocalPicturePath, img_bg.width, img_bg.height))
                        } catch (e: Exception) {
                            mPresenter.mLocalPicturePath = null
                            if (mPresenter.mBgResId != -1) {
                                img_bg.setBackgroundResource(0)
                                img_bg.setBitmap(BitmapFactory.decodeResource(resources, mPresenter.mBgResId))
                            } else {
                                img_bg.setBackgroundResource(R.drawable.shape_rectangle_sport_share_custom_corner)
                                img_bg.setBitmap(null)
                            }
                        }
                    }
                }
                mSelectedBgDialog?.dismiss()
            }
            // Cancel throws away the dialog preview, which was drawn straight onto img_bg when an
            // item was tapped, by redrawing the last applied background.
            R.id.tv_bg_cancel -> {
                mSelectedBgDialog?.dismiss()
                if (mPresenter.mLocalPicturePath.isNullOrEmpty()) {
                    if (mPresenter.mBgResId != -1) {
                        img_bg.setBackgroundResource(0)
                        img_bg.setBitmap(BitmapFactory.decodeResource(resources, mPresenter.mBgResId))
                    } else {
                        img_bg.setBackgroundResource(R.drawable.shape_rectangle_sport_share_custom_corner)
                        img_bg.setBitmap(null)
                    }
                } else {
                    try {
                        img_bg.setBackgroundResource(0)
                        img_bg.setBitmap(BitmapUtil.readBitmapFromFile(mPresenter.mLocalPicturePath, img_bg.width, img_bg.height))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mPresenter.mLocalPicturePath = null
                        if (mPresenter.mBgResId != -1) {
                            img_bg.setBackgroundResource(0)
                            img_bg.setBitmap(BitmapFactory.decodeResource(resources, mPresenter.mBgResId))
                        } else {
                            img_bg.setBackgroundResource(R.drawable.shape_rectangle_sport_share_custom_corner)
                            img_bg.setBitmap(null)
                        }
                    }
                }
                mSelectedBgDialog?.dismiss()
            }
        }
    }

    private fun showContentEditDialog(contentText: String) {
        val view = layoutInflater.inflate(R.layout.dialog_sport_share_edit_layout, null)
        val contentDialog = AlertDialog.Builder(mActivity, R.style.data_sync_dialog_translate)
            .setView(view).setCancelable(true).create()
        // Makes the edit dialog 16dp narrower than the background image.
        view.minimumWidth = img_bg.width - resources.getDimensionPixelSize(R.dimen.sw_dp_16)
        val etContent = view.et_content as EditText
        etContent.setText(contentText)
        view.tv_cancel.setOnClickListener {
            contentDialog.dismiss()
        }
        view.tv_confirm.setOnClickListener {
            val content = etContent.text.toString()
            // The length check runs first, so input over 50 characters is rejected even if it is
            // blank. Input made only of spaces is rejected as empty.
            when {
                content.length > 50 -> {
                    showToast(R.string.key_6368)
                }
                content.replace(" ", "").isEmpty() -> {
                    showToast(R.string.key_6369)
                }
                else -> {
                    tv_custom_content.text = content
                    contentDialog.dismiss()
                }
            }

        }
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text longer than 50 characters is cut back to the first 50. Setting the text
                // fires this watcher again, but at 50 characters the check no longer holds.
                if (etContent.length() > 50) {
                    showToast(R.string.key_6368)
                    etContent.setText(etContent.text.subSequence(0, 50).toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        contentDialog.show()
    }

    private fun showBgSelectDialog(): AlertDialog {
        val view = layoutInflater.inflate(R.layout.dialog_sport_share_select_bg_layout, null)
        val bgDialog = AlertDialog.Builder(mActivity, R.style.data_sync_dialog_translate)
            .setView(view).setCancelable(false).create()
        val rvBg = view.findViewById<RecyclerView>(R.id.recycler_bg)
        view.findViewById<TextView>(R.id.tv_bg_cancel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_bg_confirm).setOnClickListener(this)
        val outMargin10 = resources.getDimensionPixelSize(R.dimen.sw_dp_10)
        view.minimumWidth = resources.displayMetrics.widthPixels - outMargin10 * 2
        // The list is reloaded from the presenter each time the dialog is built, so selections
        // left over from a cancelled dialog are dropped.
        mBgInfoList.clear()
        mBgInfoList.addAll(mPresenter.getBgInfoList())
        rvBg.adapter = mBgAdapter
        bgDialog.window?.setGravity(Gravity.BOTTOM)
        bgDialog.window?.decorView?.setPadding(0, 0, 0, outMargin10)
        return bgDialog
    }

    /**
     * Built lazily on first use, and it shows itself as it is built. The first show() after
     * building runs on top of that, so the same instance is shown again.
     */
    private fun getChoosePhotoDialog(): ChoosePhotoDialogFragment {
        return ChoosePhotoDialogFragment.newInstance(
            getLanguageText(R.string.key_773),
            getLanguageText(R.string.key_433)
        ).apply {
            show(this@ShareCustomPictureFragment.fragmentManager)
            setLeftClickListener {
                requestCameraPermission()
                mChoosePhotoDialogFragment.dismissAllowingStateLoss()
            }
            setRightClickListener {
                requestStoragePermission()
                mChoosePhotoDialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Request code 10001 marks the gallery path and 10002 the camera path;
     * requestPermissionsSuccess uses it to resume the matching action.
     */
    private fun requestStoragePermission() {
        if (checkSelfPermission(*PermissionUtil.getStoragePermission())) {
            openChooser(10001)
        } else {
            requestPermissions(10001, null, *PermissionUtil.getStoragePermission())
        }
    }

    private fun requestCameraPermission() {
        if (checkSelfPermission(*PermissionUtil.getCameraPermission())) {
            toCamera()
        } else {
            requestPermissions(10002, null, *PermissionUtil.getCameraPermission())
        }
    }

    /**
     * The "TAKE" extra asks ImageGridActivity to open the camera directly instead of the grid.
     */
    private fun toCamera() {
        Intent(mActivity, ImageGridActivity::class.java).apply {
            putExtra(
                "TAKE", true
            )
            startActivityForResult(
                this,
                10002
            )
        }
    }

    /**
     * 权限请求成功的回调，对应的请求时传入的requestPermission 第一个参数
     */
    @Suppress("UNUSED")
    fun requestPermissionsSuccess(requestCode: Int) {
        // Any code other than 10001 is treated as the camera request.
        if (10001 == requestCode) {
            openChooser(10001)
        } else {
            toCamera()
        }
    }

    /**
     * 权限请求失败的回调，对应的请求时传入的requestPermission 第一个参数
     */
    @Suppress("UNUSED")
    fun requestPermissionsFail(requestCode: Int) {

    }

    private fun openChooser(requestCode: Int) {
        startActivityForResult(
            Intent(mActivity, ImageGridActivity::class.java),
            requestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CommonLogUtil.d("AA", "onActivityResult")
        // Only result code 1004 with a non-null intent is handled; any other result, including a
        // cancelled picker, leaves the current background unchanged.
        if (resultCode == 1004 && data != null) {
            // A missing or wrongly typed extra yields null rather than an exception, and a null or
            // empty list returns early.
            val items = try {
                data.getSerializableExtra("extra_result_items") as? ArrayList<ImageItem>
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (items.isNullOrEmpty()) {
                return
            }
            //拿到裁剪之后的图片path
            val path = items[0].path ?: ""
            if (path.isNullOrEmpty()) return
            // The path and resource id are only changed after the bitmap is read, so a read
            // failure keeps the previous background and presenter state.
            try {
                img_bg.setBackgroundResource(0)
                img_bg.setBitmap(BitmapUtil.readBitmapFromFile(path, img_bg.width, img_bg.height))
                mPresenter.mLocalPicturePath = path
                // A local picture and a built-in background are exclusive: the resource id is
                // reset to -1 and every list item is deselected.
                mPresenter.mBgResId = -1
                mBgInfoList.forEach {
                    it.selected = false
                }
                mBgAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The share type depends only on whether a local picture path is set.
     */
    override fun getShareType(): Int {
        return if (mPresenter.mLocalPicturePath.isNullOrEmpty()) {
            TYPE_CUSTOM_RECOMMEND
        } else {
            TYPE_CUSTOM_CAMERA
        }
    }

    override fun getPageType(): Int {
        return if (mPresenter.mLocalPicturePath.isNullOrEmpty()) {
            TYPE_CUSTOM_RECOMMEND
        } else {
            TYPE_CUSTOM_CAMERA
        }
    }

    override fun getShareImageTempPath(): String {
        return LogPathImpl.getInstance().cachePath + "sport_share_custom.png"
    }
}
