package com.vallelia.life.module.sport.history.share.fragment.rectpicture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope

import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.widget.textview.NumberTextView
import com.vallelia.life.R
import com.vallelia.life.customview.CustomRoundAngleImageView
import com.vallelia.life.module.sport.history.share.TYPE_RECT
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment
import com.vallelia.life.module.sport.history.share.fragment.custompicture.CustomImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 长方形图片
 */
class ShareRectPictureFragment: ShareBaseFragment<ShareRectPicturePresenter>(), IShareRectPictureView {
    companion object{
        const val KEY_ACTIVITY_ID = "activity_id"

        fun getInstance(userId: Long, activityId: Long) = ShareRectPictureFragment().apply {
            this.arguments = bundleOf("intent_userId" to userId, KEY_ACTIVITY_ID to activityId)
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sport_share_rect_layout
    }

    override fun getShareType(): Int {
        return TYPE_RECT
    }

    override fun getPageType(): Int {
        return TYPE_RECT
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<CustomRoundAngleImageView>(R.id.img_app_logo).radiu = resources.getDimensionPixelSize(R.dimen.sw_dp_6)
        requireView().findViewById<CustomRoundAngleImageView>(R.id.img_app_logo).invalidate()
        val bgImageView = requireView().findViewById<CustomImageView>(R.id.img_bg)
        bgImageView.setRadius(mCallback!!.getBgRadius().toFloat())
        // The cast assumes lay_content sits inside a LinearLayout; any other parent makes this
        // throw a ClassCastException.
        val lp2 = requireView().findViewById<ConstraintLayout>(R.id.lay_content).layoutParams as LinearLayout.LayoutParams
        val imgBgLp = requireView().findViewById<CustomImageView>(R.id.img_bg).layoutParams
        // Background is a square as wide as the pager minus the content margins, e.g. pager 1000
        // px with 40 px margins each side gives 920 x 920.
        imgBgLp.width = mCallback!!.getPagerWidth()-lp2.marginStart-lp2.marginEnd
        imgBgLp.height = imgBgLp.width
        requireView().findViewById<CustomImageView>(R.id.img_bg).layoutParams = imgBgLp
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // A missing user id keeps the presenter's current value, while a missing activity id
            // becomes -1.
            mPresenter.mUserId = it.getLong("intent_userId", mPresenter.mUserId)
            mPresenter.mActivityid = it.getLong(KEY_ACTIVITY_ID, -1L)
        }
        // Runs after the ids are copied from the arguments, because loading reads them.
        mPresenter.startLoadData()
    }

    override fun startScreenPicture(
        success: (bitmap: Bitmap) -> Unit,
        failed: (msg: String) -> Unit
    ) {
        // Corners are flattened before capture so the saved bitmap has square edges; the rounding
        // from mCallback.bgRadius is put back after success or failure.
        requireView().findViewById<CustomImageView>(R.id.img_bg).setRadius(0f)

        lifecycle.coroutineScope.launch {
            // Waits 200 ms so the radius change is redrawn before the view is captured.
            delay(200)
            // A null bitmap is reported through failed with the text "failed", so both callbacks
            // always run on the main thread.
            val tempBitmap = mPresenter.loadBitmapFromView(requireView().findViewById<ConstraintLayout>(R.id.lay_content))
            if (tempBitmap != null){
                withContext(Dispatchers.Main){
                    success.invoke(tempBitmap)
                    requireView().findViewById<CustomImageView>(R.id.img_bg).setRadius(mCallback!!.getBgRadius().toFloat())
                }
            }else{
                withContext(Dispatchers.Main){
                    failed.invoke("failed")
                    requireView().findViewById<CustomImageView>(R.id.img_bg).setRadius(mCallback!!.getBgRadius().toFloat())
                }
            }
        }
    }

    override fun updateDeviceName(deviceName: String?) {
        requireView().findViewById<TextView>(R.id.tv_device_name)?.text = deviceName
        // The device icon shows only when there is a device name to go with it.
        if (deviceName.isNullOrEmpty()){
            requireView().findViewById<ImageView>(R.id.img_device_icon)?.visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.img_device_icon)?.visibility = View.VISIBLE
        }
    }

    override fun updateUserInfo(avatar: String?, userName: String?) {
        ImageLoaderUtil.loadCircleImage(
            requireView().findViewById(R.id.img_avatar),
            avatar,
            R.mipmap.ic_avatar_default
        )
        requireView().findViewById<TextView>(R.id.tv_user_name)?.text = userName
    }

    override fun updateSportName(sportName: String?) {
        requireView().findViewById<TextView>(R.id.tv_sport_name)?.text = sportName
    }

    override fun updateSportTime(sportTime: String?) {
        requireView().findViewById<TextView>(R.id.tv_sport_time)?.text = sportTime
    }

    override fun updateCalorieInfo(calorieValue: String?, calorieUnit: String?) {
        requireView().findViewById<NumberTextView>(R.id.tv_calorie_value)?.setText(calorieValue)
        requireView().findViewById<TextView>(R.id.tv_calorie_unit)?.text = calorieUnit
    }
    override fun updateDurationInfo(durationValue: String?, durationUnit: String?) {
        requireView().findViewById<NumberTextView>(R.id.tv_duration_value)?.setText(durationValue)
        requireView().findViewById<TextView>(R.id.tv_duration_unit)?.text = durationUnit
    }
    override fun updateDistanceInfo(distanceValue: String?, distanceUnit: String?) {
        requireView().findViewById<NumberTextView>(R.id.tv_distance_value)?.setText(distanceValue)
        requireView().findViewById<TextView>(R.id.tv_distance_unit)?.text = distanceUnit
        // An empty or null distance hides the distance block and its divider, e.g. for sports
        // without distance.
        if (distanceValue.isNullOrEmpty()){
            requireView().findViewById<LinearLayout>(R.id.lay_distance)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_distance)?.visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.lay_distance)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_distance)?.visibility = View.VISIBLE
        }
    }

    override fun getShareImageTempPath(): String {
        // A fixed file name, so each rectangular share overwrites the last temporary image.
        return LogPathImpl.getInstance().cachePath + "sport_share_rect.png"
    }

    override fun updateBg(bgResId: Int) {
        // Decodes the resource on the calling thread with no scaling options.
        requireView().findViewById<CustomImageView>(R.id.img_bg).setBitmap(BitmapFactory.decodeResource(resources, bgResId))

    }



}
