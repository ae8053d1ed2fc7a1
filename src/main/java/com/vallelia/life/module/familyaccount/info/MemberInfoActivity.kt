package com.vallelia.life.module.familyaccount.info

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.IBinder
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.InputMethodUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.TextLengthWatcher
import com.vallelia.life.dialog.BirthdayNewDateDialogFragment
import com.vallelia.life.dialog.ChooseSexNewDialogFragment
import com.vallelia.life.dialog.HeightSelectDialogFragment
import com.vallelia.life.dialog.NewChoosePhotoDialogFragment
import com.vallelia.life.dialog.WeightSelectDialogFragment
import com.vallelia.life.enums.ModifyEmailEnum
import com.vallelia.life.module.user.set.modify.ModifyPwdActivity
import com.vallelia.life.module.user.userinfo.UserInfoTextLengthWatcher
import com.vallelia.life.module.user.view.ViewMeInfo
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import com.vallelia.life.util.family.FamilyRouter
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.loader.GlideImageLoader
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import java.util.ArrayList
import java.util.Locale
import kotlinx.android.synthetic.main.activity_family_account_edit.*

class MemberInfoActivity: BaseClickActivity<MemberInfoPresenter>(), IMemberInfoView, View.OnClickListener {
    private var mTextWatcher: TextLengthWatcher? = null

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long){
            val intent=Intent(activity, MemberInfoActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    private val ALBUM_REQUEST_CODE = 10001//相册相关的请求码
    private val CAMERA_REQUEST_CODE = 10002//相机相关的请求码

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        findViewById<ViewMeInfo>(R.id.view_info_sex).setStartText(getLanguageText(R.string.key_790))
        findViewById<ViewMeInfo>(R.id.view_info_age).setStartText(getLanguageText(R.string.key_599))
        findViewById<ViewMeInfo>(R.id.view_info_height).setStartText(getLanguageText(R.string.key_590))
        findViewById<ViewMeInfo>(R.id.view_info_weight).setStartText(getLanguageText(R.string.key_680))
        findViewById<ViewMeInfo>(R.id.view_info_account).setStartText(getLanguageText(R.string.key_2009))
        findViewById<ViewMeInfo>(R.id.view_info_email).setStartText(getLanguageText(R.string.key_849))
        findViewById<ViewMeInfo>(R.id.view_info_change_password).setStartText(getLanguageText(R.string.key_792))
        findViewById<ViewMeInfo>(R.id.view_info_area).setStartText(getLanguageText(R.string.key_1099))
    }

    override fun initViews() {
        super.initViews()
        // If the extra is missing, the user id falls back to 0.
        mPresenter.setUserId(intent.getLongExtra("intent_userId", 0))
        mTitleBar.setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // maxLines is removed so long translated labels can wrap. ajustLayoutParams then lets
        // these rows grow to fit the wrapped text.
        findViewById<ViewMeInfo>(R.id.action_manage_permission).findViewById<RegularTextView>(R.id.option_start_text).maxLines = Integer.MAX_VALUE
        findViewById<ViewMeInfo>(R.id.action_remove).findViewById<RegularTextView>(R.id.option_start_text).maxLines = Integer.MAX_VALUE

        ajustLayoutParams()
        refreshPage()
    }

    // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. Setting the height to wrap content on the outer
    // and inner containers of both action rows lets multi-line labels expand the rows. A new
    // params object is built only when a view has none.
    private fun ajustLayoutParams() {
        var layoutParams = findViewById<ViewMeInfo>(R.id.action_manage_permission).findViewById<RelativeLayout>(R.id.lay_out).layoutParams
        if (layoutParams == null) {
            layoutParams = LinearLayout.LayoutParams(-1, -2)
        } else{
            layoutParams.height = -2
        }
        findViewById<ViewMeInfo>(R.id.action_manage_permission).findViewById<RelativeLayout>(R.id.lay_out).layoutParams = layoutParams

        var layoutParamsa = findViewById<ViewMeInfo>(R.id.action_manage_permission).findViewById<LinearLayout>(R.id.lay_content).layoutParams
        if (layoutParamsa == null) {
            layoutParamsa = RelativeLayout.LayoutParams(-1, -2)
        } else{
            layoutParamsa.height = -2
        }
        findViewById<ViewMeInfo>(R.id.action_manage_permission).findViewById<LinearLayout>(R.id.lay_content).layoutParams = layoutParamsa

        var layoutParamsb = findViewById<ViewMeInfo>(R.id.action_remove).findViewById<RelativeLayout>(R.id.lay_out).layoutParams
        if (layoutParamsb == null) {
            layoutParamsb = LinearLayout.LayoutParams(-1, -2)
        } else{
            layoutParamsb.height = -2
        }
        findViewById<ViewMeInfo>(R.id.action_remove).findViewById<RelativeLayout>(R.id.lay_out).layoutParams = layoutParamsb

        var layoutParamsc = findViewById<ViewMeInfo>(R.id.action_remove).findViewById<LinearLayout>(R.id.lay_content).layoutParams
        if (layoutParamsc == null) {
            layoutParamsc = RelativeLayout.LayoutParams(-1, -2)
        } else{
            layoutParamsc.height = -2
        }
        findViewById<ViewMeInfo>(R.id.action_remove).findViewById<LinearLayout>(R.id.lay_content).layoutParams = layoutParamsc
    }

    override fun refreshPage() {
        ImageLoaderUtil.loadCircleImage(img_avata, mPresenter.getAvatar(), R.mipmap.ic_avatar_default)
        view_info_sex.setEndText(mPresenter.getGenderText())
        view_info_age.setEndText(mPresenter.getBirthdayText())
        view_info_height.setEndText(mPresenter.getHeightText())
        view_info_weight.setEndText(mPresenter.getWeightText())

        // A width of 0 with a weight of 1 lets the email text take only the space left in the row,
        // instead of pushing the other items out.
        var layoutParams = view_info_email.findViewById<RegularTextView>(R.id.option_end_text).layoutParams as LinearLayout.LayoutParams
        layoutParams.width = 0
        layoutParams.weight = 1f
        view_info_email.findViewById<RegularTextView>(R.id.option_end_text).layoutParams = layoutParams

        // With no account name, the account row is hidden. The email row becomes the top item, so
        // it takes the top-rounded background and a 12 dp top margin.
        if (mPresenter.getAccountName().isNullOrEmpty()) {
            view_info_account.visibility = View.GONE
            line_account.visibility = View.GONE
            view_info_email.setBackgroundResource(R.drawable.selector_item_top_16_corner_bg)

            val layoutParams = view_info_email.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.sw_dp_12)
            view_info_email.layoutParams = layoutParams
        } else{
            line_account.visibility = View.VISIBLE
            view_info_account.visibility = View.VISIBLE
            view_info_account.setEndText(mPresenter.getAccountName())
        }
        view_info_email.setEndText(mPresenter.getEmailText())
        view_info_area.setEndText(mPresenter.getRegionText())

        if (mTextWatcher == null){
            // The watcher is created only once because refreshPage can run again, and a second
            // instance would stay attached to the field. The callback removes the watcher before
            // calling setText, so its own write does not fire the watcher again and recurse. It
            // then adds the watcher back and restores the caret, clamped to the range 0 to
            // s.length. For example, a caret at 70 after the text is cut to 64 characters lands at
            // 64.
            mTextWatcher = UserInfoTextLengthWatcher(64) { s ->
                val selection = ed_nick_name.selectionEnd
                ed_nick_name.removeTextChangedListener(mTextWatcher)
                ed_nick_name.setText(s)
                tv_nick_name.setText(s)
                mPresenter.updateNickName(s)
                ed_nick_name.addTextChangedListener(mTextWatcher)
                val max = Math.max(selection, 0)
                val cut = Math.min(max, s!!.length)
                Selection.setSelection(ed_nick_name.text as Spannable, cut)
            }
            // Returning true for Enter consumes the key, so the nickname cannot gain a line break.
            // Every other key returns false and is handled normally.
            ed_nick_name.setOnKeyListener { v, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_ENTER
            }
        }

        if (mPresenter.hasEditPermission()) {
            switchToEditUI()
        } else{
            switchToNoEditUI()
        }

        // Assigning paintFlags replaces every flag, so underline and any other flag are cleared
        // and only fake bold is left.
        view_info_sex.findViewById<RegularTextView>(R.id.option_start_text).paintFlags = Paint.FAKE_BOLD_TEXT_FLAG//去掉不必要的下划线
        view_info_age.findViewById<RegularTextView>(R.id.option_start_text).paintFlags = Paint.FAKE_BOLD_TEXT_FLAG//去掉不必要的下划线
        view_info_height.findViewById<RegularTextView>(R.id.option_start_text).paintFlags = Paint.FAKE_BOLD_TEXT_FLAG//去掉不必要的下划线
        view_info_weight.findViewById<RegularTextView>(R.id.option_start_text).paintFlags = Paint.FAKE_BOLD_TEXT_FLAG//去掉不必要的下划线
        view_info_account.findViewById<RegularTextView>(R.id.option_start_text).paintFlags = Paint.FAKE_BOLD_TEXT_FLAG//去掉不必要的下划线
        view_info_email.findViewById<RegularTextView>(R.id.option_start_text).paintFlags = Paint.FAKE_BOLD_TEXT_FLAG//去掉不必要的下划线
        view_info_change_password.findViewById<RegularTextView>(R.id.option_start_text).paintFlags = Paint.FAKE_BOLD_TEXT_FLAG//去掉不必要的下划线
        view_info_area.findViewById<RegularTextView>(R.id.option_start_text).paintFlags = Paint.FAKE_BOLD_TEXT_FLAG//去掉不必要的下划线

        view_info_sex.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        view_info_age.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        view_info_height.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        view_info_weight.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        view_info_account.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        view_info_email.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        view_info_change_password.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        view_info_area.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        action_manage_permission.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        action_remove.findViewById<View>(R.id.option_divider_line).visibility = View.GONE
        action_remove.setStartText(String.format(getLanguageText(R.string.key_2761), mPresenter.getOrignalNickName()))

        // The title bar back arrow saves instead of finishing. The page closes only when the
        // presenter reports the save result.
        mTitleBar.setLeftOnClick { mPresenter.saveAccountInfo() }
    }

    private fun switchToEditUI() {
        initImagePicker()
        view_info_change_password.visibility = View.VISIBLE
        line_email.visibility = View.VISIBLE
        action_manage_permission.visibility = View.VISIBLE

        val color = getColor(R.color.color_4F6EB9)
        img_avata.setOnClickListener(this)
        img_edit_name.visibility = View.VISIBLE
        // The watcher is detached while the stored name is filled in. This keeps the programmatic
        // setText from reaching updateNickName as if the user had typed it.
        ed_nick_name.removeTextChangedListener(mTextWatcher)
        ed_nick_name.isEnabled = true
        ed_nick_name.setText(mPresenter.getNickName())
        ed_nick_name.addTextChangedListener(mTextWatcher)
        tv_nick_name.setText(mPresenter.getNickName())
        tv_nick_name.setOnClickListener(this)
        view_info_sex.findViewById<RegularTextView>(R.id.option_end_text).setTextColor(color)
        view_info_sex.setOnClickListener(this)

        view_info_age.findViewById<RegularTextView>(R.id.option_end_text).setTextColor(color)
        view_info_age.setOnClickListener(this)

        view_info_height.findViewById<RegularTextView>(R.id.option_end_text).setTextColor(color)
        view_info_height.setOnClickListener(this)

        view_info_weight.findViewById<RegularTextView>(R.id.option_end_text).setTextColor(color)
        view_info_weight.setOnClickListener(this)

        view_info_email.setArrowVisible(true)
        view_info_email.setOnClickListener(this)

        view_info_change_password.setArrowVisible(true)
        view_info_change_password.setOnClickListener(this)

        action_manage_permission.setStartText(String.format(getLanguageText(R.string.key_2762), mPresenter.getOrignalNickName()))
    }

    private fun switchToNoEditUI() {
        view_info_change_password.visibility = View.GONE
        line_email.visibility = View.GONE
        // Without share permission, the permission row and its divider are hidden. The remove row
        // then takes the fully rounded background because it stands alone.
        if (mPresenter.hasSharePermission()) {
            action_manage_permission.visibility = View.VISIBLE
            action_manage_permission.setStartText(String.format(getLanguageText(R.string.key_2763), mPresenter.getOrignalNickName()))
        } else {
            action_manage_permission.visibility = View.GONE
            line_remove.visibility = View.GONE
            action_remove.setBackgroundResource(R.drawable.selector_item_16_corner_bg)
        }

        val color = getColor(R.color.color_82868F)
        img_avata.setOnClickListener(null)
        tv_nick_name.setOnClickListener(this)
        InputMethodUtil.hiddenInput(this, ed_nick_name)
        img_edit_name.visibility = View.GONE
        ed_nick_name.visibility = View.GONE
        tv_nick_name.visibility = View.VISIBLE
        tv_nick_name.setOnClickListener(null)
        // The watcher is detached around setText for the same reason as in edit mode, so the
        // stored name is not reported back as an edit.
        ed_nick_name.removeTextChangedListener(mTextWatcher)
        ed_nick_name.isEnabled = false
        ed_nick_name.setText(mPresenter.getNickName())
        ed_nick_name.addTextChangedListener(mTextWatcher)
        tv_nick_name.setText(mPresenter.getNickName())

        view_info_sex.findViewById<RegularTextView>(R.id.option_end_text).setTextColor(color)
        view_info_sex.setOnClickListener(null)

        view_info_age.findViewById<RegularTextView>(R.id.option_end_text).setTextColor(color)
        view_info_age.setOnClickListener(null)

        view_info_height.findViewById<RegularTextView>(R.id.option_end_text).setTextColor(color)
        view_info_height.setOnClickListener(null)

        view_info_weight.findViewById<RegularTextView>(R.id.option_end_text).setTextColor(color)
        view_info_weight.setOnClickListener(null)

        view_info_email.setArrowVisible(false)
        view_info_email.setOnClickListener(null)

        view_info_change_password.setArrowVisible(false)
        view_info_change_password.setOnClickListener(null)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_family_account_edit
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        // Only ACTION_DOWN is checked, so the keyboard closes once at the start of a gesture and
        // not on every move event. The event is still passed to super, so the tapped view also
        // gets it.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(ev)) {
                hideKeyboardAndSaveData(ed_nick_name.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 隐藏软键盘，还原到非编辑状态
     */
    private fun hideKeyboardAndSaveData(token: IBinder?) {
        // Without a window token the field is not attached, so the keyboard is left alone and the
        // view mode is kept.
        if (token != null) {
            InputMethodUtil.hiddenInput(this, ed_nick_name)

            resetEditMode()
        }
    }

    /**
     * 还原页面到非编辑状态
     */
    private fun resetEditMode() {
        ed_nick_name.visibility = View.GONE
        tv_nick_name.visibility = View.VISIBLE
    }

    /**
     * 点击EditText之外的地方就应该隐藏输入法
     */
    private fun isShouldHideKeyboard(event: MotionEvent): Boolean {
        // A GONE field means the name is not being edited, so no touch should close anything.
        val vi = ed_nick_name.visibility
        if (vi == View.GONE) {
            return false
        }//未显示出输入框
        val l = intArrayOf(0, 0)
        ed_nick_name.getLocationInWindow(l)
        val left = l[0]
        val top = l[1]
        val bottom = top + ed_nick_name.height
        val right = left + ed_nick_name.width

        // A touch exactly on an edge counts as outside. For example, with left = 100 and width =
        // 200, x = 100 and x = 300 both close the editor.
        return (event.x <= left) || (event.x >= right) || (event.y <= top) || (event.y >= bottom)
    }

    override fun clickAction(view: View) {
        when(view.id){
            R.id.img_avata -> showChoosePhotoDialog()
            R.id.img_edit_name->{
                //允许编辑
                tv_nick_name.visibility = View.GONE
                ed_nick_name.visibility = View.VISIBLE
                ed_nick_name.requestFocus()
                val position = ed_nick_name.text.toString().length
                Selection.setSelection(ed_nick_name.text as Spannable, position)
                InputMethodUtil.showInput(this, ed_nick_name)
            }
            R.id.tv_nick_name->{
                //允许编辑
                tv_nick_name.visibility = View.GONE
                ed_nick_name.visibility = View.VISIBLE
                ed_nick_name.requestFocus()
                val position = ed_nick_name.text.toString().length
                Selection.setSelection(ed_nick_name.text as Spannable, position)
                InputMethodUtil.showInput(this, ed_nick_name)
            }
            R.id.view_info_sex ->{
                val gender = mPresenter.getGender()
                // A gender of 0 is treated as unset and the dialog opens on 1. Any other value is
                // passed through unchanged.
                val sex = if (gender == 0) 1 else gender
                var dialog =  ChooseSexNewDialogFragment.newInstance(sex)
                dialog.mOnChooseListener = object : ChooseSexNewDialogFragment.OnChooseListener{
                    override fun choose(type: Int) {
                        mPresenter.updateGender(type)
                        view_info_sex.setEndText(mPresenter.getGenderText())
                    }
                }
                dialog.isCancelable = true
                dialog.show(supportFragmentManager)
            }
            R.id.view_info_age ->{
                var dialog =  BirthdayNewDateDialogFragment.newInstance(mPresenter.getBirSettingStartDate(),
                        mPresenter.getBirSettingEndDate(), mPresenter.getCurSettingDate(),
                        RunTimeUtil.getInstance().getDateStyle().mYearMonth)
                dialog.mOnDateSelectedListener = object: BirthdayNewDateDialogFragment.OnDateSelectedListener{
                    override fun onDateSelected(year: Int, month: Int) {
                        // Only year and month are chosen, so the day is always stored as 01. For
                        // example, 1990 and 3 give "1990-03-01".
                        mPresenter.updateBirthday(String.format(Locale.US, "%d-%02d-01", year, month))
                        view_info_age.setEndText(mPresenter.getBirthdayText())
                    }
                }
                dialog.isCancelable = true
                dialog.show(supportFragmentManager)
            }
            R.id.view_info_height->{
                var hei = mPresenter.getHeight()
                // A height of 0 means none has been set. A gender of 2 then opens the picker at
                // 160, and any other gender opens it at 180.
                if (hei == 0) {
                    //未设置过身高，按性别给个默认值
                    hei = if (mPresenter.getGender() == 2) 160 else 180
                }
                var dialog = HeightSelectDialogFragment.getInstance(hei, mPresenter.mHeightUnit == 2)
                dialog.mOnItemSelectedListener = object : HeightSelectDialogFragment.OnItemSelectedListener{
                    override fun onItemSelected(isEn: Boolean, leftValue: Int, rightValue: Int) {
                        // In imperial mode the two wheel values are converted to centimetres and
                        // stored with unit 2. In metric mode only the left value is used, with
                        // unit 1.
                        if (isEn){
                            mPresenter.updateHeight(2, UnitUtil.inch2cm(intArrayOf(leftValue, rightValue)).toFloat())
                        }else{
                            mPresenter.updateHeight(1, leftValue.toFloat())
                        }
                        view_info_height.setEndText(mPresenter.getHeightText())
                    }
                }
                dialog.isCancelable = true
                dialog.show(supportFragmentManager)
            }
            R.id.view_info_weight->{
                var wei = mPresenter.getWeight()
                // A weight of 0 means none has been set. The picker then opens at 50 for gender 2
                // and at 80 otherwise.
                if (wei == 0f) {
                    //未设置过体重，按性别给个默认值
                    wei = if (mPresenter.getGender() == 2) 50f else 80f
                }
                var dialog = WeightSelectDialogFragment.getInstance(wei, mPresenter.mWeightUnit)
                dialog.mCallback = object : WeightSelectDialogFragment.CallBack{
                    override fun onChooseValue(weightUnit: Int, value: Float) {
                        mPresenter.updateWeight(weightUnit, value)
                        view_info_weight.setEndText(mPresenter.getWeightText())
                    }
                }
                dialog.isCancelable = true
                dialog.show(supportFragmentManager)
            }
            R.id.view_info_email->{
                FamilyRouter.jumpToModifyEmail(this, ModifyEmailEnum.MEMBER_INFO_ACTIVITY.fromWhere, mPresenter.mUserId)
            }
            R.id.view_info_change_password->{
                ModifyPwdActivity.startActivity(this, mPresenter.mUserId)
            }
            // The same row has two meanings. With edit permission it gives up managing the
            // account, and without it it stops sharing. Both paths end in cancelPermission.
            R.id.action_manage_permission ->{
                if (mPresenter.hasEditPermission()) {
                    showCancelManagePermissionDialog()
                } else{
                    showCancelSharePermissionDialog()
                }
            }
            R.id.action_remove->{
                showRemoveMemberDialog()
            }
        }
    }

    override fun requestPermissionsSuccess(requestCode: Int) {
        super.requestPermissionsSuccess(requestCode)
        // Any granted code other than the album code falls through to the camera.
        if (ALBUM_REQUEST_CODE == requestCode){
            val intent = Intent(this, ImageGridActivity::class.java)
            startActivityForResult(intent, ALBUM_REQUEST_CODE)
        }else{
            //相机
            toCamera()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 carries the new email back. It is applied only on RESULT_OK with a
        // non-empty "NEW_EMAIL" extra.
        if (requestCode == 100){
            if (resultCode == Activity.RESULT_OK && data != null){
                if (!TextUtils.isEmpty(data?.extras?.getString("NEW_EMAIL"))){
                    mPresenter.setEmail(data?.extras?.getString("NEW_EMAIL"))
                    view_info_email.setEndText(mPresenter.getEmail())
                }
            }
        } else if (resultCode == 1004 && data != null){
            // If the extra cannot be cast, the failure is caught and treated like an empty result,
            // and the avatar is left unchanged.
            val imageList: List<ImageItem>? = try {
                data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (imageList == null || imageList.isEmpty()) {
                return
            } else {
                // Only the first item is used, which matches selectLimit = 1. An empty path is
                // ignored.
                val path = imageList[0].path
                if (TextUtils.isEmpty(path)) {
                    return
                }
                mPresenter.updateAvatar(path)
            }

        }
    }

    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器

        imagePicker.isShowCamera = true //显示拍照按钮
        imagePicker.isCrop = true        //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = 1    //选中数量限制
        imagePicker.style = CropImageView.Style.CIRCLE  //裁剪框的形状
        // The crop frame is three fifths of the screen width. For example, on a 1080 px wide
        // screen it is 648 px, and the saved output is still 200 x 200.
        imagePicker.focusWidth = (resources.displayMetrics.widthPixels * 3) / 5            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.focusHeight = (resources.displayMetrics.widthPixels * 3 )  / 5           //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutX = 200                           //保存文件的宽度。单位像素
        imagePicker.outPutY = 200                          //保存文件的高度。单位像素

        imagePicker.isMultiMode = false
    }

    //弹出选择头像dialog
    private fun showChoosePhotoDialog() {
        val photoDialog = NewChoosePhotoDialogFragment()
        photoDialog.mCallback = object : NewChoosePhotoDialogFragment.ActionCallBack{
            override fun goCamera() {
                // The chooser is dismissed after the permission check has started.
                // dismissAllowingStateLoss avoids an exception if state has already been saved.
                requestCameraPermission()
                photoDialog.dismissAllowingStateLoss()
            }

            override fun goPhoto() {
                requestStoragePermission()
                photoDialog.dismissAllowingStateLoss()
            }

        }
        photoDialog.show(supportFragmentManager)
    }


    //从相册获取图片，动态权限申请
    private fun requestStoragePermission() {
        if (checkSelfPermission(*PermissionUtil.getStoragePermission())) {
            val intent = Intent(this, ImageGridActivity::class.java)
            startActivityForResult(intent, ALBUM_REQUEST_CODE)
        } else {
            requestPermissions(ALBUM_REQUEST_CODE, *PermissionUtil.getStoragePermission())
        }
    }

    //从相机获取图片，动态权限申请
    private fun requestCameraPermission() {
        if (checkSelfPermission(*PermissionUtil.getCameraPermission())) {
            toCamera()
        } else {
            requestPermissions(CAMERA_REQUEST_CODE, *PermissionUtil.getCameraPermission())
        }
    }

    //跳转到相机
    private fun toCamera() {
        val intent = Intent(this, ImageGridActivity::class.java)
        // "TAKE" = true makes the picker open the camera straight away instead of the grid.
        intent.putExtra("TAKE", true) // 是否是直接打开相机
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    /**
     * 要求取消家人账号的管理权限
     */
    private fun showCancelManagePermissionDialog(){
        val dialogView = layoutInflater.inflate(R.layout.dialog_member_info_layout, null)
        val dialog = getBaseDialog(dialogView)

        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvDesc = dialogView.findViewById<TextView>(R.id.tv_desc)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_confirm)

        tvTitle.text = String.format(getLanguageText(R.string.key_2818), mPresenter.getOrignalNickName())
        tvDesc.text = String.format(getLanguageText(R.string.key_2819), mPresenter.getOrignalNickName())
        tvCancel.text = getLanguageText(R.string.key_507)
        tvConfirm.text = getLanguageText(R.string.public_tip_confirm)

        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            mPresenter.cancelPermission()
        }
        dialog.show()
    }

    private fun getBaseDialog(dialogView: View): AlertDialog {
        // Dialogs are at least four fifths of the screen width. For example, a 1080 px screen
        // gives 864 px.
        dialogView.minimumWidth = resources.displayMetrics.widthPixels * 4 / 5

        var dialog = AlertDialog.Builder(this, R.style.dialog_translate).setView(dialogView)
                .setCancelable(true).create()
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * 要求不再共享账号给家人
     */
    private fun showCancelSharePermissionDialog(){
        val dialogView = layoutInflater.inflate(R.layout.dialog_member_info_layout, null)
        val dialog = getBaseDialog(dialogView)

        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvDesc = dialogView.findViewById<TextView>(R.id.tv_desc)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_confirm)

        tvTitle.text = String.format(getLanguageText(R.string.key_2822), mPresenter.getOrignalNickName())
        tvDesc.text = String.format(getLanguageText(R.string.key_2823), mPresenter.getOrignalNickName())
        tvCancel.text = getLanguageText(R.string.key_507)
        tvConfirm.text = getLanguageText(R.string.public_tip_confirm)

        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            mPresenter.cancelPermission()
        }
        dialog.show()
    }

    private fun showRemoveMemberDialog(){
        val dialogView = layoutInflater.inflate(R.layout.dialog_member_info_layout, null)
        val dialog = getBaseDialog(dialogView)

        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvDesc = dialogView.findViewById<TextView>(R.id.tv_desc)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_confirm)

        tvTitle.text = String.format(getLanguageText(R.string.key_2813), mPresenter.getOrignalNickName())
        val nickName = mPresenter.getOrignalNickName()
        // If this format string needs two arguments, the one-argument call throws a
        // missing-argument exception. The retry then passes the name twice so either form of the
        // string works.
        try {
            tvDesc.text = String.format(getLanguageText(R.string.key_2814), nickName)
        } catch (e: Exception) {
            tvDesc.text = String.format(getLanguageText(R.string.key_2814), nickName, nickName)
        }
        tvCancel.text = getLanguageText(R.string.key_507)
        tvConfirm.text = getLanguageText(R.string.key_2815)

        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            mPresenter.removeFamily()
        }
        dialog.show()
    }


    /****IMemberInfoView start*****/
    override fun onAvatarUploadSuccess(url: String) {
        ImageLoaderUtil.loadCircleImage(img_avata, url, R.mipmap.ic_avatar_default)
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
    }

    override fun hideLoadingDialog() {
        dismissLoadingDialog()
    }

    override fun onAvatarUploadFailed() {
    }

    // The page closes whether the save succeeds or fails, so the user is never stuck on it.
    override fun onSaveUserInfoSuccess() {
        supportFinishAfterTransition()
    }

    override fun onSaveUserInfoFailed() {
        supportFinishAfterTransition()
    }

    // Only a successful removal closes the page. On failure the page stays open and only the
    // message is shown.
    override fun removeFamilySuccess(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            showToast(msg)
        }
        supportFinishAfterTransition()
    }

    override fun removeFamilyFailed(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            showToast(msg)
        }
    }

    override fun cancelPermissionSuccess(message: String?) {
        if (!message.isNullOrEmpty()) {
            showToast(message)
        }
        // Once permission changes, the page is switched to the matching mode. The value rows are
        // refreshed in view-only mode because the presenter's values may differ after the change.
        if (mPresenter.hasEditPermission()) {
            switchToEditUI()
        } else{
            switchToNoEditUI()
            view_info_sex.setEndText(mPresenter.getGenderText())
            view_info_age.setEndText(mPresenter.getBirthdayText())
            view_info_height.setEndText(mPresenter.getHeightText())
            view_info_weight.setEndText(mPresenter.getWeightText())
        }
    }

    override fun cancelPermissionFailed(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            showToast(msg)
        }
    }

    override fun onGetUserError(errorMsg: String?) {
        supportFinishAfterTransition()
    }

    override fun exitPage() {
        supportFinishAfterTransition()
    }

    /**
     * **********************IMemberInfoView end ***************/
    override fun onDestroy() {
        // The keyboard is hidden before super.onDestroy, while the window is still available to
        // take the request.
        InputMethodUtil.hiddenInput(this, this.window.decorView)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the page directly. onSaveUserInfoSuccess and
        // onSaveUserInfoFailed both finish it.
        mPresenter.saveAccountInfo()
    }
}
