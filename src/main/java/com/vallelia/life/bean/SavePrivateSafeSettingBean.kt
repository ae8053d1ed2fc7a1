/*
 * The bean is itself an ArrayList of items, so it is built, iterated and sent like any list of
 * setting pairs.
 */
package com.vallelia.life.bean

/**
 * The user's privacy settings as the server keeps them: one item a setting, its name
 * (UPLOAD_USER_INFO, UPLOAD_HEALTH_DATA, UPLOAD_SPORT_DATA) and its value ("ON" or "OFF").
 */
class SavePrivateSafeSettingBean : ArrayList<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>() {

    /**
     * Two items are equal when both name and value match.
     */
    data class SavePrivateSafeSettingBeanItem(val attrName: String?, val attrValue: String?)
}
