/*
 * Runs a one-question-per-page questionnaire before pressure calibration and adds up a score.
 * Answer buttons are created from a string array, with ids offset by 1000, so the checked id minus
 * 1000 is that option's score. After the last question, the total and the user id go to the
 * calibration guide screen and this screen closes.
 */
package com.vallelia.life.module.home.pressure.question

import android.app.Activity
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.pressure.guide.PressureAjustGuideActivity
import com.vallelia.life.util.RunTimeUtil

/**
 * 压力校准前的问卷：一题一页，每题0到4分，答完后总分(0到40，见PressureAjustEnum的分级)交给校准指引页面
 */
class PressureQuestionActivity : BaseActivity<BasePresenter<*>>() {

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, PressureQuestionActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    /**
     * Starts as the runtime user and is replaced by the launch extra in initViews when one is
     * present.
     */
    private var mUserId = RunTimeUtil.getInstance().userId
    private lateinit var mQuestions: Array<String>
    private var mIndex = 0
    private var mScore = 0

    override fun getLayoutResId(): Int = R.layout.activity_pressure_question_layout

    override fun initViews() {
        super.initViews()
        mUserId = intent.getLongExtra("intent_userId", mUserId)
        mQuestions = resources.getStringArray(R.array.pressure_questions)
        val options = resources.getStringArray(R.array.pressure_answers)
        val group = findViewById<RadioGroup>(R.id.rg_answers)
        options.forEachIndexed { score, text ->
            val button = RadioButton(this)
            // Option i gets id 1000 + i, which keeps every id away from -1, the "nothing checked"
            // value tested below.
            button.id = 1000 + score
            button.text = text
            group.addView(button)
        }
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            val checked = group.checkedRadioButtonId
            // A tap with no answer selected is ignored, so the score and the question index stay
            // unchanged.
            if (checked == -1) return@setOnClickListener
            mScore += checked - 1000
            // The selection is cleared before the next question so the previous answer is not
            // carried over.
            group.clearCheck()
            mIndex++
            if (mIndex < mQuestions.size) {
                showQuestion()
            } else {
                PressureAjustGuideActivity.startActivity(this, mUserId, mScore)
                supportFinishAfterTransition()
            }
        }
        showQuestion()
    }

    private fun showQuestion() {
        // Progress is shown 1-based: the first of ten questions reads "1/10".
        findViewById<TextView>(R.id.tv_progress).text = "${mIndex + 1}/${mQuestions.size}"
        findViewById<TextView>(R.id.tv_question).text = mQuestions[mIndex]
    }
}
