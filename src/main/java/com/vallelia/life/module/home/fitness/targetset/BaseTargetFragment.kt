package com.vallelia.life.module.home.fitness.targetset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.home.fitness.recenttrend.RecentTrendDetailPresenter

abstract class BaseTargetFragment<V : IBaseView?, P : BasePresenter<V?>?> : BaseFragment<P>() {

    var mCallBack: IFitnessTargetSetting? = null

    abstract fun getTargetValue(): IntArray

    abstract fun getIconResId(): Int

    /**
     * Returns null, so this base fragment never creates a presenter of its own.
     */
    override fun autoCreatePresenter(): Nothing? {
        return null
    }

    /**
     * Builds one reference-activity cell sized so that four of them fit across a single row.
     */
    protected fun addView(bean: RecentTrendDetailPresenter.RecommendActiveBean, isEnd: Boolean): View {
        // With a null parent the inflated view has no layoutParams, so the fallback below is
        // normally the one used.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_target_sport_refer_active, null)
        val sportIconIv = view.findViewById<ImageView>(R.id.sport_type_img)
        val sportTypeNameTv = view.findViewById<TextView>(R.id.sport_type_tv)
        val sportKcalTv = view.findViewById<TextView>(R.id.sport_type_speed)
        val sportActiveTimeTv = view.findViewById<TextView>(R.id.sport_type_unit)
        var params = view.layoutParams
        if (params == null) {
            params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val padding: Int = resources.getDimensionPixelSize(R.dimen.sw_dp_12)

        //spacing between items; the last item has none
        val margin = resources.getDimensionPixelSize(R.dimen.sw_dp_4)

        val maxWidth = resources.getDimensionPixelSize(R.dimen.sw_dp_24)

        // Example: at 1080 px wide with padding 36, margin 12 and maxWidth 72, the result is 1080
        // - 72 - 36 - 144 = 828, so each cell is 207 px.
        val availableWidth = (resources.displayMetrics.widthPixels // 屏幕宽度
                - padding * 2 // 减去两个方向的padding
                - (margin * 3) // 减去item之间的间距,4个item3个间距
                - maxWidth * 2 // 两边的边距
                )
        // Integer division drops the remainder, so the row can be up to 3 px narrower than the
        // available width.
        val width = availableWidth / 4
        // Spacing is applied as right padding inside the cell, so it counts within the computed
        // width.
        view.setPadding(0, 0, if (isEnd) 0 else margin, 0)
        params.width = width
        view.setLayoutParams(params)
        sportIconIv.setImageResource(bean.iconResId)
        sportTypeNameTv.setText(bean.name)
        sportKcalTv.setText(bean.kcal.toString())
        sportActiveTimeTv.setText(bean.valueDesc)
        return view
    }
}
