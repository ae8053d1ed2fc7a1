package com.vallelia.life.module.home.card

import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntity
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.HomeCard
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.home.getHomeCardEnum
import com.vallelia.life.module.main.deviceSupportMenstrual
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

class ModifyHomeCardPresenter: BasePresenter<IModifyHomeCardView>() {

    /**
     * This is read once, when the presenter is created. A later change of user in RunTimeUtil is
     * not picked up by this instance.
     */
    var mUserId = RunTimeUtil.getInstance().userId

    /**
     * 查询数据库中首页卡片的配置数据, 并按排序号排序
     */
    fun getCardConfigList(): MutableList<ModifyHomeCardActivity.CardInfo> {
        val cardList = mutableListOf<ModifyHomeCardActivity.CardInfo>()
        val homeCard = GreenDaoUtil.queryHomeCardInfo(mUserId)
        if (homeCard != null) {
            val typeList = arrayListOf<Int>()
            var mensExist = false
            // Visible types come first, then hidden ones. typeList makes a type appear only once,
            // so a type stored in both lists counts as visible. Types that getCardConfig does not
            // recognise are skipped.
            homeCard.valueList?.forEach {
                val config = getCardConfig(it, true)
                if (config != null && !typeList.contains(it)) {
                    typeList.add(it)
                    if (it == HomeCardEnum.MENSTRUAL.type) {
                        mensExist = true
                    }
                    cardList.add(config)
                }
            }
            homeCard.hideValueList?.forEach {
                val config = getCardConfig((it), false)
                if (config != null && !typeList.contains(it)) {
                    typeList.add(it)
                    if (it == HomeCardEnum.MENSTRUAL.type) {
                        mensExist = true
                    }
                    cardList.add(config)
                }
            }
            //如果没有经期卡片, 检测是否支持经期
            if (!mensExist &&
                supportMens()) {
                getCardConfig(HomeCardEnum.MENSTRUAL.type, false)?.let { cardList.add(it) }
            }

        }
        // The final order comes from each card type's fixed sortNum, not the stored list order.
        // Visibility therefore decides only show or hide, not position.
        if (cardList.size > 1) {
            cardList.sortBy {
                it.sortNum
            }
        }
        return cardList
    }

