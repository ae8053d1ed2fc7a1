/*
 * Source-only annotation whose companion constants give shortcut app size codes, where 0 marks an
 * invalid size, 1 big and 2 small.
 */
package com.vallelia.life.viewholder.shortcut.annotation

@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ShortcutAppSizeType {
    companion object {
        const val INVALID = 0 // 无效类型
        const val BIG = 1
        const val SMALL = 2
    }
}
