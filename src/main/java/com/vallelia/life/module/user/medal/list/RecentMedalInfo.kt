package com.vallelia.life.module.user.medal.list

/**
 * Only categoryId, medalId, name, placeHolder, newMedal, timeStamp and sortNum must be given; the
 * rest default to null and are filled as known. Equality compares every field.
 */
data class RecentMedalInfo(
    val categoryId: Int, //勋章类别id
    val medalId: Int, //勋章id
    var icon: String? = null,
    val iconResId: Int? = null, //勋章对应的资源图标
    val name: String, //勋章描述
    val placeHolder: Int, //占位图
    var date: String? = null, //获取日期,
    var getCount: Int? = null, //计步勋章的累计获取次数
    var currentProgress: Float? = null, //遂迹勋章的当前运动基地距离
    var maxProgress: Float? = null, //遂迹勋章的最大运动里程距离
    var newMedal: Boolean, //是否是新勋章
    var timeStamp: Long, //在获取日期中，时间戳
    var sortNum: Int //用于排序的数
)
