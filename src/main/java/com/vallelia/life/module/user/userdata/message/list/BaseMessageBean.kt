package com.vallelia.life.module.user.userdata.message.list

/**
 * Holds both generic message fields and system-message fields; subclasses decide which are filled.
 */
open class BaseMessageBean {
    var mId: Long? = null
    var mTitle: String? = null
    var mSubTitle: String? = null // 副标题
    var mDate: String? = null // 消息日期
    /**
     * Defaults to read, so an item shows no unread marker unless this is set false.
     */
    var mHasRead: Boolean = true // 是否被查看
    var mDefaultIcon: Int? = 0 // 默认图标

    var messageId = 0
    var messageType: String? = null
    var imageUrl: String? = null // 系统消息图片
    var category: String? = null// 系统消息title
    var description: String? = null // 系统消息内容
    var categoryId: Int = 0
    var accepted : Boolean = false
    var refused : Boolean = false
    /**
     * Only the value "APP_VIEW" hides the detail link in the adapter; any other value shows it.
     */
    var linkType : String = "TEXT"

}
