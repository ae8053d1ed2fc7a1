package com.vallelia.life.customview.calendar.group

import androidx.recyclerview.widget.RecyclerView

/**
 * An outer adapter whose items each host a Calendar. It serves per-position data through
 * GroupCallback.
 */
abstract class CalendarGroupAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>(),
    GroupCallback
