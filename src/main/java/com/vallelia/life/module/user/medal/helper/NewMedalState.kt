package com.vallelia.life.module.user.medal.helper

/**
 * A medal's state as seen by the user, from already collected through to not supported.
 */
enum class NewMedalState {
    //已点击获取
    HAS_GET,

    //当前可获取
    GET,

    //当前不可获取
    UN_GET,

    //未支持
    UN_SUPPORT

}
