/*
 * Plain mutable holder whose fields default to zero or false until they are set.
 */
package com.vallelia.life.module.home.bloodpressure.adjust

/**
 * 血压校准时用户输入的一次参考测量：收缩压、舒张压、输入时间(毫秒)，isShow表示这一行已经有测量值
 */
class SbpAndDbpBean {
    var sbp: Int = 0
    var dbp: Int = 0
    var time: Long = 0
    var isShow: Boolean = false
}
