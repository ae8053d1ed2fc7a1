package com.vallelia.life.module.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.utils.InputMethodUtil
import com.vallelia.life.R
import com.vallelia.life.adapter.CityAdapter
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.SideBar
import com.vallelia.life.database.DBController
import com.vallelia.life.database.model.WeatherCityBean
import com.vallelia.life.database.model.WeatherCityBeanDao
import com.vallelia.life.module.device.db.WeatherCitySelectUtils
import com.vallelia.life.module.device.presenter.CityChoosePresenter
import com.vallelia.life.module.device.view.IWeatherCityChooseView

class WeatherSelectCityActivity : BaseActivity<CityChoosePresenter>(), IWeatherCityChooseView,
    SideBar.OnTouchSessionChangedListener, View.OnClickListener {

    companion object {

        const val REQUEST_CODE = 100
        const val RESULT_CODE = 200

        const val COUNTRY = "country"
        const val COUNTRY_CODE = "country_code"

        @JvmStatic
        fun startActivity(activity: Activity, countryCode: String?) {
            val intent = Intent(activity, WeatherSelectCityActivity::class.java)
            intent.putExtra(COUNTRY_CODE, countryCode)
            // The result comes back to the caller's onActivityResult under REQUEST_CODE.
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

    }

    private val mHandler = Handler(Looper.getMainLooper())


    /** 城市数据集**/
    private val mCityInfoList = ArrayList<WeatherCityBean>()
    private var mCityAdapter: CityAdapter =
        CityAdapter(this, mCityInfoList, this)

    var currCity = ""
    var currlng = 0.0
    var currlat = 0.0


    override fun getLayoutResId(): Int {
        return R.layout.activity_weather_select_city
    }

    override fun initCompleted() {

    }

    override fun initViews() {
        initListener()
        updateTitleBar()
        findViewById<RecyclerView>(R.id.city_recyclerview).adapter = mCityAdapter
    }

    override fun initData() {
        showLoading()
        currCity = intent.getStringExtra("selectCity") ?: ""
        currlng = intent.getDoubleExtra("selectCityLng", 0.0)
        currlat = intent.getDoubleExtra("selectCityLat", 0.0)


        // A city passed in by the caller is shown as the only row until the user searches.
        if (!TextUtils.isEmpty(currCity)) {

            val weatherCityBean = WeatherCityBean()
            // Coordinates are stored as strings, so a missing extra becomes "0.0", not an empty
            // value.
            weatherCityBean.lat = currlat.toString()
            weatherCityBean.lng = currlng.toString()
            weatherCityBean.city = currCity
            val cityList = arrayListOf(weatherCityBean)
            refreshCityList(cityList)
        }

        // The city database is copied into place here, and the search queries read this same
        // "WorldCitys.db" file.
        WeatherCitySelectUtils.copyDbFile(this, "WorldCitys.db")

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun refreshCityList(cityList: List<WeatherCityBean>) {
        mCityInfoList.clear()
        // Resetting to -1 clears the highlighted row, so a selection index from an earlier list
        // never points into the new one.
        mCityAdapter.mCurPosition = -1
        // An empty result hides the list and shows the not-found text instead, and the stale
        // adapter contents are not redrawn in this branch.
        if (cityList.isEmpty()) {

            findViewById<TextView>(R.id.tv_not_find_country).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.city_recyclerview).visibility = View.GONE
        } else {
            mCityInfoList.addAll(cityList)
            findViewById<TextView>(R.id.tv_not_find_country).visibility = View.GONE
            findViewById<RecyclerView>(R.id.city_recyclerview).visibility = View.VISIBLE
            mCityAdapter.notifyDataSetChanged()
        }
    }

    private fun updateTitleBar() {
        mTitleBar.initLayout(0)
        val color = getColor(R.color.color_bg)
        mTitleBar.getTitleLayoutAll(this).setBackgroundColor(color)
        setStatusBarColor(color, true)
        mTitleBar.setLeftOnClick {
            val intent =  Intent(this, WeatherSelectCityActivity::class.java)
            // The city, lat and lng extras are null when no row has been picked, since the
            // presenter's bean is then null.
            intent.putExtra("selectCityName", mPresenter.mWeatherCityBean?.city)
            intent.putExtra("lat",mPresenter.mWeatherCityBean?.lat)
            intent.putExtra("lng",mPresenter.mWeatherCityBean?.lng)

            // The result is returned with code 1004, not RESULT_CODE, so the caller must check for
            // 1004.
            setResult(1004,intent)
            this.finish()
        }
    }

    private fun initListener() {
        findViewById<EditText>(R.id.et_search_key).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Every text change runs a prefix query, so "Lon" matches cities whose name starts
                // with "Lon"; an empty field matches every city.
                val list: MutableList<WeatherCityBean> = DBController.getDaoSession(
                    "WorldCitys.db"
                ).weatherCityBeanDao.queryBuilder().where(
                    WeatherCityBeanDao.Properties.City.like("$s%")
                ).list()

                refreshCityList(list)

            }

        })
    }

    override fun hideInputEdit() {
        InputMethodUtil.hiddenInput(this, findViewById<EditText>(R.id.et_search_key))
    }


    override fun onDestroy() {
        // Clearing the handler queue stops posted callbacks from running against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onTouchSessionChanged(session: String) {
        mPresenter.doSearchSidebar(session)
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.lay_country_item) {
            val tag = v.tag ?: return
            if (tag is Int) {
                val pos = tag
                // The tag comes from the row view, so it is bounds-checked against the current
                // list, which a search may have shrunk since the row was bound.
                if (pos >= 0 && pos < mCityInfoList.size) {
                    val item = mCityInfoList[pos]
                    mCityAdapter.mCurPosition = pos
                    // The presenter keeps the chosen city, and the back button reads it when
                    // building the result.
                    mPresenter.mWeatherCityBean = item
                    mCityAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
