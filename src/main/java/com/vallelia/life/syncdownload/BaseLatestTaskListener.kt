/*
 * Gives each latest-data listener class its own per-user date map in mRecentDateMap as soon as an
 * instance is built, keyed by the runtime subclass's simple name.
 */
package com.vallelia.life.syncdownload

import java.util.concurrent.ConcurrentHashMap

/**
 * A kind of data whose latest record the home page shows: one request, whose answer the listener
 * reads itself. The date of the record that it stores is kept in mRecentDateMap under its class
 * name, so the history tasks skip that date.
 */
abstract class BaseLatestTaskListener(userId: Long, familyUser: Boolean) :
    BaseDataDownloadTaskListener(userId, familyUser) {

    init {
        mRecentDateMap.getOrPut(javaClass.simpleName) { ConcurrentHashMap() }
    }
}
