package com.vallelia.life.viewholder.shortcut.annotation

/**
声明 layout 布局id
 * */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ShortcutAppSmallLayout(val layoutId: Int)
