package com.vallelia.life.bean

/**
 * Unread count paired with one message; systemMessage is non-null even when unreadNum is zero.
 */
data class SystemMessageUnReadNumBean(
    val unreadNum: Int,
    val systemMessage: ItemsBean
)
