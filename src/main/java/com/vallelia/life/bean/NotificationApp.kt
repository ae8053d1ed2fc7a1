package com.vallelia.life.bean

/**
 * An app whose notifications go to the watch; fieldInFunctionList names the field of the watch's
 * function table that says the watch shows that app's notifications, and tells two apps apart.
 */
class NotificationApp(val fieldInFunctionList: String?)
