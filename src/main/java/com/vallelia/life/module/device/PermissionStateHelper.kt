package com.vallelia.life.module.device

import android.content.Context
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.PermissionStateView

/**
 * Maps a permission state code to the text, icon and colour shown by a PermissionStateView.
 */
class PermissionStateHelper {
    companion object {
        //消息通知 未授权
        const val MSG_NOTICE_UN_USE_PERMISSION_UN_OPEN = 1

        //来电-未接来电 未授权
        const val INCOMING_CALL_AND_MISSED_CALL_UN_USE_PERMISSION_UN_OPEN = 2

        //来电 未授权
        const val INCOMING_CALL_UN_USE_PERMISSION_UN_OPEN = 3

        // 未接来电 未授权
        const val MISSED_CALL_UN_USE_PERMISSION_UN_OPEN = 4

        //未接来电 已授权
        const val MISSED_CALL_USE_PERMISSION_OPEN = 5

        //未接来电 未授权
        const val MISSED_CALL_USE_PERMISSION_UN_OPEN = 6

        //消息通知 已授权
        const val MSG_NOTICE_USE_PERMISSION_OPEN = 7

        //来电-未接来电 已授权
        const val INCOMING_CALL_AND_MISSED_CALL_USE_PERMISSION_OPEN = 8

        //来电 已授权
        const val INCOMING_CALL_USE_PERMISSION_OPEN = 9

        //通话 未授权
        const val CALL_UN_USE_PERMISSION_UN_OPEN = 10

        //通话 已授权
        const val CALL_USE_PERMISSION_OPEN = 11

        /**
         * Any state outside the eleven constants matches no branch and leaves the view unchanged,
         * so callers must pass one of the codes above.
         */
        @JvmStatic
        fun setViewContent(context: Context, state: Int, view: PermissionStateView) {
            // The app name is read once and used twice per branch: filled into the description
            // template through String.format and passed on as the last argument. Each description
            // string must therefore hold one format slot; a missing slot drops the name, and a
            // slot expecting another type throws.
            val appName = getText(R.string.app_name)
            when (state) {
                // Every unauthorised branch uses the un-open icon, colour F0A40B and key_2873 as
                // the action label; every authorised branch uses the open icon, colour 00C15A and
                // key_4375. A new state should follow the same pairing.
                MSG_NOTICE_UN_USE_PERMISSION_UN_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4343),
                        R.mipmap.permission_un_open_icon,
                        getText(R.string.key_4344),
                        context.getColor(R.color.color_F0A40B),
                        String.format(getText(R.string.key_4345), appName),
                        getText(R.string.key_2873),
                        getText(R.string.key_1621),
                        appName
                    )
                }
                INCOMING_CALL_AND_MISSED_CALL_UN_USE_PERMISSION_UN_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4346),
                        R.mipmap.permission_un_open_icon,
                        getText(R.string.key_4347),
                        context.getColor(R.color.color_F0A40B),
                        String.format(getText(R.string.key_4348), appName),
                        getText(R.string.key_2873),
                        getText(R.string.key_3716),
                        appName
                    )
                }
                INCOMING_CALL_UN_USE_PERMISSION_UN_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4350),
                        R.mipmap.permission_un_open_icon,
                        getText(R.string.key_4347),
                        context.getColor(R.color.color_F0A40B),
                        String.format(getText(R.string.key_4352), appName),
                        getText(R.string.key_2873),
                        getText(R.string.key_3716),
                        appName
                    )
                }
                MISSED_CALL_UN_USE_PERMISSION_UN_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4351),
                        R.mipmap.permission_un_open_icon,
                        getText(R.string.key_4347),
                        context.getColor(R.color.color_F0A40B),
                        String.format(getText(R.string.key_4353), appName),
                        getText(R.string.key_2873),
                        getText(R.string.key_3716),
                        appName
                    )
                }
                // MISSED_CALL_USE_PERMISSION_OPEN and MISSED_CALL_USE_PERMISSION_UN_OPEN share the
                // title key_4379 and differ only in the status fields.
                // MISSED_CALL_UN_USE_PERMISSION_UN_OPEN uses key_4351 instead, so the two
                // unauthorised missed-call codes give different titles.
                MISSED_CALL_USE_PERMISSION_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4379),
                        R.mipmap.permission_open_icon,
                        getText(R.string.key_4369),
                        context.getColor(R.color.color_00C15A),
                        String.format(getText(R.string.key_4353), appName),
                        getText(R.string.key_4375),
                        getText(R.string.key_3716),
                        appName
                    )
                }
                MISSED_CALL_USE_PERMISSION_UN_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4379),
                        R.mipmap.permission_un_open_icon,
                        getText(R.string.key_4347),
                        context.getColor(R.color.color_F0A40B),
                        String.format(getText(R.string.key_4353), appName),
                        getText(R.string.key_2873),
                        getText(R.string.key_3716),
                        appName
                    )
                }
                // The message-notification states use key_1621 as the seventh argument; all
                // call-related states use key_3716.
                MSG_NOTICE_USE_PERMISSION_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4376),
                        R.mipmap.permission_open_icon,
                        getText(R.string.key_4368),
                        context.getColor(R.color.color_00C15A),
                        String.format(getText(R.string.key_4345), appName),
                        getText(R.string.key_4375),
                        getText(R.string.key_1621),
                        appName
                    )
                }
                INCOMING_CALL_AND_MISSED_CALL_USE_PERMISSION_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4378),
                        R.mipmap.permission_open_icon,
                        getText(R.string.key_4369),
                        context.getColor(R.color.color_00C15A),
                        String.format(getText(R.string.key_4348), appName),
                        getText(R.string.key_4375),
                        getText(R.string.key_3716),
                        appName
                    )
                }
                INCOMING_CALL_USE_PERMISSION_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4377),
                        R.mipmap.permission_open_icon,
                        getText(R.string.key_4369),
                        context.getColor(R.color.color_00C15A),
                        String.format(getText(R.string.key_4352), appName),
                        getText(R.string.key_4375),
                        getText(R.string.key_3716),
                        appName
                    )
                }
                CALL_UN_USE_PERMISSION_UN_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4354),
                        R.mipmap.permission_un_open_icon,
                        getText(R.string.key_4347),
                        context.getColor(R.color.color_F0A40B),
                        String.format(getText(R.string.key_4355), appName),
                        getText(R.string.key_2873),
                        getText(R.string.key_3716),
                        appName
                    )
                }
                CALL_USE_PERMISSION_OPEN -> {
                    view.setViewContent(
                        getText(R.string.key_4374),
                        R.mipmap.permission_open_icon,
                        getText(R.string.key_4369),
                        context.getColor(R.color.color_00C15A),
                        String.format(getText(R.string.key_4355), appName),
                        getText(R.string.key_4375),
                        getText(R.string.key_3716),
                        appName
                    )
                }
            }
        }

        /**
         * Text comes through LanguageUtil rather than context.getString, so it follows whatever
         * language LanguageUtil resolves.
         */
        fun getText(resourceId: Int): String {
            return LanguageUtil.getLanguageText(resourceId)
        }
    }
}
