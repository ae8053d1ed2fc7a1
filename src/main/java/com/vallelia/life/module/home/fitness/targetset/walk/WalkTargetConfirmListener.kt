/*
 * Forwards each step count confirmed in the picker dialog to the given WalkTargetSettingFragment
 * through updateStep.
 */
package com.vallelia.life.module.home.fitness.targetset.walk

import com.vallelia.life.module.home.fitness.targetset.step.WalkStepSetDialogFragment

/**
 * 选好每小时步数后，更新走动目标的步数并通知目标设置页面
 */
class WalkTargetConfirmListener(private val fragment: WalkTargetSettingFragment) : WalkStepSetDialogFragment.OnStepSelectedListener {
    override fun onStepSelected(step: Int) {
        fragment.updateStep(step)
    }
}
