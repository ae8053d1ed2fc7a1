package com.vallelia.life.module.user.country

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.InputMethodUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.ble.BleHelper
import com.vallelia.life.customview.SideBar
import com.vallelia.life.dialog.ChooseCountryExplainDialogFragment
import com.vallelia.life.enums.CountryChooseEnum
import com.vallelia.life.module.sport.bean.LocationMessage
import com.vallelia.life.module.user.login.StartUseOrLoginActivity
import com.vallelia.life.module.user.userdata.newinput.InputUserDataActivity
import com.vallelia.life.service.GDLocationManager
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.SPUtils
import kotlinx.android.synthetic.main.activity_country_choose.*

class CountryChooseActivity : BaseClickActivity<CountryChoosePresenter>(), ICountryChooseView, SideBar.OnTouchSessionChangedListener,
    GDLocationManager.LocationStringListener {


    companion object {
        const val REQUEST_CODE = 100
        const val RESULT_CODE = 200
        const val COUNTRY = "country"
        const val COUNTRY_CODE = "country_code"

        @JvmStatic
        fun startActivity(activity: Activity, countryCode: String?) {
            val intent = Intent(activity, CountryChooseActivity::class.java)
            intent.putExtra(COUNTRY_CODE, countryCode)
            // The result comes back under REQUEST_CODE. Only the register entry path calls
            // setResult, with RESULT_OK and the country under COUNTRY.
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }


    private val mHandler = Handler(Looper.getMainLooper())
    private var mOpenGpsManual = true //是否手动开启 gps ,第一次默认是 true  ,gps 开启了定位处理，false GPS 未开启，不处理定位
    private val mCountryInfoList = mutableListOf<CountryInfo>()
    private val mCountryAdapter = CountryAdapter(this, mCountryInfoList, this)
    private var move = false
    private var mGDLocationCountry: String? = null
    private val LOCATION_TIME_OUT = 1000 * 10
    // Fires after LOCATION_TIME_OUT (10 000 ms) if no valid fix arrived. It stops the listener and
    // clears loading so the list stays usable.
    private val mLocationFailedRunnable = Runnable {
        printAndSaveLog("定位失败，停止定位")
        GDLocationManager.getInstance().stopLocation(this)
        hideLoading()
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_country_choose

    }

    override fun initViews() {

        initListener()
        mPresenter.setMFromWhere(intent.getIntExtra("from_which_open_country", 0))
        updateTitleBar()
        val drawable = ResourceUtil.getDrawable(R.mipmap.choose_country_tip)
        drawable.setBounds(0, 0, resources.getDimensionPixelOffset(R.dimen.sw_dp_14), resources.getDimensionPixelOffset(R.dimen.sw_dp_14))
        tv_remind.setCompoundDrawables(null, null, drawable, null)

        country_recyclerview.adapter = mCountryAdapter
    }

    override fun initData() {
        showLoading()
        mPresenter.initData()
    }

    override fun onStart() {
        super.onStart()
        // Location is only attempted while no country has been found and the user has not
        // cancelled the GPS dialog. This runs again every onStart, so coming back from the GPS
        // settings page retries.
        if (mGDLocationCountry.isNullOrEmpty() && mOpenGpsManual) {
            //如果没有拿到定位信息紧急请求 GPS 定位
            val permissions = PermissionUtil.getLocationPermission()
            if (!checkSelfPermission(*permissions)) {
                printAndSaveLog("开始请求定位权限")
                // Request code 300 is also the code passed to requestPermissionsFail when the GPS
                // dialog is cancelled.
                requestPermissions(300, *permissions)
            } else {
                if (BleHelper.isOpenGPS(this)) {
                    startLocationTask()
                } else {
                    printAndSaveLog("引导用户去手动开启GPS")
                    checkGpsSwitch()
                }
            }
        } else {
            // Loading is hidden here only once the presenter has finished; otherwise initCompleted
            // hides it.
            if (mPresenter.getMInitCompleted()) {
                hideLoading()
            }
        }
    }

    override fun refreshCountryList(countryList: List<CountryInfo>) {
        mCountryInfoList.clear()
        // The selection resets to 0 and then moves to the last entry flagged isChoose; if none is
        // flagged, the top row stays current.
        mCountryAdapter.mCurPosition = 0
        if (countryList.isEmpty()) {
            //搜索无结果
            tv_remind.visibility = View.GONE
            // An empty result also drops the tip icon; the non-empty branch below sets it again
            // with 14dp bounds.
            tv_remind.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tv_not_find_country.visibility = View.VISIBLE
            country_recyclerview.visibility = View.GONE
        } else {
            tv_remind.visibility = View.VISIBLE
            for (i in countryList.indices) {
                if (countryList[i].isChoose) {
                    mCountryAdapter.mCurPosition = i
                }
            }
            mCountryInfoList.addAll(countryList)
            val drawable = ResourceUtil.getDrawable(R.mipmap.choose_country_tip)
            drawable.setBounds(0, 0, resources.getDimensionPixelOffset(R.dimen.sw_dp_14), resources.getDimensionPixelOffset(R.dimen.sw_dp_14))
            tv_remind.setCompoundDrawables(null, null, drawable, null)
            tv_not_find_country.visibility = View.GONE
            country_recyclerview.visibility = View.VISIBLE
            mCountryAdapter.notifyDataSetChanged()
            country_recyclerview.scrollToPosition(mCountryAdapter.mCurPosition)
        }
    }

    override fun refreshHeaderList(headerList: List<String>) {
        if (headerList.isNotEmpty()) {
            country_sidebar.visibility = View.VISIBLE
            country_sidebar.setSideBarSessions(headerList)
        } else {
            country_sidebar.visibility = View.GONE
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showSideBar(isVisible: Boolean) {
        country_sidebar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun hideInputEdit() {
        InputMethodUtil.hiddenInput(this,et_search_key)
    }

    private fun updateTitleBar() {
        mTitleBar.initLayout(0)
        if (mPresenter.showBackBtn()) {
            mTitleBar.getTitleLayoutLeft(this).visibility = View.VISIBLE
        } else {
            // When no back button is shown, a flag is stored that saveCountryAndJumpToRegister
            // clears on the onward path. A leftover true value marks that this screen was killed
            // before a country was chosen.
            SPUtils.put("country_choose_exception_kill", true)
            mTitleBar.getTitleLayoutLeft(this).visibility = View.INVISIBLE
        }
        val color = getColor(R.color.color_bg)
        mTitleBar.getTitleLayoutAll(this).setBackgroundColor(color)
        StatusBarUtil.StatusBarLightMode(this)
        setStatusBarColor(color, true)
    }

    private fun initListener() {
        //列表滚动监听滚动回来以避免当前条目收到目标的影响
        country_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val recyclerHeight = recyclerView.height
                // After scrollToPosition on an off-screen target, that target lands at the bottom
                // edge. This one-shot correction scrolls by the view height minus 40dp to bring it
                // near the top. For example, a 1000px list on a device with 3px per dp scrolls
                // 1000 - 120 = 880px.
                if (move) {
                    move = false
                    recyclerView.scrollBy(0, recyclerHeight - DipPixelUtil.dip2px(40f))
                }
            }
        })
        et_search_key.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                mPresenter.doSearch(editable.toString())
            }
        })
        country_sidebar.setOnTouchingSessionChangedListener(this)
    }


    private fun saveCountryAndJumpToRegister(countryInfo: CountryInfo) {
        // The chosen dial code picks the server region. 86 maps to China, 91 to India, and 001,
        // 1684 and 1340 to the US. Every other code falls back to Europe, which is stored as 33.
        if (TextUtils.equals(countryInfo.countryCode, "86")) {
            SPUtils.put("request_country_code", "86")//请求中国服务器的国家码
            printAndSaveLog("注册选择中国区域切换中国服务器")
        } else if (TextUtils.equals(countryInfo.countryCode, "91")) {
            SPUtils.put("request_country_code", "91")//请求 印度服务器的国家码
            printAndSaveLog("注册选择印度区域切换印度服务器")
        } else if (TextUtils.equals(countryInfo.countryCode, "001")
            || TextUtils.equals(countryInfo.countryCode, "1684")
            || TextUtils.equals(countryInfo.countryCode, "1340")
        ) {
            SPUtils.put("request_country_code", "001")//请求美国服务器的国家码  即上述地区 美属萨摩亚地区 和
            // 美属维京群岛 走美国服务器
            printAndSaveLog("注册选择美国区域切换美国服务器")
        } else {
            SPUtils.put("request_country_code", "33")//请求欧洲服务器的国家码  用法国
            // 的国家码33 来指代 欧洲服务器
            printAndSaveLog("默认为欧洲服务器，用法国 33 指代")
        }
        // Splash, start/login and search-and-bind entries continue to user data input and clear
        // both kill flags. The register entry returns the country as a result. Any other entry
        // goes to the login/register page.
        if (mPresenter.getMFromWhere() == CountryChooseEnum.SPLASH_ACTIVITY.fromWhere || mPresenter.getMFromWhere() == CountryChooseEnum
                .START_USE_OR_LOGIN.fromWhere || mPresenter.getMFromWhere() == CountryChooseEnum.SEARCH_AND_BIND.fromWhere
        ) {
            printAndSaveLog("mFromActivity == SEARCH_AND_BIND_OPEN_COUNTRY")
            val bundle = Bundle()
            bundle.putSerializable(COUNTRY, countryInfo)
            val intent = Intent(this, InputUserDataActivity::class.java)
            intent.putExtra("from_where_to_input_user", "CountryChooseActivity")
            intent.putExtras(bundle)
            startActivity(intent)
            SPUtils.put("country_choose_exception_kill", false)
            printAndSaveLog("COUNTRY_CHOOSE_EXCEPTION_KILL=false")
            val searchAndBindExceptionKill = SPUtils.get("search_and_bind_exception_kill", false) as Boolean
            if (searchAndBindExceptionKill) {
                SPUtils.put("search_and_bind_exception_kill", false)
            }
            finish()
        } else if (mPresenter.getMFromWhere() == CountryChooseEnum.REGISTER_ACTIVITY.fromWhere) {
            // 在注册地区选择页面进入
            printAndSaveLog("mFromActivity == REGISTER_OPEN_COUNTRY ")
            val intent = Intent()
            intent.putExtra(COUNTRY, countryInfo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            //其它情况跳转到登录注册页面
            startActivity(Intent(this, StartUseOrLoginActivity::class.java))
            printAndSaveLog("mFromActivity == default ，跳转到登录注册页面 ")
            ActivityCompat.finishAfterTransition(this)
        }

    }

    // Three cases. A target above the first visible row is scrolled to directly. A visible target
    // is scrolled by its child's top offset so it sits at the top. A target below sets move so
    // onScrolled finishes the alignment.
    override fun showSessionPositionTop(position: Int) {
        val layoutManager = country_recyclerview.layoutManager as LinearLayoutManager?

        val firstItem = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastItem = layoutManager?.findLastVisibleItemPosition() ?: 0
        when {
            position <= firstItem -> {
                country_recyclerview.scrollToPosition(position)
            }
            position <= lastItem -> {
                val top = country_recyclerview.getChildAt(position - firstItem).top
                country_recyclerview.scrollBy(0, top)
            }
            else -> {
                country_recyclerview.scrollToPosition(position)
                move = true
            }
        }
    }

    override fun initCompleted() {
        if (mGDLocationCountry.isNullOrEmpty()) {
            printAndSaveLog("初始化完成，但是没有定位成功")
            hideLoading()
        } else {
            //将定位的地区置为选中并滚动到选中此地区
            val countryCode = mPresenter.getCountryCodeByName(mGDLocationCountry)
            printAndSaveLog("初始化完成，同时定位成功 mGDLocationCountry=$mGDLocationCountry,countryCode=$countryCode")
            if (!countryCode.isNullOrEmpty()) {
                //根据国家码选中该国家
                //循环遍历
                mCountryAdapter.mCurPosition = 0
                for ((index, countryInfo) in mCountryInfoList.withIndex()) {
                    if (countryInfo.countryCode == countryCode) {
                        countryInfo.isChoose = true
                        mCountryAdapter.mCurPosition = index
                    } else {
                        countryInfo.isChoose = false
                    }
                }
            }
            mCountryAdapter.notifyDataSetChanged()
            country_recyclerview.scrollToPosition(mCountryAdapter.mCurPosition)
            hideLoading()
        }
    }


    override fun requestPermissionsSuccess(requestCode: Int) {
        if (BleHelper.isOpenGPS(this)) {
            printAndSaveLog("定位权限获取成功，开始定位")
            startLocationTask()
        } else {
            printAndSaveLog("定位权限获取失败，需要引导用户手动开启GPS")
            //权限已经获取到，但是 gps 本身没有打开，弹窗引导用户手动打开 gps
            checkGpsSwitch()
        }
    }

    override fun requestPermissionsFail(requestCode: Int) {
        printAndSaveLog("请求定位权限失败")
        if (mPresenter.getMInitCompleted()) {
            hideLoading()
        }
    }

    private fun startLocationTask() {
        printAndSaveLog("开始定位")
        showLoading()
        mHandler.postDelayed(mLocationFailedRunnable, LOCATION_TIME_OUT.toLong())
        GDLocationManager.getInstance().startLocation(this)
    }

    private fun checkGpsSwitch() {
        // Any GPS dialog already showing is dismissed first, so repeated onStart calls do not
        // stack dialogs.
        DialogHelper.dismissDialogFragment(DialogHelper.TYPE_GPS_SETTING)
        val dialog = DialogHelper.showGpsSettingDialog(this) as CommBottomConfirmDialog?
        dialog?.setOnConfirmListener { v ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // Cancelling disables further location attempts in onStart and is handled like a refused
        // permission.
        dialog?.setCancelListener { v ->
            mOpenGpsManual = false
            requestPermissionsFail(300)
        }
    }

    override fun onDestroy() {
        // This drops the pending timeout so it cannot call stopLocation or hideLoading after
        // destroy.
        mHandler.removeCallbacksAndMessages(null)
        GDLocationManager.getInstance().stopLocation(this)
        super.onDestroy()
    }

    override fun onTouchSessionChanged(session: String) {
        mPresenter.doSearchSidebar(session)
    }

    public override fun clickAction(view: View) {
        when (view.id) {
            R.id.lay_country_item -> {
                val tag = view.tag
                if (tag is Int) {
                    val pos = tag
                    // The row position comes from the view tag and is range-checked before use.
                    // The previously chosen row is only cleared if its index is still inside the
                    // current list.
                    if (tag >= 0 && tag < mCountryInfoList.size) {
                        val country = mCountryInfoList.get(tag)
                        val countrySize = mCountryInfoList.size
                        val curPosition = mCountryAdapter.mCurPosition
                        if (curPosition >= 0 && curPosition < countrySize) {
                            mCountryInfoList.get(mCountryAdapter.mCurPosition).isChoose = false
                            mCountryAdapter.notifyItemChanged(mCountryAdapter.mCurPosition)
                        }
                        country.isChoose = true
                        mCountryAdapter.mCurPosition = pos
                        mCountryAdapter.notifyItemChanged(mCountryAdapter.mCurPosition)
                        mPresenter.setMCurrCountryCode(country.countryCode)
                        // The choice is saved before navigating, because
                        // saveCountryAndJumpToRegister may finish this activity.
                        SPUtils.put("choose_country_code", country.countryCode)
                        saveCountryAndJumpToRegister(country)
                    }
                }
            }
            //弹窗
            com.watch.life.R.id.tv_remind -> ChooseCountryExplainDialogFragment.newInstance().show(supportFragmentManager)
        }
    }

    override fun getLogPath(): String {
        return LogPathImpl.getInstance().loginRegisterLogPath
    }


    override fun onReceiveLocation(locationMessage: LocationMessage?) {
        //经纬度均为 0,0 或没有国家信息时视为无效定位
        if (locationMessage != null && (locationMessage.latitude != 0.0 || locationMessage.longitude != 0.0)) {
            if (!locationMessage.country.isNullOrEmpty()) {
                printAndSaveLog("收到了有效的定位信息，定位成功 locationMessage=$locationMessage")
                // Cancel the ten second timeout first, so the failure runnable cannot stop
                // location or hide loading after a valid fix.
                mHandler.removeCallbacks(mLocationFailedRunnable)
                mGDLocationCountry = locationMessage.country
                GDLocationManager.getInstance().stopLocation(this)
                // If the country list is not loaded yet, only the country name is kept;
                // initCompleted later turns it into a selection.
                if (!mPresenter.getMInitCompleted()) {
                    //如果没有初始化完成不做处理
                    printAndSaveLog("定位成功，但是还没有初始化完成")
                    return
                }
                hideLoading()
                val countryCode = mPresenter.getCountryCodeByName(mGDLocationCountry)
                if (!countryCode.isNullOrEmpty()) {
                    //根据国家码选中该国家
                    //循环遍历
                    for ((index, countryInfo) in mCountryInfoList.withIndex()) {
                        if (countryInfo.countryCode == countryCode) {
                            countryInfo.isChoose = true
                            mCountryAdapter.mCurPosition = index
                        } else {
                            countryInfo.isChoose = false
                        }
                    }
                    // The refresh is posted to the main looper because this callback is not
                    // assumed to be on the UI thread. The bounds check guards against the adapter
                    // being cleared by a search before the post runs.
                    mHandler.post {
                        mCountryAdapter.notifyDataSetChanged()
                        val countrySize = mCountryInfoList.size
                        if (!(mCountryAdapter.mCurPosition >= 0 && mCountryAdapter.mCurPosition < countrySize)) {
                            mCountryAdapter.mCurPosition = 0
                        }
                        printAndSaveLog(mCountryAdapter.mCurPosition.toString())
                        country_recyclerview.scrollToPosition(mCountryAdapter.mCurPosition)
                    }
                }
                return
            }
        }
        printAndSaveLog("收到了无效的定位信息 locationMessage=$locationMessage")
    }
}
