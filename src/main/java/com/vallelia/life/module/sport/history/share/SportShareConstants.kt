package com.vallelia.life.module.sport.history.share

/**
 * Share page types, reported with each share action.
 */
val TYPE_LONG = 1

val TYPE_RECT = 2

val TYPE_GPS = 3

val TYPE_PUNCH = 4

val TYPE_CUSTOM_CAMERA = 5

val TYPE_CUSTOM_RECOMMEND = 6

/**
 * Share action types reported with each share.
 */
val ACTION_LOCAL_SAVE = 1     //保存到本地

val ACTION_SHARE_OTHER = 2    //分享到第三方

val ACTION_SHARE_SYSTEM = 3   //分享到系統應用中
