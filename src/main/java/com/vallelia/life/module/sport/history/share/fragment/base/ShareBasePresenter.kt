package com.vallelia.life.module.sport.history.share.fragment.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.IBaseView

open class ShareBasePresenter<T : IBaseView> : BasePresenter<T>() {

    /**
     * Renders the view at its current size. Bitmap.createBitmap throws if width or height is 0, as
     * before layout.
     */
    fun loadBitmapFromView(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        val bitmap: Bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }
}
