package com.vallelia.life.module.familyaccount.target

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity

import kotlin.math.roundToInt

/**
 * Edits one family member's activity goals; leaving the screen, by back or the title bar, always
 * goes through saving first.
 */
class TargetSetActivity:BaseClickActivity<TargetSetPresenter>(),ITargetSetView, View.OnClickListener {

    companion object{
        /**
         * The user id travels as a Long extra under "intent_userId"; initViews reads it back with
         * a default of 0 when absent.
         */
        fun startActivity(activity: Activity,userId:Long){
            val intent = Intent(activity, TargetSetActivity::class.java)
            intent.putExtra("intent_userId",userId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_family_account_target
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6),true)
        mTitleBar.setTitle(getLanguageText(R.string.key_583))
        val userId = intent.getLongExtra("intent_userId",0)
        // The user id must be set before initConfig so the config is built for that user.
        mPresenter.setUserId(userId)
        mPresenter.initConfig()
        // The title bar back arrow saves instead of closing; the screen closes only once the save
        // reports back.
        mTitleBar.setLeftOnClick {
            mPresenter.saveToServer()
        }
        // Hiding a row also hides the divider line named after the row below it, so no orphan
        // divider remains.
        if(!mPresenter.supportWalkTarget()){
            findViewById<LinearLayout>(R.id.lay_target_walk).visibility = View.GONE
            findViewById<LinearLayout>(R.id.line_exercise).visibility = View.GONE
        }
        if(!mPresenter.supportActiveTimeTarget()){
            findViewById<LinearLayout>(R.id.lay_target_exercise).visibility = View.GONE
            findViewById<LinearLayout>(R.id.line_calorie).visibility = View.GONE
        }
        if(!mPresenter.supportActiveCalorieTarget()){
            findViewById<LinearLayout>(R.id.lay_target_calorie).visibility = View.GONE
            findViewById<LinearLayout>(R.id.line_weight).visibility = View.GONE
        }
        // The last visible item gets the rounded bottom background
        if (findViewById<LinearLayout>(R.id.lay_target_walk).visibility == View.GONE){
            if(findViewById<LinearLayout>(R.id.lay_target_exercise).visibility == View.VISIBLE){
                findViewById<LinearLayout>(R.id.lay_target_exercise).setBackgroundResource(R.drawable.selector_item_bottom_16_corner_bg)
            }else if(findViewById<LinearLayout>(R.id.lay_target_calorie).visibility == View.VISIBLE){
                findViewById<LinearLayout>(R.id.lay_target_calorie).setBackgroundResource(R.drawable.selector_item_bottom_16_corner_bg)
            }else{
                findViewById<LinearLayout>(R.id.lay_target_weight).setBackgroundResource(R.drawable.selector_item_bottom_16_corner_bg)
            }
        }
    }

    override fun clickAction(view: View) {
        when(view.id){
            R.id.lay_target_step -> {
                // The first argument to newInstance picks the target kind: 1 step, 2 weight, 3
                // calorie, 4 exercise, 5 walk.
                val fragment = FamilyAccountTargetDialogFragment.newInstance(1, mPresenter.getStepTargetConfig())
                fragment.mCallBack = object :FamilyAccountTargetDialogFragment.ConfirmCallback{
                    override fun confirmValue(value: Float) {
                        // The picker returns a Float; steps are stored as whole numbers, so 7999.6
                        // becomes 8000.
                        mPresenter.saveStepTarget(value.roundToInt())
                    }
                }
                fragment.show(supportFragmentManager)
            }
            R.id.lay_target_weight -> {
                // Weight unit 3 uses the stone-based picker
                val fragment = if (mPresenter.mUnitSetting.weightUnit == 3) {
                    FamilyAccountTargetDialogFragment.newInstance2(2, mPresenter.getWeightStTargetConfig())
                } else {
                    FamilyAccountTargetDialogFragment.newInstance(2, mPresenter.getWeightTargetConfig())
                }
                fragment.mCallBack = object : FamilyAccountTargetDialogFragment.ConfirmCallback {
                    override fun confirmValue(value: Float) {
                        // Weight keeps its fractional part, unlike the other targets which are
                        // rounded.
                        mPresenter.saveWeightTarget(value)
                    }
                }
                fragment.show(supportFragmentManager)
            }
            R.id.lay_target_calorie -> {
                val fragment = FamilyAccountTargetDialogFragment.newInstance(3,mPresenter.getCalorieTargetConfig())
                fragment.mCallBack = object :FamilyAccountTargetDialogFragment.ConfirmCallback{
                    override fun confirmValue(value: Float) {
                        mPresenter.saveCalorieTarget(value.roundToInt())
                    }
                }
                fragment.show(supportFragmentManager)
            }
            R.id.lay_target_exercise -> {
                val fragment = FamilyAccountTargetDialogFragment.newInstance(4,mPresenter.getExerciseTargetConfig())
                fragment.mCallBack = object :FamilyAccountTargetDialogFragment.ConfirmCallback{
                    override fun confirmValue(value: Float) {
                        mPresenter.saveExerciseTarget(value.roundToInt())
                    }
                }
                fragment.show(supportFragmentManager)
            }
            R.id.lay_target_walk -> {
                val fragment = FamilyAccountTargetDialogFragment.newInstance(5,mPresenter.getWalkTargetConfig())
                fragment.mCallBack = object :FamilyAccountTargetDialogFragment.ConfirmCallback{
                    override fun confirmValue(value: Float) {
                        mPresenter.saveWalkTarget(value.roundToInt())
                    }
                }
                fragment.show(supportFragmentManager)
            }
        }
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        findViewById<TextView>(R.id.tv_title_step).text = getLanguageText(R.string.key_132)
        findViewById<TextView>(R.id.tv_title_weight).text = getLanguageText(R.string.key_680)
        findViewById<TextView>(R.id.tv_title_calorie).text = getLanguageText(R.string.key_2065)
        findViewById<TextView>(R.id.tv_title_exercise).text = getLanguageText(R.string.key_2066)
        findViewById<TextView>(R.id.tv_title_walk).text = getLanguageText(R.string.key_960)
    }

    override fun onGetStepSuccess(stepDesc: String?) {
        findViewById<TextView>(R.id.tv_value_step).text = stepDesc
    }

    override fun onGetWeightSuccess(weightDesc: String?) {
        findViewById<TextView>(R.id.tv_value_weight).text = weightDesc
    }

    override fun onGetActiveSuccess(activeDesc: String?) {
        findViewById<TextView>(R.id.tv_value_calorie).text = activeDesc
    }

    override fun onGetExerciseSuccess(exerciseDesc: String?) {
        findViewById<TextView>(R.id.tv_value_exercise).text = exerciseDesc
    }

    override fun onGetWalkSuccess(walkDesc: String?) {
        findViewById<TextView>(R.id.tv_value_walk).text = walkDesc
    }

    /**
     * Success and failure both close the screen, so a failed save leaves without extra feedback
     * here.
     */
    override fun saveTargetSuccess() {
        supportFinishAfterTransition()
    }

    override fun saveTargetFailed(message: String?) {
        supportFinishAfterTransition()
    }

    override fun showLoadingDialog() {
        this.showLoadingDialog(null)
    }

    override fun hideLoadingDialog() {
        dismissLoadingDialog()
    }

    /**
     * Back does not call super; the activity finishes only through saveTargetSuccess or
     * saveTargetFailed.
     */
    override fun onBackPressed() {
        mPresenter.saveToServer()
    }
}
