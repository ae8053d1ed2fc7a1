/*
 * Lets presenters write take { ... } to call view methods without their own null check on view.
 */
package com.vallelia.life.module.home.fitness.targetset

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.IBaseView

/**
 * 页面还在时对它执行操作，页面已经关闭时什么也不做
 */
internal inline fun <V : IBaseView> BasePresenter<V>.take(action: V.() -> Unit) {
    view?.action()
}
