package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.ShortcutAppData
import com.vallelia.life.data.cache.ShortcutAppWrapper

/**
 * Shortcut apps arrive as a mutable list of wrapped entries.
 */
interface IShortcutAppListView : IBaseView{
    fun onGetShortcutAppSuccess(shortcutAppData : ArrayList<ShortcutAppWrapper<ShortcutAppData>>)
    fun onGetShortcutAppFailed()
}
