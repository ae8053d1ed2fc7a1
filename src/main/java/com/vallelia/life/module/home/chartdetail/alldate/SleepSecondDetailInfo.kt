package com.vallelia.life.module.home.chartdetail.alldate

/**
 * Groups sleep detail rows under one heading; dataList is shown as given, with no sorting here.
 */
data class SleepSecondDetailInfo(var title: String, var dataList: List<SleepSecondDetailItemInfo>)
