package com.vallelia.life.module.home.bloodpressure.adjust

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.util.RunTimeUtil

class BloodPressureAdjustHelpActivity : BaseActivity<BloodPressureAdjustPresenter>(),IBloodPressureAdjustView,View.OnClickListener {
    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, BloodPressureAdjustHelpActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }


    private var mAdapter: CommonRecyclerViewAdapter<String>? = null
    private var mList: MutableList<String>? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_blood_pressure_adjust_help_layout
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(0)
        mTitleBar.setTitle(R.string.key_3724)
        mTitleBar.setLeftImg(R.mipmap.arrow_left)
        setStatusBarColor(-1, true)
        findViewById<TextView>(R.id.start_adjust).setOnClickListener {
            BloodPressureAdjustPrepareOneActivity.startActivity(this,mPresenter.mUserId)
        }
    }

    /**
     * The seven help lines are added in display order; index 6 is the last one, which the adapter
     * makes clickable.
     */
    override fun initData() {
        super.initData()
        mList=ArrayList()
        mList!!.add(LanguageUtil.getLanguageText(R.string.key_6462))
        mList!!.add(LanguageUtil.getLanguageText(R.string.key_6463))
        mList!!.add(LanguageUtil.getLanguageText(R.string.key_6464))
        mList!!.add(LanguageUtil.getLanguageText(R.string.key_6465))
        mList!!.add(LanguageUtil.getLanguageText(R.string.key_6466))
        mList!!.add(LanguageUtil.getLanguageText(R.string.key_6547))
        mList!!.add(LanguageUtil.getLanguageText(R.string.key_6468))
        findViewById<RecyclerView>(R.id.blood_pressure_help_rc).layoutManager=BaseLinearLayoutManager(this)
        // Falls back to the runtime user id when the extra is absent; this must run before any
        // click on start_adjust, which passes mPresenter.mUserId on.
        mPresenter.mUserId =
            intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        // This local mAdapter shadows the field of the same name, so the field stays null.
        val mAdapter= object : CommonRecyclerViewAdapter<String>(
            this,
            R.layout.item_adjust_help_layout,
            mList
        ) {
            override fun convert(holder: CommonRecyclerViewHolder, string: String, position: Int) {
                val view=holder.getView<TextView>(com.watch.life.R.id.tv_state)
                val view1=holder.getView<TextView>(R.id.tv_name)
                // The row text is read from mList by position, not from the string parameter; both
                // refer to the same element.
                view1.text=mList!![position]
                // Only the last row shows the status text and opens user-info setup when tapped.
                if(position==6){
                    view.visibility=View.VISIBLE
                    holder.itemView.setOnClickListener(this@BloodPressureAdjustHelpActivity)
                }else{
                    view.visibility=View.GONE
                }
                // The tag records the row index on the item view.
                holder.itemView.tag=position
            }
        }
        findViewById<RecyclerView>(R.id.blood_pressure_help_rc).adapter=mAdapter
    }

    override fun onDestroy() {
        mPresenter.destroy()
        super.onDestroy()
    }

    /**
     * Only the row at position 6 is given this listener, so every click here comes from that row.
     */
    override fun onClick(v: View?) {
        BloodPressureSetUserInfoActivity.startActivity(this)
    }
}
