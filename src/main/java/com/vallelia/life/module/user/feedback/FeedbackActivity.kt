/*
 * Hands the typed description and contact to createFeedBack on the submit tap and closes at once,
 * waiting for no answer. A blank or whitespace-only description does nothing and keeps the screen
 * open.
 */
package com.vallelia.life.module.user.feedback

import android.widget.EditText
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.home.createFeedBack

/**
 * Feedback on the data of a record (the sport screens' "data feedback" link): the user's words
 * and contact are sent with the app's logs.
 */
class FeedbackActivity : BaseActivity<BasePresenter<IBaseView>>() {

    override fun getLayoutResId(): Int = R.layout.activity_feedback

    override fun initViews() {
        super.initViews()
        findViewById<android.view.View>(R.id.tv_submit).setOnClickListener {
            val desc = findViewById<EditText>(R.id.et_content).text.toString()
            if (desc.isNotBlank()) {
                // The contact goes as typed, even when empty.
                createFeedBack(0, findViewById<EditText>(R.id.et_contact).text.toString(), desc)
                finish()
            }
        }
    }
}
