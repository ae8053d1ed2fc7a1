package com.vallelia.life.module.home

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.http.Result
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.database.model.Feedback

// Only the members that the account screens call; part8 brings the whole file.

/** Feedback type of a login whose user information could not be fetched. */
val FEED_BACK_LOGIN_FAILED = 101

/**
 * Prints and saves a message into the app's general log folder, under the given tag.
 */
fun printAndSave(message: String?, tag: String? = null) {
    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), tag, message)
}

/**
 * Sends a feedback of the given type that the app writes by itself, with the account that it
 * concerns as its contact.
 */
fun createFeedBack(typeId: Int, account: String?, content: String) {
    val feedback = Feedback(content, typeId, null, null, null, account, null)
    AccountRepository.getInstance().toCreateFeedback(feedback, object : OnResultCallback {
        override fun onSuccess(result: Result<*>?) {
            printAndSave("feedback $typeId sent", "createFeedBack")
        }

        override fun onFailed(errorMessage: String?) {
            printAndSave("feedback $typeId not sent: $errorMessage", "createFeedBack")
        }
    })
}
