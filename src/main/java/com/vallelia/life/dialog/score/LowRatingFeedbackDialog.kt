package com.vallelia.life.dialog.score

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseCommonDialogFragment
import com.vallelia.life.dialog.ChoosePhotoDialogFragment
import com.vallelia.life.module.score.adapter.RatingFeedBackPicAdapter
import com.vallelia.life.module.score.presenter.LowRatingFeedbackPresenter
import com.vallelia.life.module.score.view.IScoreFeedbackView
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity

class LowRatingFeedbackDialog : BaseCommonDialogFragment(), View.OnClickListener,
    IScoreFeedbackView {

    private lateinit var mFeedbackPicAdapter: RatingFeedBackPicAdapter

    private var mPresenter: LowRatingFeedbackPresenter? = null

    private val mList: ArrayList<String> = arrayListOf()

    private val ALBUM_REQUEST_CODE: Int = 10001

    private val CAMERA_REQUEST_CODE: Int = 10002

    private val MAX_IMAGE = 3

    private val MAX_LENGTH_DES = 3000

    private var mFeedType = 11

    companion object {
        const val KEY_TYPE = "type"

        @JvmStatic
        fun getInstant(type: Int = 11): LowRatingFeedbackDialog {
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            val mDialogFragment = LowRatingFeedbackDialog()
            mDialogFragment.arguments = bundle
            mDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            mDialogFragment.isCancelable = false
            return mDialogFragment
        }
    }


    override fun initListener(view: View) {
        super.initListener(view)
        requireView().findViewById<ImageView>(R.id.image_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<EditText>(R.id.et_fd_des).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the current length against MAX_LENGTH_DES, for example "120/3000". Nothing
            // here caps the input itself.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireView().findViewById<RegularTextView>(R.id.tv_fd_length)
                    .text = "${s.length}/$MAX_LENGTH_DES"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        requireView().findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            mPresenter?.commitSuggest()
        }
    }

    override fun initData() {
        super.initData()
        // With no arguments, mFeedType stays at its default of 11.
        arguments?.let {
            mFeedType = it.getInt(KEY_TYPE)
        }
        mPresenter = LowRatingFeedbackPresenter.getInstant(this)
        // Seeds the list with one placeholder so the grid starts with a single add-picture cell.
        mList.add("")
        mFeedbackPicAdapter = RatingFeedBackPicAdapter(mList, this, layoutInflater)
        requireView().findViewById<RecyclerView>(R.id.rv_feedback_pic).apply {
            adapter = mFeedbackPicAdapter
        }
    }

    override fun showError(message: String) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_low_rating_feedback_layout
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lay_item -> {
                val position = v.tag
                if (position is Int) {
                    // Only the empty placeholder cell opens the picker; tapping a cell that
                    // already holds a path does nothing here.
                    if (position < mList.size && mList[position].isEmpty()) {
                        toAddPic()
                    }
                }
            }
            R.id.feedback_iv_delete -> {
                val position = v.tag
                if (position is Int) {
                    // Delete acts only on real paths, so the placeholder can never be removed
                    // through its own tag.
                    if (position < mList.size && mList[position].isNotEmpty()) {
                        toDeletePic(position)
                    }
                }
            }
        }
    }

    override fun initUI(view: View) {
        super.initUI(view)
        // Pins the dialog to the bottom at full width, with an 8dp margin on the sides and bottom.
        dialog?.window?.let {
            it.decorView.setPadding(
                DipPixelUtil.dip2px(8.0f), 0,
                DipPixelUtil.dip2px(8.0f), DipPixelUtil.dip2px(8.0f)
            )
            it.attributes.let { para ->
                para.gravity = Gravity.BOTTOM
                para.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes = para
            }
        }
    }

    private fun toAddPic() {
        val albumSelectFragment = ChoosePhotoDialogFragment.newInstance(
            LanguageUtil.getLanguageText(R.string.key_773),
            LanguageUtil.getLanguageText(R.string.key_433)
        )
        albumSelectFragment.show(activity?.supportFragmentManager)
        // Each option requests its permission and closes the chooser right away; a permission
        // result arrives later and does not reopen it.
        albumSelectFragment.setLeftClickListener {
            requestCameraPermission()
            albumSelectFragment.dismissAllowingStateLoss()
        }

        albumSelectFragment.setRightClickListener {
            requestStoragePermission()
            albumSelectFragment.dismissAllowingStateLoss()
        }
    }

    private fun requestCameraPermission() {
        // Camera capture needs storage access as well as the camera, so all three must be granted
        // before the picker opens in capture mode.
        if (checkSelfPermission(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            toCamera()
        } else {
            requestPermissions(
                CAMERA_REQUEST_CODE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    private fun requestStoragePermission() {
        val storagePermission = PermissionUtil.getStoragePermission()
        // Checks whatever set PermissionUtil reports, but when asking it requests the two
        // external-storage permissions.
        if (checkSelfPermission(*storagePermission)) {
            openChooser(ALBUM_REQUEST_CODE)
        } else {
            requestPermissions(
                ALBUM_REQUEST_CODE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    private fun openChooser(action: Int) {
        val intent = Intent(context, ImageGridActivity::class.java)
        startActivityForResult(intent, action)
    }

    private fun toCamera() {
        val intent = Intent(context, ImageGridActivity::class.java)
        // The "TAKE" flag makes ImageGridActivity start in capture mode instead of gallery
        // selection.
        intent.putExtra("TAKE", true)
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatches on the result code from the image picker rather than on RESULT_OK; any other
        // result code, including a cancel, is ignored.
        when (resultCode) {
            // image picker result code for selected items
            1004 -> {
                if (data != null) {
                    val select =
                        data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>

                    // An empty selection or a missing path leaves the list unchanged.
                    if (select.size == 0)
                        return

                    // Only the first selected item is used, so one picture is added per pick.
                    val path: String? = select[0].path
                    if (path.isNullOrEmpty()) {
                        return
                    }
                    // Both request codes lead to the same upload; the code only marks which path
                    // started the pick.
                    when (requestCode) {
                        ALBUM_REQUEST_CODE -> {
                            // The path goes to the presenter first, and the list is only updated
                            // when the presenter calls notifyAdapter.
                            mPresenter?.updateImage(path)
                        }
                        CAMERA_REQUEST_CODE -> {
                            mPresenter?.updateImage(path)
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the picture, strips any placeholder, then always appends exactly one "", so after
     * deleting from a full list of 3 the add cell comes back. Example: ["a","b","c"] minus index 1
     * gives ["a","c",""].
     */
    private fun toDeletePic(position: Int) {
        if (mList.size > position) {
            mList.removeAt(position)
            mList.iterator().also {
                while (it.hasNext()) {
                    if (it.next().isEmpty()) {
                        it.remove()
                    }
                }
            }
            mList.add("")
            mFeedbackPicAdapter.notifyDataSetChanged()
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Hides the loading indicator before dismissing so it does not outlive the dialog.
     */
    override fun commitFeedBackSuccess() {
        dismissLoadingDialog()
        dismiss()
    }

    /**
     * Keeps mList as picked paths followed by at most one trailing "" placeholder, which the
     * adapter shows as the add-picture cell. Example: ["a",""] plus "b" gives ["a","b",""];
     * ["a","b",""] plus "c" gives ["a","b","c"] with no placeholder, because MAX_IMAGE is 3.
     */
    override fun notifyAdapter(path: String) {
        if (path?.isNotEmpty() == true) {
            if (mList.isNotEmpty()) {
                // 移除空白的
                mList.iterator().also {
                    while (it.hasNext()) {
                        if (it.next().isEmpty()) {
                            it.remove()
                        }
                    }
                }
            }
            mList.add(path)
            if (mList.size < MAX_IMAGE) {
                mList.add("")
            }
            mFeedbackPicAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns the live list, placeholder included, so callers see the trailing "" whenever fewer
     * than MAX_IMAGE pictures are set.
     */
    override val picList: MutableList<String>
        get() = mList

    override val des: String
        get() = requireView().findViewById<EditText>(R.id.et_fd_des).text.toString()

    override val contract: String
        get() = requireView().findViewById<EditText>(R.id.et_contract).text.toString()

    override val isCheck: Boolean
        get() = requireView().findViewById<CheckBox>(R.id.cb_log).isChecked

    override val feedType: Int
        get() = mFeedType

    /**
     * Lets the presenter release its reference to this view when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }
}
