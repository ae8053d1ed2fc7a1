/*
 * Binds each CountryInfo to a row of item_country_layout and hands every row's tap to one shared
 * listener, which finds the tapped country through the row's tag.
 */
package com.vallelia.life.module.user.country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * The rows of the country list: the name and the area code, the chosen one marked; a tap goes to
 * the listener with the row's position as the view's tag. It is made with its screen, before the
 * screen has a window, so it inflates from the list's context.
 */
class CountryAdapter(@Suppress("UNUSED_PARAMETER") context: Context, private val list: List<CountryInfo>, private val listener: View.OnClickListener) :
    RecyclerView.Adapter<CountryAdapter.Holder>() {

    /** The position of the chosen row. */
    var mCurPosition = 0

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_country_name)
        val code: TextView = itemView.findViewById(R.id.tv_country_code)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_country_layout, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val country = list[position]
        holder.name.text = country.countryName
        // The area code is shown with a plus: "86" becomes "+86".
        holder.code.text = "+" + country.countryCode
        // The mark follows isChoose in the data, so a new choice shows only once the data changes
        // and the row is bound again.
        holder.itemView.isSelected = country.isChoose
        // The tag is a position in this adapter's list, so the listener must index that same list.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(listener)
    }
}
