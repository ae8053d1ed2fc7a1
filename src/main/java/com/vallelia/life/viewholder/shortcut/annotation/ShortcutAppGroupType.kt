/*
 * Source-only annotation whose companion constants name the shortcut app group codes, HEALTH as 1
 * and TOOLS as 2.
 */
package com.vallelia.life.viewholder.shortcut.annotation

@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ShortcutAppGroupType {
    companion object {
        const val HEALTH = 1
        const val TOOLS = 2
    }
}
