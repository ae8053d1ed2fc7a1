package com.vallelia.life.module.home.sleep

import android.view.View

import kotlin.jvm.functions.Function0

internal class SleepTypeAdapterProvider(private val itemView: View, private val holder: SleepDetailBottomViewHolder): Function0<SleepTypeAdapter> {
    /**
     * Builds the adapter over holder.mTypeList itself, the same list the adapter reads for its
     * last-item check.
     */
    override fun invoke(): SleepTypeAdapter = SleepTypeAdapter(holder, itemView.context, holder.mTypeList)
}

/**
 * The adapter of the bottom holder's sleep type chips, over the holder's own type list.
 */
internal fun createTypeAdapter(itemView: View, holder: SleepDetailBottomViewHolder): SleepTypeAdapter =
    SleepTypeAdapterProvider(itemView, holder).invoke()
