package com.vallelia.life.module.nodatapage.unbind

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.nodatapage.bind.HasBindNoDataActivity
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.family.FamilyRouter

/**
 * Shows the empty-data page for one data type while no device is bound; the type picks the title,
 * description and button text.
 */
class UnBindNoDataActivity : BaseActivity<UnBindNoDataActivity.UnBindNoDataPagePresenter>(), View.OnClickListener {

    /**
     * -1 means no type was supplied; initData closes the page in that case.
     */
    private var mType: Int = -1
    private var mUserId: Long = -1

    override fun getLayoutResId(): Int = R.layout.activity_unbind_nodata_layout

    override fun initData() {
        super.initData()
        mType = intent.getIntExtra(HasBindNoDataActivity.KEY_TYPE, mType)
        // The extra key must match the one written in startActivity, or the user id stays -1.
        mUserId = intent.getLongExtra("intent_userId", -1L)
        // finish() does not stop the rest of setup, so initLabelLanguage still runs with type -1
        // and reaches the else branch.
        if (mType == -1) {
            finish()
        }
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        // The add-device button is hidden when the page shows another user's data; only the
        // logged-in user can bind from here.
        if (RunTimeUtil.getInstance().userId != mUserId) {
            findViewById<TextView>(R.id.tv_add_device).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_title).text = getLanguageText(R.string.key_1177)
        // Types with no branch here close the page, so each new type needs its own case.
        when (mType) {
            0 ->{
                this@UnBindNoDataActivity.setTitle(getLanguageText(R.string.key_132))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1181)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            1 -> {
                this.setTitle(getLanguageText(R.string.key_295))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1183)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            2 -> {
                this.setTitle(getLanguageText(R.string.key_257))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1185)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            4 -> {
                this.setTitle(getLanguageText(R.string.key_962))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1189)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            15 -> {
                this.setTitle(getLanguageText(R.string.key_913))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1187)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            16 -> {
                this.setTitle(getLanguageText(R.string.key_1821))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1917)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            17 -> {
                this.setTitle(getLanguageText(R.string.key_2213))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_2865)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            18 -> {
                this.setTitle(getLanguageText(R.string.key_2684))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1917)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            // Type 6 is the only branch that changes the image and hides the title; its button
            // text and image depend on whether the page belongs to the current user.
            6 -> {
                this.setTitle(getLanguageText(R.string.key_862))
                if (mUserId == RunTimeUtil.getInstance().userId) {
                    findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_2870)
                    findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_4118)
                    findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.hasbind_nodata)
                } else {
                    findViewById<TextView>(R.id.tv_add_device).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_2870)
                    findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.hasbind_nodata_history)
                }
            }
            7 -> {
                this.setTitle(getLanguageText(R.string.key_653))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1191)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }

            8 -> {
                this.setTitle(getLanguageText(R.string.key_779))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1193)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            9 -> {
                this.setTitle(getLanguageText(R.string.key_800))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1195)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            10 -> {
                this.setTitle(getLanguageText(R.string.key_797))
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_1197)
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
            }
            21 -> {
                this.setTitle(getLanguageText(R.string.key_4226))
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_4836)
            }
            20 -> {
                this.setTitle(getLanguageText(R.string.key_3718))
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_3740)
            }
            19 -> {
                this.setTitle(getLanguageText(R.string.key_2587))
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_3352)
            }
            26 -> {
                this.setTitle(getLanguageText(R.string.key_6413))
                findViewById<TextView>(R.id.tv_add_device).text = getLanguageText(R.string.key_688)
                findViewById<TextView>(R.id.tv_desc).text = getLanguageText(R.string.key_6525)
            }
            else -> finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.tv_add_device -> {
                // For type 6 the button does not open device search; it posts event 829 and closes
                // the page.
                if (mType == 6) {
                    EventBusHelper.post(829)
                    supportFinishAfterTransition()
                    return
                }
                // The third argument tells the search page whether the bind is for the logged-in
                // user or for another family member.
                FamilyRouter.jumpToSearchAndBind(this, mUserId, mUserId == RunTimeUtil.getInstance().userId, false)
                supportFinishAfterTransition()
            }
        }
    }

    /**
     * Empty presenter and view satisfy the BaseActivity type parameters; the page has no data
     * loading.
     */
    class UnBindNoDataPagePresenter : BasePresenter<UnBindNoDataPageView>()

    class UnBindNoDataPageView : IBaseView

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long, type: Int) {
            val intent = Intent(activity, UnBindNoDataActivity::class.java)
            intent.putExtra(HasBindNoDataActivity.KEY_TYPE, type)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }


    }
}
