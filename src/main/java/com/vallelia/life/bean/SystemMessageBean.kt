package com.vallelia.life.bean

/**
 * One page of system messages; items is nullable, so an empty page may carry null rather than an
 * empty list.
 */
data class SystemMessageBean(
    val items: ArrayList<ItemsBean>?,
    val numRows: Int,
    val totalPages: Int,
    val pageSize: Int,
    val currentPage: Int
)