    /**
     * Returns true as soon as any family-account device has a non-empty address that supports
     * menstrual tracking. It returns false for a null or empty device list.
     */
    private fun supportMens(): Boolean {
        val pairList = GreenDaoUtil.getFamilyAccountDevice(mUserId)
        if (pairList.isNullOrEmpty()) {
            return false
        }
        for (item in pairList) {
            item.mDeviceAddress?.let {
                if (it.isNotEmpty() && deviceSupportMenstrual(it)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Splits the edited list into shown and hidden type ids and saves them. With a network, the
     * lists are uploaded first and the local record is written in either callback. Without a
     * network, the record is saved locally only and marked as not uploaded.
     */
    fun saveCardInfo(list: MutableList<ModifyHomeCardActivity.CardInfo>) {
        // When no record exists yet for the user, a new one is created and tied to mUserId, so
        // both paths can write it.
        var homeCard = GreenDaoUtil.queryHomeCardInfo(mUserId)
        if (homeCard == null) {
            homeCard = HomeCard()
            homeCard.userId = mUserId
        }
        val hasNet = NetworkUtil.isConnected(IdoApp.getAppContext())
        if (hasNet) {
            view?.showLoading()

            val showList = arrayListOf<Int>()
            val hideList = arrayListOf<Int>()
            resolveCardShowInfo(showList, hideList, list)
            // Types the user hid are normally still sent as hidden, but a menstrual card that
            // appeared only because a paired device supports it is not yet stored in the record.
            // If it stays hidden on the first save, it is dropped so that nothing is recorded for
            // it.
            if (hideList.contains(HomeCardEnum.MENSTRUAL.type)) {
                //原先没有此卡片 则删除
                if ((homeCard.valueList.isNullOrEmpty() || !(homeCard.valueList.contains(HomeCardEnum.MENSTRUAL.type))) &&
                    (homeCard.hideValueList.isNullOrEmpty() || !(homeCard.hideValueList.contains(HomeCardEnum.MENSTRUAL.type)))) {
                    hideList.remove(HomeCardEnum.MENSTRUAL.type)
                }
            }
            // Fitness gets the same rule on the online path only: if it is hidden now and absent
            // from both stored lists, it is not recorded as hidden. The offline branch below does
            // not apply this to fitness.
            if (hideList.contains(HomeCardEnum.FITNESS.type)) {
                //即 点击编辑 隐藏了健身卡片 但是原先没有此卡片 则删除
                if ((homeCard.valueList.isNullOrEmpty() || !(homeCard.valueList.contains(HomeCardEnum.FITNESS.type))) &&
                    (homeCard.hideValueList.isNullOrEmpty() || !(homeCard.hideValueList.contains(HomeCardEnum.FITNESS.type)))) {
                    hideList.remove(HomeCardEnum.FITNESS.type)
                }
            }

            val showListStr = arrayListOf<String>()
            val hideListStr = arrayListOf<String>()

            for (item in showList) {
                getHomeCardEnum(item)?.serverKey?.let {
                    showListStr.add(it)
                }
            }
            for (item in hideList) {
                getHomeCardEnum(item)?.serverKey?.let {
                    hideListStr.add(it)
                }
            }
            // The local record is changed before the upload finishes. Both callbacks then persist
            // this same object, so local and server end up with the same lists whatever the
            // outcome; only uploadSuccess differs.
            homeCard.valueList = showList
            homeCard.hideValueList = hideList
            homeCard.updateTime = System.currentTimeMillis()

            // The server receives JSON arrays of serverKey strings, not the local integer types. A
            // type whose enum or serverKey cannot be resolved is left out of the request but still
            // kept in the local lists.
            AccountManager.saveHomeCard(ServerBean.HomeCardRequest(GsonUtil.toJson(showListStr),
                GsonUtil.toJson(hideListStr),"2",homeCard.updateTime),
                object : AccountManager.OnCommCallback<BaseEntity>{
                    override fun onSuccess(entity: BaseEntity) {
                        homeCard.uploadSuccess = true
                        GreenDaoUtil.addHomeCardInfo(homeCard)
                        view?.hideLoading()
                        view?.saveCardSuccess()
                    }

                    override fun onFailed(message: String) {
                        // update() works only on a row that already exists. For a HomeCard newly
                        // created above, the catch falls back to addHomeCardInfo so the failed
                        // upload is still saved locally.
                        try {
                            homeCard.uploadSuccess = false
                            homeCard.update()
                        } catch (e: Exception) {
                            GreenDaoUtil.addHomeCardInfo(homeCard)
                        }
                        view?.hideLoading()
                        view?.saveCardFailed()
                    }

                }
            )
        } else { //无网, 直接保存本地
            val showList = arrayListOf<Int>()
            val hideList = arrayListOf<Int>()
            resolveCardShowInfo(showList, hideList, list)
            if (hideList.contains(HomeCardEnum.MENSTRUAL.type)) {
                //即 点击编辑 隐藏了经期卡片 但是原先没有此卡片 则删除
                if ((homeCard.valueList.isNullOrEmpty() || !(homeCard.valueList.contains(HomeCardEnum.MENSTRUAL.type))) &&
                    (homeCard.hideValueList.isNullOrEmpty() || !(homeCard.hideValueList.contains(HomeCardEnum.MENSTRUAL.type)))) {
                    hideList.remove(HomeCardEnum.MENSTRUAL.type)
                }
            }

            homeCard.valueList = showList
            homeCard.hideValueList = hideList

            // uploadSuccess = false marks the record as saved offline and not yet sent to the
            // server.
            homeCard.uploadSuccess = false
            homeCard.updateTime = System.currentTimeMillis()
            try {
                homeCard.update()
            } catch (e: Exception) {
                GreenDaoUtil.addHomeCardInfo(homeCard)
            }
            // The offline path reports success to the view without any loading state, because only
            // local storage is involved.
            view?.saveCardSuccess()
        }
    }

    /**
     * Splits configList by its show flag and appends to the lists passed in, keeping the input
     * order. A type repeated in configList is appended again each time.
     */
    private fun resolveCardShowInfo(
        showList: MutableList<Int>,
        hideList: MutableList<Int>,
        configList: MutableList<ModifyHomeCardActivity.CardInfo>
    ) {
        for (item in configList) {
            if (item.show) {
                showList.add(item.type)
            } else {
                hideList.add(item.type)
            }
        }
    }


    /**
     * Builds the editor entry for one card type with its icon, localised title, visibility and
     * fixed sortNum. Returns null for an unknown type, so callers drop ids they cannot render.
     */
    private fun getCardConfig(type: Int, show: Boolean): ModifyHomeCardActivity.CardInfo? {
        return when(type) {
            HomeCardEnum.STEP.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.STEP.type,
                    R.mipmap.home_step_icon,
                    LanguageUtil.getLanguageText(R.string.key_132),
                    show,
                    HomeCardEnum.STEP.sortNum
                )
            }
            HomeCardEnum.DISTANCE.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.DISTANCE.type,
                    R.mipmap.home_distance_icon,
                    LanguageUtil.getLanguageText(R.string.key_295),
                    show,
                    HomeCardEnum.DISTANCE.sortNum)
            }
            HomeCardEnum.CALORIE_CONSUMPTION.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.CALORIE_CONSUMPTION.type,
                    R.mipmap.home_calorie_icon,
                    LanguageUtil.getLanguageText(R.string.key_526),
                    show,
                    HomeCardEnum.CALORIE_CONSUMPTION.sortNum)
            }
            HomeCardEnum.SLEEP.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.SLEEP.type,
                    R.mipmap.home_sleep_icon,
                    LanguageUtil.getLanguageText(R.string.key_653),
                    show,
                    HomeCardEnum.SLEEP.sortNum)
            }
            HomeCardEnum.WEIGHT.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.WEIGHT.type,
                    R.mipmap.home_weight_icon,
                    LanguageUtil.getLanguageText(R.string.key_680),
                    show,
                    HomeCardEnum.WEIGHT.sortNum)
            }
            HomeCardEnum.BLOOD_PRESSURE.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.BLOOD_PRESSURE.type,
                    R.mipmap.home_blood_pressure_icon,
                    LanguageUtil.getLanguageText(R.string.key_3718),
                    show,
                    HomeCardEnum.BLOOD_PRESSURE.sortNum)
            }
            HomeCardEnum.FITNESS.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.FITNESS.type,
                    R.mipmap.home_card_fitmess,
                    LanguageUtil.getLanguageText(R.string.key_1821),
                    show,
                    HomeCardEnum.FITNESS.sortNum)
            }
            HomeCardEnum.BLOOD_OXY.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.BLOOD_OXY.type,
                    R.mipmap.home_blood_oxy_icon,
                    LanguageUtil.getLanguageText(R.string.key_797),
                    show,
                    HomeCardEnum.BLOOD_OXY.sortNum)
            }
            HomeCardEnum.BREATHE_RATE.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.BREATHE_RATE.type,
                    R.mipmap.home_breathe_rate_icon,
                    LanguageUtil.getLanguageText(R.string.key_4226),
                    show,
                    HomeCardEnum.BREATHE_RATE.sortNum)
            }
            HomeCardEnum.HEART_RATE.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.HEART_RATE.type,
                    R.mipmap.home_heart_rate_icon,
                    LanguageUtil.getLanguageText(R.string.key_779),
                    show,
                    HomeCardEnum.HEART_RATE.sortNum)
            }
            HomeCardEnum.HEART_RATE_VARIABILITY.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.HEART_RATE_VARIABILITY.type,
                    R.mipmap.home_hrv_icon,
                    LanguageUtil.getLanguageText(R.string.key_6413),
                    show,
                    HomeCardEnum.HEART_RATE_VARIABILITY.sortNum)
            }
            HomeCardEnum.PRESSURE.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.PRESSURE.type,
                    R.mipmap.home_pressure_icon,
                    LanguageUtil.getLanguageText(R.string.key_800),
                    show,
                    HomeCardEnum.PRESSURE.sortNum)
            }
            HomeCardEnum.BODY_TEMPERATURE.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.BODY_TEMPERATURE.type,
                    R.mipmap.home_body_temperature_icon,
                    LanguageUtil.getLanguageText(R.string.key_2684),
                    show,
                    HomeCardEnum.BODY_TEMPERATURE.sortNum)
            }
            HomeCardEnum.OXYGEN_UPDATE.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.OXYGEN_UPDATE.type,
                    R.mipmap.home_oxygen_uptake_icon,
                    LanguageUtil.getLanguageText(R.string.key_2587),
                    show,
                    HomeCardEnum.OXYGEN_UPDATE.sortNum)
            }
            HomeCardEnum.AMBIENT_VOLUME.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.AMBIENT_VOLUME.type,
                    R.mipmap.home_ambient_volume_icon,
                    LanguageUtil.getLanguageText(R.string.key_2213),
                    show,
                    HomeCardEnum.AMBIENT_VOLUME.sortNum)
            }
            HomeCardEnum.SPORT_RECORD.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.SPORT_RECORD.type,
                    R.mipmap.home_sport_icon,
                    LanguageUtil.getLanguageText(R.string.key_862),
                    show,
                    HomeCardEnum.SPORT_RECORD.sortNum)
            }
            HomeCardEnum.BODY_ELECTRICITY.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.BODY_ELECTRICITY.type,
                    R.mipmap.icon_health_body_power,
                    LanguageUtil.getLanguageText(R.string.key_4656),
                    show,
                    HomeCardEnum.BODY_ELECTRICITY.sortNum)
            }
            HomeCardEnum.MENSTRUAL.type -> {
                ModifyHomeCardActivity.CardInfo(HomeCardEnum.MENSTRUAL.type,
                    R.mipmap.home_lifecycle_icon,
                    LanguageUtil.getLanguageText(R.string.key_2665),
                    show,
                    HomeCardEnum.MENSTRUAL.sortNum)
            }
            else -> null
        }
    }


}
