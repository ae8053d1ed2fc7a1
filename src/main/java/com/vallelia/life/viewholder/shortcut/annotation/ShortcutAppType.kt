/*
 * Source-only annotation holding shortcut app type codes as companion constants; HEALTH and TOOLS
 * share the group codes 1 and 2, and invalid is -1.
 */
package com.vallelia.life.viewholder.shortcut.annotation

/**
 * 声明 ShortcutAppType，遵守约定
 * */
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ShortcutAppType {
    companion object {
        const val INVALID = -1 // 无效类型
        const val HEALTH = 1
        const val TOOLS = 2
    }
}
