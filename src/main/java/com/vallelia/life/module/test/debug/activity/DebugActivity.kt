package com.vallelia.life.module.test.debug.activity

import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.IBaseView

/**
 * Host screen for the debug options; it only sets the title and back action.
 */
class DebugActivity : BaseActivity<BasePresenter<IBaseView>>() {
    override fun getLayoutResId(): Int = R.layout.activity_debug_layout

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(R.string.debug_option)
        // The left title-bar button closes the screen.
        mTitleBar.setLeftOnClick {
            supportFinishAfterTransition()
        }
    }
}
