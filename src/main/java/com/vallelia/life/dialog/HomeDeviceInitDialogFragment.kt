package com.vallelia.life.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.vallelia.common.IdoApp
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.data.api.entity.OtaEntity
import com.vallelia.life.data.device.remote.DeviceManager
import com.vallelia.life.module.home.needInitUpgrade
import com.vallelia.life.util.GreenDaoUtil

/**
 * Dialog shown while a device's init-upgrade status is unknown; it starts on the failed/retry text
 * and only reports back through mCheckListener.
 */
class HomeDeviceInitDialogFragment : BaseDialogFragment() {

    private val TAG = "HomeDeviceInitDialogFragment"

    private var mDeviceName : String? = null
    private var mDeviceMac : String? = null
    private var mDeviceId : Int = 0
    private var mDeviceVersion:String?=null

    var mCheckListener : CheckListener? = null

    override fun getLayoutResId(): Int {
       return R.layout.dialog_home_device_init_layout
    }

    override fun initData() {
        super.initData()
        mDeviceName = arguments?.getString(DATA_NAME, mDeviceName)
        mDeviceMac = arguments?.getString(DATA_MAC, mDeviceMac)
        // getInt yields 0 when the key is absent, so mDeviceId stays 0 unless the bundle carried
        // an id.
        arguments?.getInt(DATA_iD)?.let { mDeviceId = it }
        mDeviceVersion = arguments?.getString(DATA_VERSION, mDeviceVersion)
    }

    override fun initUI(view: View) {
        super.initUI(view)
        val text = getString(R.string.key_4821)
        val btn = getString(R.string.key_926)
        val btn2 = getString(R.string.key_284)
        // The format string takes btn then btn2; both links are located by searching the formatted
        // result for those strings.
        val textder = String.format(text, btn, btn2)
        //根据字符串获取位置
        val firstIndex = textder.indexOf(btn)
        // indexOf finds the first match, so if btn2 also occurs earlier in the text, the span
        // lands on that earlier occurrence.
        val nextIndex = textder.indexOf(btn2)
        val mSpan = SpannableString(textder)

        // Computed once and shared by both spans so both links use the same colour.
        val color = context!!.getColor(R.color.color_4F6EB9)
        mSpan.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
            }
            override fun onClick(view: View) {
                // Without a network the check is not started and the retry link leaves the failed
                // text visible.
                if(NetworkUtil.isConnected(IdoApp.getAppContext())){
                    checkInit()
                }else{
                    Toast.makeText(context, R.string.key_712, Toast.LENGTH_SHORT).show()
                }
            }
        }, firstIndex, firstIndex + btn.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        mSpan.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
            }
            override fun onClick(view: View) {
                mCheckListener?.unbindDevice()
            }
        }, nextIndex, nextIndex + btn2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.tv_check_init_failed).text = mSpan
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        requireView().findViewById<TextView>(R.id.tv_check_init_failed).movementMethod = LinkMovementMethod.getInstance()

        // Initial state is the failed/retry text, so no check runs until the user taps the first
        // link.
        requireView().findViewById<LinearLayout>(R.id.lay_init_checking).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_check_init_failed).visibility = View.VISIBLE
    }

    /**
     * Swaps to the checking layout, then restores the failed text on error; on success the view is
     * left as is for the listener to handle.
     */
    internal fun checkInit(){
        requireView().findViewById<LinearLayout>(R.id.lay_init_checking).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_check_init_failed).visibility = View.GONE
        DeviceManager.checkDeviceInitUpgrade(
            mDeviceMac,
            mDeviceName,
            mDeviceId,
            mDeviceVersion,
            object : DeviceManager.OnDeviceCallback<OtaEntity.OtaInfo> {
                override fun onSuccess(t: OtaEntity.OtaInfo) {
                    var needInit = false
                    // With no known firmware version needInit stays false, so the device is
                    // treated as not needing init.
                    if(!mDeviceVersion.isNullOrEmpty()){
                        needInit = needInitUpgrade(t, mDeviceVersion!!)
                    }
                    val familyAccountDevice =
                        GreenDaoUtil.getFamilyAccountDeviceByAddress(mDeviceMac)
                    if (familyAccountDevice != null){
                            familyAccountDevice.needInitUpgrade = needInit
                            // If updating the stored record throws, the record is written again
                            // through addFamilyAccountDevice instead.
                            try {
                                familyAccountDevice.update()
                            }catch (ex: Exception){
                                GreenDaoUtil.addFamilyAccountDevice(familyAccountDevice)
                            }
                    }
                    // Called even when no local record exists for this MAC.
                    mCheckListener?.onCheckSuccess(needInit) }

                override fun onFailed(errorCode: Int, message: String?) {
                    // Nothing to update if the callback arrives after the view is destroyed.
                    val root = this@HomeDeviceInitDialogFragment.view ?: return
                    root.findViewById<LinearLayout>(R.id.lay_init_checking).visibility = View.GONE
                    root.findViewById<TextView>(R.id.tv_check_init_failed).visibility = View.VISIBLE

                }

            }
        )
    }

    interface CheckListener {
        fun onCheckSuccess(needInit : Boolean)
        fun unbindDevice()
    }

    companion object{
        const val DATA_NAME = "device_name"
        const val DATA_MAC = "device_mac"
        const val DATA_iD = "device_id"
        const val DATA_VERSION = "device_version"
        @JvmStatic
        fun getInstance(deviceMac: String?, deviceName: String?,deviceId : Int,version:String?): HomeDeviceInitDialogFragment {
            val arg = bundleOf(
                DATA_MAC to deviceMac,
                DATA_NAME to deviceName,
                DATA_iD to deviceId,
                DATA_VERSION to version
            )
            val fragment = HomeDeviceInitDialogFragment().apply {
                setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    R.style.AlertDialog_Dark
                )
                arguments = arg
                // Not cancelable, so the dialog only closes through the listener's actions.
                isCancelable = false
            }
            return fragment
        }
    }
}
