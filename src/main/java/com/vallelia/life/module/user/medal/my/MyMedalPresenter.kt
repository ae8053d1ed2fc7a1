package com.vallelia.life.module.user.medal.my

import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.user.medal.helper.MedalFactory
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyMedalPresenter : BasePresenter<IMyMedalView>() {

    val TAG = "MyMedalPresenter"

    var mUserId: Long = RunTimeUtil.getInstance().userId
    private var mOldMedalCount = 0 //博物馆奖章数量
    private var mNewMedalCount = 0 //最新获取到的奖章数

    /**
     * New medals load before the museum, so both counts are set before their sum reaches the view.
     * loadNewMedal resets its count to 0 before each query, so the sum does not build up across
     * calls.
     */
    fun loadData(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        getView()?.showLoading()
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            loadNewMedal()
            loadMuseum()
            withContext(Dispatchers.Main) {
                getView()?.updateHasGetMedalCount(mNewMedalCount + mOldMedalCount) //更新当前已获取的奖章数
                getView()?.dismissLoading()
            }
        }
    }

    /**
     * Runs on Dispatchers.Default; every view callback is switched to Main. On an empty query the
     * view still gets an empty list and the count stays 0.
     */
    private suspend fun loadNewMedal() {
        mNewMedalCount = 0
        val hasGetNewMedalList = GreenDaoUtil.queryAllHasGetNewMedalList(mUserId)
        if (hasGetNewMedalList.isNullOrEmpty()) {
            printAndSave("用户还没有获得任何新的奖章", TAG)
            withContext(Dispatchers.Main) {
                getView()?.onGetNewMedalSuccess(ArrayList())
            }
            return
        }

        val newHashMap = LinkedHashMap<String, MyMedalInfoWrapper>()
        // A single Calendar is reused for each item, so its time must be set right before
        // getShowDateDesc reads it.
        val calendar: Calendar = Calendar.getInstance()

        hasGetNewMedalList.forEach { item ->
            try {
                //获取排序字段：sortNum、timeStamp
                val baseMedalModel = MedalFactory.getMedalHelper(
                    mUserId,
                    item.categoryId,
                    item.medalId
                ) ?: return@forEach
                // The key joins the category group id and medal id, so the same medalId under
                // different groups stays as separate entries.
                val mapKey = "${baseMedalModel.category.groupId}-${item.medalId}"
                val cacheValue = newHashMap[mapKey]
                // A later record for an existing key replaces the cached one only when its
                // timestamp is strictly greater; on equal timestamps the first one seen is kept.
                if (cacheValue == null || cacheValue.timeStamp < item.getTimeStamp) {
                    calendar.timeInMillis = item.getTimeStamp
                    val newValue = MyMedalInfoWrapper(
                        MyMedalAdapter.Info(
                            categoryId = baseMedalModel.category.groupId,
                            medalId = item.medalId,
                            icon = baseMedalModel.getNonHomeAndListHasGetUrl(item),
                            iconResId = R.mipmap.medal_list_default,
                            title = baseMedalModel.getMedalDetailTitle(item),
                            date = calendar.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay),
                            newMedal = true
                        ), baseMedalModel.medalEnum.mSortNum, item.getTimeStamp
                    )

                    newHashMap[mapKey] = newValue
                }
            } catch (e: Exception) {
                // A failure in one medal's helper or wrapper only drops that medal, so the rest of
                // the list still loads.
                e.printStackTrace()
            }
        }

        // Each key keeps only its newest award, so a medal earned several times counts once in
        // mNewMedalCount.
        val result = newHashMap.values.toMutableList()
        //从新到旧排序
        result.sortWith { t1, t2 ->
            if (t1!!.timeStamp != t2!!.timeStamp) {
                //优先使用时间戳排序（从新到旧）
                if (t1.timeStamp - t2.timeStamp > 0) {
                    -1
                } else {
                    1
                }
            } else {
                //时间戳相同的按站位号排序（从大到小）
                if (t1.sortNum > t2.sortNum) {
                    -1
                } else {
                    1
                }

            }

        }
        mNewMedalCount = result.size
        withContext(Dispatchers.Main) {
            getView()?.onGetNewMedalSuccess(result.map { it.info }.toMutableList())
        }
    }

    private suspend fun loadMuseum() {
        mOldMedalCount = 0
        val allUserMedalInfo = GreenDaoUtil.queryAllUserMedalInfo(mUserId)
        if (allUserMedalInfo.isNullOrEmpty()) {
            printAndSave("你的博物馆中不存在奖章", TAG)
            withContext(Dispatchers.Main) {
                getView()?.onGetMuseumSuccess(ArrayList())
            }
            return
        }
        val oldList = mutableListOf<MyMedalAdapter.Info>()
        val tempList = mutableListOf<MyMedalInfoWrapper>()
        //将博物馆中的奖章转换为列表数据
        allUserMedalInfo.forEach {

            // Records with an unknown medalId are skipped and are not counted in mOldMedalCount.
            val medalEnum = UserModelEnum.getUserModelEnumById(it.medalId) ?: return@forEach
            val medalUrl = it.medalId
            val icon: Int = medalEnum.MedalImageId_KM
            val destination = LanguageUtil.getLanguageText(medalEnum.TitleResId)
            val date = getShowDateDesc(
                it.date,
                "yyyy-MM-dd HH:mm:ss",
                RunTimeUtil.getInstance().dateStyle.mYearMonthDay
            )
            val model = MyMedalAdapter.Info(
                categoryId = -1,
                medalId = medalUrl,
                iconResId = icon,
                title = destination,
                date = date,
                newMedal = false
            )
            // The date is parsed with the same pattern used for display. A string that does not
            // match throws here, and that exception is not caught inside this loop.
            val timeStamp = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.CHINA
            ).parse(it.date)!!.time
            tempList.add(
                MyMedalInfoWrapper(
                    info = model, sortNum = medalEnum.MedalId, timeStamp
                )
            )
        }
        mOldMedalCount = tempList.size
        //从新到旧排序
        if (tempList.size > 0) {
            // Sorts newest first. When timestamps are equal, the higher medalId comes first.
            // Elements that match on both fields compare as equal.
            tempList.sortWith { t1, t2 ->
                if (t1.timeStamp != t2.timeStamp) {
                    if (t1.timeStamp - t2.timeStamp > 0) {
                        -1
                    } else {
                        1
                    }
                } else {
                    t2.sortNum.compareTo(t1.sortNum)

                }
            }
            oldList.addAll(tempList.map { it.info })
        }
        withContext(Dispatchers.Main) {
            getView()?.onGetMuseumSuccess(oldList)
        }
    }

    private data class MyMedalInfoWrapper(
        val info: MyMedalAdapter.Info,
        val sortNum: Int,
        val timeStamp: Long
    )
}
