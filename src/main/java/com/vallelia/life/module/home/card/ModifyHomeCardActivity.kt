package com.vallelia.life.module.home.card

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import kotlin.jvm.JvmStatic

class ModifyHomeCardActivity : BaseActivity<ModifyHomeCardPresenter>() ,
    MultiItemTypeAdapterForRV.OnItemClickListener,IModifyHomeCardView{
    data class CardInfo(val type: Int, val icon: Int, val title: String, var show: Boolean, var sortNum: Int)
    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long?) {
            Intent(activity, ModifyHomeCardActivity::class.java).also {
                it.putExtra("intent_userId", userId)
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private var mAdapter: CommonRecyclerViewAdapter<CardInfo>? = null
    /**
     * Built on first access, after the presenter exists; the same mutable list is edited by clicks
     * and handed to saveCardInfo, so toggles are saved as shown.
     */
    private val mList by lazy {
        mPresenter.getCardConfigList()
    }

    override fun showLoading() {
         showLoadingDialog()
    }

    override fun hideLoading() {
         dismissLoadingDialog()
    }

    override fun saveCardSuccess() {
        // Event 925 is posted only on success, so listeners refresh the home cards only when the
        // save worked.
        EventBusHelper.post(925)
        setResult(Activity.RESULT_OK)
        supportFinishAfterTransition()
    }

    override fun saveCardFailed() {
        // Failure also returns RESULT_OK and closes the screen, so callers cannot tell failure
        // from success by result code.
        setResult(Activity.RESULT_OK)
        supportFinishAfterTransition()
    }

    override fun initViews() {
        super.initViews()
        initTitleBarStyle()
    }

    override fun initData() {
        super.initData()
        // Without an extra, falls back to the current runtime user id, so a null userId passed to
        // startActivity edits the logged-in user's cards.
        val userId = intent.getLongExtra("intent_userId" ,RunTimeUtil.getInstance().getUserId())
        mPresenter.mUserId = userId
        mAdapter = object : CommonRecyclerViewAdapter<CardInfo>(this, R.layout.item_modify_home_card_layout, mList) {
            override fun convert(holder: CommonRecyclerViewHolder, cardInfo: CardInfo, position: Int) {
                val imgIcon = holder.getView<ImageView>(R.id.img_icon)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val imgChecked = holder.getView<ImageView>(R.id.img_checked)
                val line = holder.getView<View>(R.id.line)
                imgIcon.setImageResource(cardInfo.icon)
                tvTitle.text = cardInfo.title
                imgChecked.isSelected = cardInfo.show
                // Hides the divider under the last row only; with 3 cards, position 2 has no line.
                if (position == mList.size - 1) {
                    line.visibility = View.GONE
                } else {
                    line.visibility = View.VISIBLE
                }
            }
        }

        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mAdapter?.setOnItemClickListener(this)
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        val cardInfo = mList[position]
        // Flips visibility in place; notifyItemChanged rebinds just this row so its checkmark
        // follows the new value.
        cardInfo.show = !cardInfo.show
        mAdapter?.notifyItemChanged(position)
    }

    private fun initTitleBarStyle() {
        // 状态栏颜色与标题栏背景色一致
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // 自定义标题栏
        mTitleBar.initLayout(3)
        val layoutTitle = mTitleBar.getTitleLayoutAll(this)
        val tvCancel = layoutTitle.findViewById<TextView>(R.id.leftStrId)
        val tvSave = layoutTitle.findViewById<TextView>(R.id.rightStrId)
        layoutTitle.setBackgroundColor(getColor(R.color.color_F2F3F6))
        tvCancel.text = LanguageUtil.getLanguageText(R.string.key_507)
        tvSave.text = getLanguageText(R.string.key_710)
        tvCancel.setTextColor(getColor(R.color.color_4F6EB9))
        tvSave.setTextColor(getColor(R.color.color_4F6EB9))
        // Size is read in pixels and applied with COMPLEX_UNIT_PX so it is not scaled a second
        // time.
        val textSize = resources.getDimensionPixelSize(R.dimen.size15sp).toFloat()
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Cancel closes without saving or setting a result, dropping any toggles made.
        tvCancel.setOnClickListener { supportFinishAfterTransition() }
        tvSave.setOnClickListener { mPresenter.saveCardInfo(mList) }
        mTitleBar.setTitle(LanguageUtil.getLanguageText(R.string.key_277))
    }

    override fun getLayoutResId(): Int = R.layout.activity_modify_home_card_layout

}
