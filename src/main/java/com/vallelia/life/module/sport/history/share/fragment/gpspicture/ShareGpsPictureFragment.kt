package com.vallelia.life.module.sport.history.share.fragment.gpspicture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope

import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.module.sport.history.share.TYPE_GPS
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment

import java.io.File

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.fragment_sport_share_gps_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareGpsPictureFragment : ShareBaseFragment<ShareGpsPicturePresenter>(), IShareGpsPictureView {

    companion object {
        const val KEY_ACTIVITY_ID = "activity_id"
        /**
         * Both ids travel in the arguments bundle so they survive fragment re-creation; initData
         * copies them into the presenter before loadData.
         */
        fun getInstance(userId: Long, activityId: Long): ShareGpsPictureFragment {
            val fragment = ShareGpsPictureFragment()
            fragment.arguments = bundleOf(
                "intent_userId" to userId,
                KEY_ACTIVITY_ID to activityId
            )
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sport_share_gps_layout
    }

    override fun initData() {
        super.initData()
        // Missing keys keep the presenter defaults: the current user and activity id -1.
        arguments?.let {
            mPresenter.mUserId = it.getLong("intent_userId", mPresenter.mUserId)
            mPresenter.mActivityId = it.getLong(KEY_ACTIVITY_ID, mPresenter.mActivityId)
        }
        mPresenter.loadData()
    }

    /**
     * The page is dropped from the pager if the file cannot be decoded or sized, since a null
     * bitmap throws inside the try.
     */
    private fun updateGpsBg(filePath: String) {
        mPresenter.mGpsPicturePath = filePath
        try {
            val bitmap = BitmapFactory.decodeFile(mPresenter.mGpsPicturePath)
            val param = lay_content.layoutParams as LinearLayout.LayoutParams
            val params = img_gps_bg.layoutParams
            // Image width is the pager width minus the content margins, and height keeps the
            // bitmap aspect ratio, e.g. 1000 px wide minus 2x24 margins gives 952, and a 800x600
            // bitmap yields 714.
            params.width = mCallback!!.getPagerWidth() - param.marginStart - param.marginEnd
            params.height = (params.width * (bitmap.height.toFloat() / bitmap.width.toFloat())).roundToInt()
            img_gps_bg.layoutParams = params
            img_gps_bg.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.removePage(this)
        }
    }

    override fun initView() {
        super.initView()
        img_app_logo.radiu = resources.getDimensionPixelSize(R.dimen.sw_dp_6)
        img_app_logo.invalidate()
        img_gps_bg.mTopRadius = resources.getDimensionPixelSize(R.dimen.sw_dp_12)
        img_gps_bg.invalidate()
    }

    /**
     * Rounded corners and the rounded background are removed so the captured bitmap has square
     * white edges; both are restored on success and failure.
     */
    override fun startScreenPicture(success: (Bitmap) -> Unit, failed: (String) -> Unit) {
        img_gps_bg.mTopRadius = 0
        img_gps_bg.invalidate()
        lay_info.setBackgroundResource(0)
        lay_info.setBackgroundColor(Color.WHITE)
        lifecycle.coroutineScope.launch {
            // Gives the view a frame to redraw without the radius before it is captured.
            delay(200)
            val bitmap = mPresenter.loadBitmapFromView(lay_content)
            if (bitmap != null) {
                withContext(Dispatchers.Main) {
                    success.invoke(bitmap)
                    img_gps_bg.mTopRadius = resources.getDimensionPixelSize(R.dimen.sw_dp_12)
                    lay_info.setBackgroundResource(R.drawable.shape_rectangle_bg_white_bottom_radius)
                }
            } else {
                withContext(Dispatchers.Main) {
                    failed.invoke("failed")
                    img_gps_bg.mTopRadius = resources.getDimensionPixelSize(R.dimen.sw_dp_12)
                    lay_info.setBackgroundResource(R.drawable.shape_rectangle_bg_white_bottom_radius)
                }
            }
        }
    }

    override fun updateUserInfo(avatar: String?, nickName: String?) {
        ImageLoaderUtil.loadCircleImage(
            img_user_avatar, avatar,
            R.mipmap.ic_avatar_default
        )
        tv_user_name.text = nickName
    }

    override fun updateSportTime(sportTime: String) {
        tv_sport_time.text = sportTime
    }

    override fun updateSportDuration(durationValue: String, durationUnit: String) {
        tv_sport_duration.text = durationValue
        tv_title_duration.text = durationUnit
    }

    override fun updateDistance(distanceValue: String, distanceUnit: String) {
        tv_distance.text = distanceValue
        tv_distance_unit.text = distanceUnit
    }

    override fun getShareType(): Int {
        return TYPE_GPS
    }

    override fun getPageType(): Int {
        return TYPE_GPS
    }

    override fun getShareImageTempPath(): String {
        return LogPathImpl.getInstance().cachePath + "sport_share_gps.png"
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Type 937 carries the GPS image file path; anything but an existing regular file removes this
     * page.
     */
    override fun handleMessage(message: BaseMessage<*>?) {
        super.handleMessage(message)
        message ?: return
        when (message.type) {
            // GPS image loaded
            937 -> {
                dismissLoadingDialog()
                var filePath: String? = null
                if (message.data is String) {
                    filePath = message.data as String
                    val file = File(filePath)
                    if (file.exists() && file.isFile) {
                        updateGpsBg(filePath)
                        return
                    }
                }
                mCallback?.removePage(this)
            }
        }
    }

}
