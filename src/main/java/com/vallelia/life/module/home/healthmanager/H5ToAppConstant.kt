package com.vallelia.life.module.home.healthmanager

/**
 * Names of the messages between the app and its web pages. Only the one that the app shell sends
 * is here; the home part brings the rest.
 */
object H5ToAppConstant {
    /** The app hands the web page the user's key and token. */
    const val GET_USER_INFO_APP = "getUserInfoApp"
}
