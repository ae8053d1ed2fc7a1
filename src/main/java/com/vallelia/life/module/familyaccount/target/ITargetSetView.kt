package com.vallelia.life.module.familyaccount.target

import com.vallelia.life.base.IBaseView

/**
 * Callbacks the target settings screen receives from its presenter; each description string goes
 * straight into a text view.
 */
interface ITargetSetView:IBaseView {
    fun saveTargetSuccess()
    fun saveTargetFailed(message:String?)
    fun onGetStepSuccess(stepDesc:String?)
    fun onGetWeightSuccess(weightDesc:String?)
    fun onGetActiveSuccess(activeDesc:String?)
    fun onGetExerciseSuccess(exerciseDesc:String?)
    fun onGetWalkSuccess(walkDesc:String?)
    fun showLoadingDialog()
    fun hideLoadingDialog()
}
