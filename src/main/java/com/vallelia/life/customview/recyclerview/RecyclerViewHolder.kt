package com.vallelia.life.customview.recyclerview

/** The row holder of the common adapters, under the name that some screens give it. */
typealias RecyclerViewHolder = CommonRecyclerViewHolder
