package com.vallelia.life.viewholder.shortcut.annotation

/**
 *
 * 意义：作为 ShortcutAppType 的声明约束
 * <p>
 * <p>
 * 声明 ShortcutAppType 唯一时使用，格式： @ShortcutAppUnique(ShortcutAppType.HEALTH)
 * */

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ShortcutAppUnique(vararg val value: Int)
