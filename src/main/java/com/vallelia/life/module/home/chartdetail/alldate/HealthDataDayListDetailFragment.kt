package com.vallelia.life.module.home.chartdetail.alldate

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.alexa.util.GsonUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.module.home.chartdetail.alldate.itemdetail.normal.ItemDetailActivity
import com.vallelia.life.module.home.chartdetail.alldate.itemdetail.weight.WeightItemDetailActivity
import com.vallelia.life.util.RunTimeUtil

class HealthDataDayListDetailFragment : BaseFragment<HealthDataDayListDetailPresenter>(), IHealthDataDayListDetailView, View.OnClickListener {


    private val mDataList = mutableListOf<ItemDetail>();

    override fun initData() {
        super.initData()
        if (arguments != null) {
            // Falls back to the current runtime user when no user id was passed.
            val userId = arguments!!.getLong("intent_userId", RunTimeUtil.getInstance().userId)
            mPresenter.setMUserId(userId)
            mPresenter.setMDataType(arguments!!.getInt("intent_key", -1))
            mPresenter.setMDateType(arguments!!.getInt(DATE_TYPE, 5))
            mPresenter.setMDate(arguments!!.getString(DATE))


            // Rows passed in as JSON are shown directly; only when none arrive, or parsing yields
            // nothing, does the presenter load them.
            var dataList = mutableListOf<ItemDetail>()
            val data = arguments!!.getString(DATA)
            if (!data.isNullOrEmpty()){
                var tmp = GsonUtil.analysisJsonObjectToList(data, ItemDetail::class.java)
                if (!tmp.isNullOrEmpty()){
                    dataList.addAll(tmp)
                }
            }

            if (dataList.isNotEmpty()) {
                mDataList.addAll(dataList)
                // The adapter shares mDataList, so clicks index the same list that is displayed.
                view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = HealthDataDayListDetailAdapter(context!!, mDataList, this)
                mPresenter.getTitle()
            }else{
                mPresenter.loadData(lifecycle.coroutineScope)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_health_data_day_list_detail
    }

    override fun updateTitle(title: String?) {
        view!!.findViewById<TextView>(R.id.rtv_title).text = title
    }

    /**
     * Appends to mDataList but the new adapter is given dataList; click positions match mDataList
     * only when it was empty before this call.
     */
    override fun onDataLoadSuccess(dataList: MutableList<ItemDetail>) {
        if (dataList.isNotEmpty()) {
            mDataList.addAll(dataList)
        }
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = HealthDataDayListDetailAdapter(context!!, dataList, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.lay_content -> {
                // The tag is the position set by the adapter; the bounds check ignores stale
                // positions.
                if (v!!.tag is Int) {
                    val size = mDataList.size
                    val index = v.tag as Int
                    if (index>=0 && index<size){
                        val item = mDataList[index]
                        // More than one sub-entry, or a single one without device info, opens the
                        // full list for that date with date type 12; otherwise the single entry
                        // opens its detail screen directly.
                        if (item.secondDetailList.isNotEmpty()) {
                            if(item.secondDetailList.size>1 || item.secondDetailList.first().deviceInfo == null){
                                ShowAllDataActivity.startActivity(mActivity, mPresenter.getMUserId(),
                                    mPresenter.getMDataType(), HealthDataDayListDetailPresenter.DATE_TYPE_ONE_DAY, item.date,item.secondDetailList)
                            }else{
                                // Data type 11 uses the weight-specific detail screen.
                                if (mPresenter.getMDataType() == HealthDataDayListDetailPresenter.TYPE_WEIGHT) {
                                    WeightItemDetailActivity.startActivity(mActivity, item.secondDetailList.first().deviceInfo!!)
                                } else {
                                    ItemDetailActivity.startActivity(mActivity, item.secondDetailList.first().deviceInfo!!)
                                }
                            }
                        } else {
                            if (item.deviceInfo != null) {
                                if (mPresenter.getMDataType() == HealthDataDayListDetailPresenter.TYPE_WEIGHT) {
                                    WeightItemDetailActivity.startActivity(mActivity, item.deviceInfo!!)
                                } else {
                                    ItemDetailActivity.startActivity(mActivity, item.deviceInfo!!)
                                }
                            }else{
                                ShowAllDataActivity.startActivity(mActivity, mPresenter.getMUserId(),
                                    mPresenter.getMDataType(), HealthDataDayListDetailPresenter.DATE_TYPE_ONE_DAY, item.date)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DATE = "date"
        const val DATA = "data"
        const val DATE_TYPE ="date_type";

        @JvmStatic
        fun getInstant(userId: Long, dataType: Int, dateType: Int,date:String? = null,data:MutableList<ItemDetail>? = null): HealthDataDayListDetailFragment {
            var fragment = HealthDataDayListDetailFragment()
            val bundle = Bundle()
            bundle.putLong("intent_userId", userId)
            bundle.putInt("intent_key", dataType)
            bundle.putString(DATA,GsonUtil.toJson(data))
            bundle.putInt(DATE_TYPE, dateType)
            bundle.putString(DATE,date)
            fragment.arguments = bundle
            return fragment
        }
    }
}
