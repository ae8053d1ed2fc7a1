package com.vallelia.life.module.home.fitness.targetset

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.vallelia.ble.BLEManager
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.module.home.BaseHomeFragmentPresenter
import com.vallelia.life.module.home.fitness.targetset.calorie.CalorieTargetSettingFragment
import com.vallelia.life.module.home.fitness.targetset.exercise.ExerciseTargetSettingFragment
import com.vallelia.life.module.home.fitness.targetset.walk.WalkTargetSettingFragment

class FitnessTargetSettingFragment : BaseDialogFragment(), View.OnClickListener,
    IFitnessTargetSetting {

    private var mActionListener: ActionResultListener? = null
    private var mPresenter: FitnessTargetSettingPresenter = FitnessTargetSettingPresenter()
    private val mFragmentList: MutableList<BaseTargetFragment<*, *>> = ArrayList()
    private val mPagerAdapter: FragmentPagerAdapter by lazy {
        FragmentPagerAdapter(childFragmentManager, mFragmentList)
    }
    private val mLoadingDialog: WaitingDialog by lazy {
        WaitingDialog.newInstance()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_setting_target_dialog
    }

    override fun initUI(view: View) {
        dialog?.apply {
            window?.apply {
                // No top padding is set, so the sheet meets the screen edge only along the bottom
                // inset of 10dp.
                decorView.setPadding(resources.getDimensionPixelSize(R.dimen.sw_dp_10),
                    0,
                    resources.getDimensionPixelSize(R.dimen.sw_dp_10),
                    resources.getDimensionPixelSize(R.dimen.sw_dp_10))
                val params = attributes
                params.gravity = Gravity.BOTTOM
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The dialog sits at the bottom at full width and three quarters of the screen
                // height. For example, a 2400 px tall display gives a 1800 px window.
                params.height = resources.displayMetrics.heightPixels * 3 / 4
                attributes = params
            }
        }
        mPresenter.userId = arguments?.getLong("intent_userId", mPresenter.userId) ?: mPresenter.userId
        mPresenter.attachView(this)
        requireView().findViewById<NonTouchViewPager>(R.id.pager)?.adapter = mPagerAdapter
        initListener()
        // The target type comes from the "intent_key" set in newInstance. When there are no
        // arguments, -1 is passed to the presenter instead.
        if (arguments != null) {
            mPresenter.initData(arguments!!.getInt("intent_key"))
        } else {
            mPresenter.initData(-1)
        }
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.img_close)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_calorie)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_exercise)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_walk)?.setOnClickListener(this)
    }

    /**
     * Saving needs a bound, connected device that is not in the middle of a sync. Checks run in
     * that order, and only the first failing condition shows its toast.
     */
    private fun checkCanSetTarget(): Boolean {
        return if (BLEManager.isBind()) {
            if (BLEManager.isConnected()) {
                if (BaseHomeFragmentPresenter.mIsSyncing){
                    NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_1936));
                    return false
                }else{
                    return true
                }
            } else {
                NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_1935));
                false
            }
        } else {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_1934));
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_close -> {
                // Closing discards any edited targets. Only confirm passes them to the presenter.
                dismissAllowingStateLoss()
            }
            R.id.tv_confirm -> {
                // The device state is checked on every confirm, because it can change while the
                // dialog is open.
                if (!checkCanSetTarget())return
                mPresenter.saveTarget()
            }
            R.id.tv_calorie -> {
                requireView().findViewById<TextView>(R.id.tv_calorie)
                    .setBackgroundResource(R.drawable.shape_rectangle_bg_white_18_corner)
                requireView().findViewById<TextView>(R.id.tv_exercise).setBackgroundResource(0)
                requireView().findViewById<TextView>(R.id.tv_walk).setBackgroundResource(0)
                requireView().findViewById<TextView>(R.id.tv_calorie).setTextColor(resources.getColor(
                    R.color.color_131825))
                requireView().findViewById<TextView>(R.id.tv_exercise).setTextColor(resources.getColor(
                    R.color.color_82868F))
                requireView().findViewById<TextView>(R.id.tv_walk).setTextColor(resources.getColor(
                    R.color.color_82868F))
                // The tag is read back as the pager index set in updateTargetTypeVisibility. It
                // also indexes mFragmentList, so the tags, the list order and the adapter pages
                // must stay in step.
                val index = requireView().findViewById<TextView>(R.id.tv_calorie).tag as Int
                requireView().findViewById<NonTouchViewPager>(R.id.pager).currentItem = index
                requireView().findViewById<ImageView>(R.id.img_type).setImageResource(
                    mFragmentList[index].getIconResId())
            }
            R.id.tv_exercise -> {
                requireView().findViewById<TextView>(R.id.tv_calorie).setBackgroundResource(0)
                requireView().findViewById<TextView>(R.id.tv_exercise)
                    .setBackgroundResource(R.drawable.shape_rectangle_bg_white_18_corner)
                requireView().findViewById<TextView>(R.id.tv_walk).setBackgroundResource(0)
                requireView().findViewById<TextView>(R.id.tv_exercise).setTextColor(resources.getColor(
                    R.color.color_131825))
                requireView().findViewById<TextView>(R.id.tv_calorie).setTextColor(resources.getColor(
                    R.color.color_82868F))
                requireView().findViewById<TextView>(R.id.tv_walk).setTextColor(resources.getColor(
                    R.color.color_82868F))
                val index = requireView().findViewById<TextView>(R.id.tv_exercise).tag as Int
                requireView().findViewById<NonTouchViewPager>(R.id.pager).currentItem = index
                requireView().findViewById<ImageView>(R.id.img_type).setImageResource(
                    mFragmentList[index].getIconResId())
            }
            R.id.tv_walk -> {
                requireView().findViewById<TextView>(R.id.tv_calorie).setBackgroundResource(0)
                requireView().findViewById<TextView>(R.id.tv_exercise).setBackgroundResource(0)
                requireView().findViewById<TextView>(R.id.tv_walk)
                    .setBackgroundResource(R.drawable.shape_rectangle_bg_white_18_corner)
                requireView().findViewById<TextView>(R.id.tv_walk).setTextColor(resources.getColor(
                    R.color.color_131825))
                requireView().findViewById<TextView>(R.id.tv_exercise).setTextColor(resources.getColor(
                    R.color.color_82868F))
                requireView().findViewById<TextView>(R.id.tv_calorie).setTextColor(resources.getColor(
                    R.color.color_82868F))
                val index = requireView().findViewById<TextView>(R.id.tv_walk).tag as Int
                requireView().findViewById<NonTouchViewPager>(R.id.pager).currentItem = index
                requireView().findViewById<ImageView>(R.id.img_type).setImageResource(
                    mFragmentList[index].getIconResId())
            }
        }
    }

    /**
     * The presenter is detached when the fragment is destroyed, so that late results do not reach
     * a dead view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    fun setActionResultListener(actionListener: ActionResultListener?) {
        this.mActionListener = actionListener
    }

    override fun updateTargetTypeVisibility(supportCalorie: Boolean,
                                            supportExercise: Boolean,
                                            supportWeekExercise: Boolean,
                                            supportWalk: Boolean,
                                            title: String
    ) {
        var visibleItemCount = 0
        // The list is rebuilt on every call, and each tab tag is recomputed from it, so stale tags
        // from an earlier call cannot point past the new list.
        mFragmentList.clear()
        if (supportCalorie) {
            visibleItemCount++
        }
        if (supportExercise) {
            visibleItemCount++
        }
        if (supportWalk) {
            visibleItemCount++
        }
        // The tab row only appears when there are at least two pages to switch between.
        // supportWeekExercise is not counted because it changes the exercise page, not the number
        // of pages.
        if (visibleItemCount > 1) {
            requireView().findViewById<LinearLayout>(R.id.lay_tab)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.lay_tab)?.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_title)?.text = title
        // Each tab's tag holds the page index of its fragment in the pager
        if (supportCalorie) {
            requireView().findViewById<TextView>(R.id.tv_calorie)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_calorie)?.tag = mFragmentList.size
            val fragment = CalorieTargetSettingFragment.getInstance(
                mPresenter.userId, mPresenter.mCalorieTarget)
            fragment.mCallBack = this
            requireView().findViewById<ImageView>(R.id.img_type)
                ?.setImageResource(fragment.getIconResId())
            mFragmentList.add(fragment)
        } else {
            requireView().findViewById<TextView>(R.id.tv_calorie)?.visibility = View.GONE
        }
        if (supportExercise) {
            requireView().findViewById<TextView>(R.id.tv_exercise)?.tag = mFragmentList.size
            val fragment = ExerciseTargetSettingFragment.getInstance(
                mPresenter.mExerciseTarget, supportWeekExercise)
            fragment.mCallBack = this
            // The header icon shows the first page's type. It is only replaced here when no
            // earlier type took index 0, so it matches the page shown at currentItem 0.
            if (mFragmentList.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.img_type)
                    ?.setImageResource(fragment.getIconResId())
            }
            mFragmentList.add(fragment)
            requireView().findViewById<TextView>(R.id.tv_exercise)?.visibility = View.VISIBLE;
        } else {
            requireView().findViewById<TextView>(R.id.tv_exercise)?.visibility = View.GONE
        }
        if (supportWalk) {
            requireView().findViewById<TextView>(R.id.tv_walk)?.tag = mFragmentList.size
            val fragment = WalkTargetSettingFragment.getInstance(
                mPresenter.mWalkTarget, mPresenter.mWalkStep)
            fragment.mCallBack = this
            if (mFragmentList.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.img_type)
                    ?.setImageResource(fragment.getIconResId())
            }
            mFragmentList.add(fragment)
            requireView().findViewById<TextView>(R.id.tv_walk)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_walk)?.visibility = View.GONE
        }
        // The adapter wraps the same list instance, so it must be told the list changed before the
        // pager is reset to the first page.
        mPagerAdapter.notifyDataSetChanged()
        requireView().findViewById<NonTouchViewPager>(R.id.pager).currentItem = 0
    }

    override fun showLoading() {
        // This guard keeps the loading dialog from being shown twice when showLoading is called
        // again before hideLoading.
        if (mLoadingDialog.isDialogShowing()) return
        mLoadingDialog.show(childFragmentManager)
    }

    override fun hideLoading() {
        // Allowing state loss lets the loading dialog close even after the host has saved its
        // state, for example when a save reply arrives while the app is in the background.
        mLoadingDialog.dismissAllowingStateLoss()
    }

    /**
     * On success the listener is told first and then the dialog closes. On failure it stays open,
     * so the user can retry.
     */
    override fun setSuccess() {
        NormalToast.showToast(getString(R.string.key_582))
        mActionListener?.setTargetSuccess()
        dismissAllowingStateLoss()
    }

    override fun setFailed() {
        NormalToast.showToast(getString(R.string.key_584))
        mActionListener?.setTargetFailed()
    }

    /**
     * The child pages report edits through these callbacks. The presenter keeps the latest values
     * until saveTarget sends them.
     */
    override fun updateCalorie(calorie: Int) {
        mPresenter.mCalorieTarget = calorie
    }

    override fun updateExercise(exerciseTime: Int, exerciseType: Int) {
        mPresenter.mExerciseTarget = exerciseTime
        mPresenter.mExerciseTargetType = exerciseType
    }

    override fun updateWalk(walkDuration: Int, step: Int) {
        mPresenter.mWalkTarget = walkDuration
        mPresenter.mWalkStep = step
    }

    override fun getPagerHeight(): Int {
        return requireView().findViewById<NonTouchViewPager>(R.id.pager).height
    }

    /**
     * These callbacks tell the host whether the target save succeeded. On success the dialog
     * closes itself after notifying the listener.
     */
    interface ActionResultListener {
        fun setTargetSuccess()
        fun setTargetFailed()
    }

    companion object {
        /**
         * The userId is stored in the arguments next to the type. The style is set before the
         * dialog is created, so the dialog uses a dark theme with no title bar.
         */
        fun newInstance(userId: Long, type: Int): FitnessTargetSettingFragment {
            val args = bundleOf("intent_userId" to userId, "intent_key" to type)
            val fragment = FitnessTargetSettingFragment()
            fragment.arguments = args
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return fragment
        }
    }
}
