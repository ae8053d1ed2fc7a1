package com.vallelia.life.module.sport.history.share.fragment.longpicture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.R
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.module.sport.history.share.TYPE_LONG
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment
import com.vallelia.life.module.sport.history.share.fragment.custompicture.CustomImageView
import java.io.File
import kotlin.math.roundToInt

class ShareLongPictureFragment : ShareBaseFragment<ShareLongPicturePresenter>(), IShareLongPictureView {

    companion object {
        fun getInstance(): ShareLongPictureFragment {
            return ShareLongPictureFragment()
        }
    }

    private var mPicturePath: String? = null


    /**
     * Stores the path first so sharing can decode the same file later.
     */
    private fun updateGpsBg(gpsFilePath: String) {
        mPicturePath = gpsFilePath
        try {
            val bitmap = BitmapFactory.decodeFile(mPicturePath!!)
            val imgGpsLayoutParams = (requireView().findViewById<CustomImageView>(R.id.img_long_picture).layoutParams)
                    as LinearLayout.LayoutParams
            // Fits the picture to the pager width minus its own horizontal margins.
            imgGpsLayoutParams.width = mCallback!!.getPagerWidth() - imgGpsLayoutParams.leftMargin - imgGpsLayoutParams.rightMargin
            // Height keeps the bitmap's aspect ratio at the fitted width, e.g. a 1000x3000 bitmap
            // at width 600 gets height 1800; a null bitmap from a failed decode throws and lands
            // in the catch.
            imgGpsLayoutParams.height = (bitmap.height.toFloat() / bitmap.width * imgGpsLayoutParams.width).roundToInt()
            requireView().findViewById<CustomImageView>(R.id.img_long_picture).layoutParams = imgGpsLayoutParams
            requireView().findViewById<CustomImageView>(R.id.img_long_picture).minimumWidth = imgGpsLayoutParams.width
            requireView().findViewById<CustomImageView>(R.id.img_long_picture).minimumHeight = imgGpsLayoutParams.height

            requireView().findViewById<CustomImageView>(R.id.img_long_picture).setRadius(mCallback!!.getBgRadius().toFloat())
            requireView().findViewById<CustomImageView>(R.id.img_long_picture).setBitmap(bitmap)

            val bottomLayoutParams = (requireView().findViewById<ImageView>(R.id.img_bottom_bg).layoutParams)
                    as ConstraintLayout.LayoutParams
            bottomLayoutParams.width = mCallback!!.getPagerWidth()
            // Keep the bottom background at its fixed aspect ratio
            bottomLayoutParams.height = (bottomLayoutParams.width * 0.41812867f).roundToInt()
            requireView().findViewById<ImageView>(R.id.img_bottom_bg).layoutParams = bottomLayoutParams

            // Heights are only known after layout, so the comparison waits for the first global
            // layout and then unregisters itself to run once.
            view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    // Show the swipe hint when the picture is taller than the visible scroll area
                    if (requireView().findViewById<CustomImageView>(R.id.img_long_picture).height > requireView().findViewById<ScrollView>(R.id.scroller).height - requireView().findViewById<ScrollView>(R.id.scroller).paddingTop
                    ) {
                        requireView().findViewById<ImageView>(R.id.img_arrow_up).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_swipe_view_all).visibility = View.VISIBLE
                    }
                }
            })

        } catch (e: Exception) {
            mCallback?.removePage(this)
        }
    }

    override fun startScreenPicture(success: (picture: Bitmap) -> Unit, failed: (errorInfo: String) -> Unit) {
        // Decodes again from the stored path; this assumes updateGpsBg already ran, otherwise the
        // non-null assertion throws.
        val bitmap = BitmapFactory.decodeFile(mPicturePath!!)
        success.invoke(bitmap)
    }

    override fun getShareImageTempPath(): String {
        // A fixed file name in the cache path, so each long-picture share overwrites the previous
        // temp image.
        return LogPathImpl.getInstance().getCachePath() + "sport_share_long.png"
    }


    override fun handleMessage(message: BaseMessage<*>?) {
        super.handleMessage(message)
        when (message?.type) {
            // Only message type 936 is handled; its data must be a path to an existing regular
            // file, otherwise the page is removed.
            936 -> {
                // The loading dialog is dismissed whether or not the path turns out usable.
                dismissLoadingDialog()
                if (message.data is String) {
                    val ol = message.data as String
                    val file = File(ol)
                    if (file.exists() && file.isFile) {
                        updateGpsBg(ol)
                    } else {
                        mCallback?.removePage(this)
                    }
                } else {
                    mCallback?.removePage(this)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sport_share_long_picture_layout
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun getShareType(): Int {
        return TYPE_LONG
    }

    override fun getPageType(): Int {
        return TYPE_LONG
    }

    /**
     * INVISIBLE rather than GONE, so the bottom area keeps its space in the layout.
     */
    fun setVagueBgHide() {
        requireView().findViewById<ImageView>(R.id.img_bottom_bg).visibility = View.INVISIBLE
    }
}
