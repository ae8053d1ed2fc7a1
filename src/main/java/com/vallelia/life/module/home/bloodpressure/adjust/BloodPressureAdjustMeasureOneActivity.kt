package com.vallelia.life.module.home.bloodpressure.adjust

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.dialog.PressureAdjustWaitActionDialog
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.getBloodPressureExitDialog
import com.vallelia.life.util.getBloodPressureTipDialog
import kotlin.math.abs

class BloodPressureAdjustMeasureOneActivity :
    BaseActivity<BloodPressureAdjustPresenter>(), IBloodPressureAdjustView,
    View.OnClickListener, PressureAdjustWaitActionDialog.WaitResultListener {

    /**
     * Number of readings saved so far, from 0 to 3; it is also the index of the next row to fill.
     */
    var counnt: Int = 0

    /**
     * Set once all three readings are in; until then, tapping the result opens the input dialog
     * instead of moving on.
     */
    var inputCom: Boolean = false


    private var mAdapter: CommonRecyclerViewAdapter<SbpAndDbpBean>? = null
    /**
     * Always holds three rows between resets; every reset path clears it and adds three blank
     * beans with isShow false.
     */
    var resultData = ArrayList<SbpAndDbpBean>()

    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(0)
        mTitleBar.setTitle(R.string.key_3724)
        mTitleBar.setLeftImg(R.mipmap.arrow_left)
        setStatusBarColor(Color.WHITE, true)

        mTitleBar.setLeftOnClick {
            getBloodPressureExitDialog(LanguageUtil.getLanguageText(R.string.key_6513),
                LanguageUtil.getLanguageText(R.string.public_tip_confirm), this, {
                    finish()
                }, {
                }
            ).show()
        }
        findViewById<TextView>(R.id.tv_measure_result).setOnClickListener {
            if(inputCom){
                // Backslashes are stripped from the JSON before it is passed on, so the string the
                // next screen receives is not the raw Gson output.
                val measure_result = GsonUtil.toJson(resultData)
                val measure_resultList = measure_result.replace("\\","")
                BloodPressureNewAdjustActivity.startActivity(this,mPresenter.mUserId,measure_resultList)
            }else{
                showMeasureDialog(LanguageUtil.getLanguageText(R.string.key_6483))
            }

        }


        //赋值
        findViewById<RecyclerView>(R.id.blood_pressure_dbp_rc).layoutManager =
            BaseLinearLayoutManager(this)
        //这里先随便添加3次
        repeat(3) {
            val sbpAndDbpBean = SbpAndDbpBean()
            sbpAndDbpBean.isShow = false
            resultData.add(sbpAndDbpBean)
        }
        // The user id falls back to the current runtime user when the extra is missing; initData
        // reads it again the same way.
        mPresenter.mUserId = intent.getLongExtra(
            "intent_userId",
            RunTimeUtil.getInstance().userId
        )

        mAdapter = object : CommonRecyclerViewAdapter<SbpAndDbpBean>(
            this, R.layout.item_adjust_sbp_dbp_layout, resultData
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(
                holder: CommonRecyclerViewHolder,
                sbpAndDbpBean: SbpAndDbpBean,
                position: Int
            ) {
                val measureResultDbpView: TextView =
                    holder.getView(R.id.tv_measure_result_dbp) as TextView
                val clMeasureResultDbpView: ConstraintLayout =
                    holder.getView(R.id.cl_measure_result_dbp) as ConstraintLayout
                val clMeasureView: TextView =
                    holder.getView(R.id.tv_measure) as TextView
                val clMeasureMeasureView: TextView =
                    holder.getView(R.id.tv_measure_diastolic_blood_pressure) as TextView

                // Only the first two rows get a number here; a shown row blanks the text and uses
                // a checked background instead.
                if (position == 0) {
                    clMeasureView.text = "1"
                }

                if (position == 1) {
                    clMeasureView.text = "2"
                }

                if (sbpAndDbpBean.isShow) {

                    clMeasureMeasureView.setTextColor(getColor(R.color.black))
                    clMeasureView.text = ""
                    clMeasureView.background = ResourceUtil.getDrawable(R.mipmap.control_multi_choose_on)
                    measureResultDbpView.visibility = View.VISIBLE
                    // Shown as dbp/sbp, with the diastolic value first.
                    measureResultDbpView.text =
                        "${sbpAndDbpBean.dbp.toString()}/${sbpAndDbpBean.sbp.toString()}"
                } else {
                    clMeasureMeasureView.setTextColor(getColor(R.color.color_C0C1C6))
                    clMeasureView.background = ResourceUtil.getDrawable(R.mipmap.control_multi_choose_empty)
                    measureResultDbpView.visibility = View.GONE
                }

                // Once the series is complete, tapping a row does nothing.
                clMeasureResultDbpView.setOnClickListener {
                    if(inputCom){
                    }else{
                        showMeasureDialog(LanguageUtil.getLanguageText(R.string.key_6483))
                    }
                }
                holder.itemView.tag = position
            }

        }
        findViewById<RecyclerView>(R.id.blood_pressure_dbp_rc).adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        mPresenter.mUserId = intent.getLongExtra(
            "intent_userId", RunTimeUtil.getInstance().userId)
    }


    @SuppressLint("CutPasteId", "SetTextI18n")
    fun showMeasureDialog(title: String) {
        //获取dialog
        val dialog = DialogHelper.showBloodAdjustDialog(this) ?: return
        val tvCancel = dialog.findViewById<TextView>(com.watch.life.R.id.tv_cancel)
        val tvOkMeasure = dialog.findViewById<TextView>(R.id.tv_save)

        dialog.findViewById<TextView>(R.id.dialog_title).text = title

        val removeAllSetting = dialog.findViewById<ImageView>(com.watch.life.R.id.iv_delete)

        val sbpAdjust = dialog.findViewById<EditText>(R.id.et_sbp)
        val dbpAdjust = dialog.findViewById<EditText>(R.id.et_dbp)

        val actionDialog = PressureAdjustWaitActionDialog.getInstance(mPresenter.mUserId)

        tvOkMeasure?.setOnClickListener {
            if (TextUtils.isEmpty(dbpAdjust.text.toString()) || TextUtils.isEmpty(sbpAdjust.text.toString())) {
                return@setOnClickListener
            }
            val sbp = sbpAdjust.text.toString().toInt()
            val dbp = dbpAdjust.text.toString().toInt()
            // Readings outside 10..255 are refused before anything is stored; empty fields return
            // silently above. toInt throws on text that is not a plain integer.
            if (sbp < 10 || sbp > 255 || dbp < 10 || dbp > 255) {
                showToast(LanguageUtil.getLanguageText(R.string.key_6548))
                return@setOnClickListener
            }

            // The first row's dbp stays 0 until a reading is saved, so this guard skips the
            // comparison on the first entry, when counnt is 0 and counnt - 1 would index out of
            // range.
            if (resultData[0].dbp != 0) {
                // A reading more than 20 off the previous saved one in either value restarts the
                // whole series: the confirm action resets counnt and refills three blank rows.
                if (abs(sbp - resultData[counnt - 1].sbp) > 20 || abs(dbp - resultData[counnt - 1].dbp) > 20) {
                    dialog.dismiss()
                    getBloodPressureTipDialog(
                        LanguageUtil.getLanguageText(R.string.key_6571),
                        this@BloodPressureAdjustMeasureOneActivity, {
                            counnt = 0
                            resultData.clear()
                            //这里先随便添加3次
                            repeat(3) {
                                val sbpAndDbpBean = SbpAndDbpBean()
                                sbpAndDbpBean.isShow = false
                                resultData.add(sbpAndDbpBean)
                            }
                        }
                    ).show()
                    return@setOnClickListener
                }

                // Example: previous 120/80, new 125/92 gives a systolic gap of 5 and a diastolic
                // gap of 12, so this branch shows the second tip and resets. The counnt row is
                // still blank (0/0) while counnt is below 3, so the second half compares against
                // zero.
                if ((abs(sbp - resultData[counnt - 1].sbp) < 20 && abs(dbp - resultData[counnt - 1].dbp) > 10) ||
                    (abs(sbp - resultData[counnt].sbp) < 20 && abs(dbp - resultData[counnt].dbp) > 10)
                ) {
                    dialog.dismiss()
                    getBloodPressureTipDialog(
                        LanguageUtil.getLanguageText(R.string.key_6570),
                        this@BloodPressureAdjustMeasureOneActivity, {
                            counnt = 0
                            resultData.clear()
                            //这里先随便添加3次
                            repeat(3) {
                                val sbpAndDbpBean = SbpAndDbpBean()
                                sbpAndDbpBean.isShow = false
                                resultData.add(sbpAndDbpBean)
                            }
                        }
                    ).show()
                    return@setOnClickListener
                }
            }

            dialog.dismiss()
            // The reading is written into the next blank row and counnt advances; three saved rows
            // make up one complete series.
            resultData[counnt].dbp = dbp
            resultData[counnt].sbp = sbp
            resultData[counnt].time = System.currentTimeMillis()
            resultData[counnt].isShow = true
            counnt++
            mAdapter?.notifyDataSetChanged()

            if (counnt == 3) {
                inputCom = true
                findViewById<TextView>(R.id.tv_measure_result).text =
                    LanguageUtil.getLanguageText(R.string.key_759)
            } else {
                actionDialog.show(supportFragmentManager)
                // The listener is attached after show, so onComplete and onCancel report back to
                // this activity.
                actionDialog.setListener(this)
            }
        }

        // Cancelling discards every reading of the series, not just the values typed into the
        // dialog.
        tvCancel?.setOnClickListener {

            sbpAdjust.text.clear()
            dbpAdjust.text.clear()
            counnt = 0
            resultData.clear()
            //这里先随便添加3次
            repeat(3) {
                val sbpAndDbpBean = SbpAndDbpBean()
                sbpAndDbpBean.isShow = false
                resultData.add(sbpAndDbpBean)
            }
            dialog.dismiss()
        }

        // Same reset as cancel, without clearing the input fields.
        removeAllSetting?.setOnClickListener {
            resultData.clear()
            counnt = 0
            //这里先随便添加3次
            repeat(3) {
                val sbpAndDbpBean = SbpAndDbpBean()
                sbpAndDbpBean.isShow = false
                resultData.add(sbpAndDbpBean)
            }
            dialog.dismiss()
        }

    }


    /**
     * The caller passes the user id on as intent_userId, the key both activities read in initData.
     */
    companion object {
        @JvmStatic
        fun startActivity(
            activity: Activity,
            userId: Long
        ) {
            val intent = Intent(activity, BloodPressureAdjustMeasureOneActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

   /**
    * Resets counnt and refills the list with three blank rows, like the other reset paths.
    */
   override fun onCancel() {
       counnt = 0
       resultData.clear()
       repeat(3) {
           val sbpAndDbpBean = SbpAndDbpBean()
           sbpAndDbpBean.isShow = false
           resultData.add(sbpAndDbpBean)
       }
   }

    override fun onDestroy() {
        mPresenter.destroy()
        super.onDestroy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_blood_pressure_adjust_measure_one_layout
    }

    override fun onComplete() {
        // The title depends on how many readings are saved, so it prompts for the second or third
        // measurement.
        if (counnt == 1) {
            showMeasureDialog(LanguageUtil.getLanguageText(R.string.key_6488))
        }
        if (counnt == 2) {
            showMeasureDialog(LanguageUtil.getLanguageText(R.string.key_6489))
        }

    }

    override fun onClick(v: View?) {
    }



}
