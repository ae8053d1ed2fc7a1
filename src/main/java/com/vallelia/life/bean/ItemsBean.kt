package com.vallelia.life.bean

/**
 * Description: 推人消息
 */
data class ItemsBean(val id: Int,
                     val appId: Int,
                     val categoryId: Int,
                     val category: String,
                     val linkType: String,
                     val title: String,
                     val imageUrl: String,
                     val description: String,
                     val readFlag: Boolean,
                     val updateAt: String,
                     val messageType: String)
