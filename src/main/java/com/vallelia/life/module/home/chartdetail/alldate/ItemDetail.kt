package com.vallelia.life.module.home.chartdetail.alldate

/**
 * A row may nest further rows in secondDetailList; deviceInfo is null when the row has no single
 * device record.
 */
data class ItemDetail(var date: String = "", var showValue: String = "", var icon:Int=-1, var showDate: String = "",
                      var secondDetailList: MutableList<ItemDetail> = mutableListOf(), var deviceInfo: ItemDeviceInfo? = null,
                      var orderNum: Long = 0, var totalCount:Int = 0, var totalValue: Int = 0) {
}
