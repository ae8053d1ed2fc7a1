package com.vallelia.life.module.sport.history.share.fragment.punchpicture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope

import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.life.R
import com.vallelia.life.module.sport.history.share.TYPE_PUNCH
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment

import kotlinx.android.synthetic.main.fragment_share_punch_picture_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.max

class SharePunchPictureFragment : ShareBaseFragment<SharePunchPicturePresenter>(),
        ISharePunchPictureView {


    companion object {
        const val KEY_ACTIVITY_ID = "activity_id"


        fun getInstance(userId: Long, activityId: Long): SharePunchPictureFragment {
            val fragment = SharePunchPictureFragment()
            // The key "intent_userId" must match the literal read in initData.
            fragment.arguments = bundleOf(
                    "intent_userId" to userId,
                    KEY_ACTIVITY_ID to activityId
            )
            return fragment
        }
    }


    override fun initData() {
        super.initData()
        val bundle = arguments
        if (bundle != null) {
            // Missing arguments keep the presenter's current ids as defaults, and loadData runs in
            // either case.
            mPresenter.mUserId = bundle.getLong("intent_userId", mPresenter.mUserId)
            mPresenter.mActivityId = bundle.getLong(KEY_ACTIVITY_ID, mPresenter.mActivityId)
        }
        mPresenter.loadData()
    }

    override fun initView() {
        super.initView()
        img_app_logo.radiu = resources.getDimensionPixelSize(R.dimen.sw_dp_6)
        img_app_logo.invalidate()
        // 设置图片背景圆角度数
        img_bg.setRadius(mCallback!!.getBgRadius().toFloat())
        // 根据当前父容器，更新图片的宽高
        val layoutParams = img_bg.layoutParams as ConstraintLayout.LayoutParams
        // 重新设置宽高， 宽度与父容器保持一致
        layoutParams.width = (mCallback!!.getPagerWidth() -
                lay_all_view.paddingStart -
                lay_all_view.paddingEnd)
        // 保持正方形
        layoutParams.height = layoutParams.width
        img_bg.layoutParams = layoutParams

        // The background image is decoded at full resource size on every initView.
        img_bg.setBitmap(BitmapFactory.decodeResource(resources, R.mipmap.sport_share_punch_bg))
    }

    override fun startScreenPicture(success: (bitmap: Bitmap) -> Unit, failed: (errorDesc: String) -> Unit) {
        // Corners are cleared only for the screenshot and restored once the capture finishes.
        img_bg.setRadius(0f)
        lifecycle.coroutineScope.launch {
            // Waits 200 ms before capturing so that the zero corner radius set just above has been
            // applied to img_bg, giving square corners in the captured bitmap.
            delay(200)
            val bitmap = mPresenter.loadBitmapFromView(lay_content)
            if (bitmap != null) {
                // Both outcomes switch to the main thread to call the callback and restore the
                // corner radius, because loadBitmapFromView may run off the main thread. The
                // radius is restored on success and on failure, so the view never stays
                // square-cornered.
                withContext(Dispatchers.Main) {
                    success(bitmap)
                    // 设置图片背景圆角度数
                    img_bg.setRadius(mCallback!!.getBgRadius().toFloat())
                }
            } else {
                withContext(Dispatchers.Main) {
                    failed("failed")
                    // 设置图片背景圆角度数
                    img_bg.setRadius(mCallback!!.getBgRadius().toFloat())
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_share_punch_picture_layout
    }

    override fun getPageType(): Int {
        return TYPE_PUNCH
    }

    override fun getShareType(): Int {
        return TYPE_PUNCH
    }

    override fun getShareImageTempPath(): String {
        return LogPathImpl.getInstance().cachePath + "sport_share_punch.png"
    }

    override fun updateYear(yearDesc: String?) {
        tv_year.text = yearDesc
    }

    override fun updateWeekLabel(weekList: MutableList<String>) {
        // Labels are set only when exactly seven entries arrive; any other count leaves the
        // previous text unchanged.
        if (weekList.size == 7) {
            tv_week_one.text = weekList[0]
            tv_week_two.text = weekList[1]
            tv_week_three.text = weekList[2]
            tv_week_four.text = weekList[3]
            tv_week_five.text = weekList[4]
            tv_week_sex.text = weekList[5]
            tv_week_seven.text = weekList[6]
        }
    }

    override fun updateDateList(dateList: MutableList<SharePunchPictureAdapter.ItemDateInfo>) {
        /* 动态计算日历日期文字所需的大小 */
        val tvLabelMax = layoutInflater
                .inflate(R.layout.item_share_punch_picture_layout, null)
                .findViewById<TextView>(R.id.tv_label)
        // 设置默认的最大数字文字
        tvLabelMax.text = "30"
        // UNSPECIFIED with size 0 lets the label measure at its natural size, with no parent
        // constraint.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // 重新调整宽高
        tvLabelMax.measure(spec, spec)
        // The cell is sized from the wider of the measured width and height of "30", so the label
        // fits in a square cell, plus 3dp of padding on each side. For example, a 20×16 px label
        // with 3dp = 4 px gives a 28 px cell.
        var mItemWidth = max(tvLabelMax.measuredWidth, tvLabelMax.measuredHeight) +
                resources.getDimensionPixelSize(R.dimen.sw_dp_3) * 2

        recycler_calendar.adapter = SharePunchPictureAdapter(mActivity, dateList, mItemWidth)
    }

    override fun updateSportDay(dayValue: String) {
        tv_sport_day_value.text = dayValue
    }

    override fun updateDistance(distanceValue: String) {
        tv_sport_distance_value.text = distanceValue
    }

    override fun updateSportTime(sportTime: String) {
        tv_sport_time.text = sportTime
    }

    override fun updateUserInfo(showName: String?, avatar: String?) {
        ImageLoaderUtil.loadCircleImage(img_avatar, avatar, R.mipmap.ic_avatar_default)
        tv_user_name.text = showName
    }
}
