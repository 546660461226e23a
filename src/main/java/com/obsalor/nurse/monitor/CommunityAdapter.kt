/*
 * Shows a list of Community items in a RecyclerView and tracks one focused row. Clicking a row
 * stores its position as focus, invokes the optional callback with that community, and refreshes
 * the whole list so the focused row gets the f8f8f8 background and the others white. addAll and
 * add change the list without notifying the adapter, so callers must trigger the refresh
 * themselves.
 */
package com.obsalor.nurse.monitor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.CommunityItemBinding

class CommunityAdapter() : RecyclerView.Adapter<CommunityAdapter.CommunityHolder>() {

    var focus = 0
    var communities = ArrayList<Community>()
    var communityClick: ((Community) -> Unit)? = null

    constructor(click: (Community) -> Unit) : this() {
        communityClick = click
    }

    /**
     * Throws if the list is empty or focus lies past its end; focus starts at 0 and addAll does
     * not reset it.
     */
    fun focusItem() = communities[focus]

    fun addAll(list: ArrayList<Community>) {
        communities.clear()
        communities.addAll(list)
    }

    fun add(c: Community) {
        communities.add(c)
    }

    inner class CommunityHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * bind returns null when the view was not inflated from a data binding layout, hence the
         * safe calls below.
         */
        var binding: CommunityItemBinding? = DataBindingUtil.bind(root)
    }

    override fun getItemCount() = communities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityHolder {

        return CommunityHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.community_item, parent, false)
        )

    }

    override fun onBindViewHolder(holder: CommunityHolder, position: Int) {
        val community = communities[position]
        holder.binding?.community = community

        holder.binding?.root?.setOnClickListener {
            // The position is captured at bind time; the full refresh rebinds every row, so each
            // captured position stays current.
            focus = position
            communityClick?.invoke(community)
            notifyDataSetChanged()

        }

        val color = if (focus == position)
            holder.itemView.context.getColor(R.color.f8f8f8)
        else holder.itemView.context.getColor(R.color.colorWhite)

        holder.itemView.setBackgroundColor(color)
    }
}
