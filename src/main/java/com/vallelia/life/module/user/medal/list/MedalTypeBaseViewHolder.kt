package com.vallelia.life.module.user.medal.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base type, so the adapter can return either header or normal holders from one method.
 */
open class MedalTypeBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
