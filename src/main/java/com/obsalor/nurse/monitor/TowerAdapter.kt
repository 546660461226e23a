/*
 * Shows the community's towers in a RecyclerView with one highlighted row. Rows come from
 * tower_item through data binding. A tap stores its position as focus, hands the tower to the
 * optional callback and rebinds all rows, so the background colours follow the new focus.
 */
package com.obsalor.nurse.monitor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.TowerItemBinding

class TowerAdapter() : RecyclerView.Adapter<TowerAdapter.TowerHolder>() {
    var focus = 0
    var towers = arrayListOf<Community.Tower>()
    var towerClick: ((Community.Tower) -> Unit)? = null

    fun focusItem(): Community.Tower {
        return towers[focus]
    }

    constructor(click: (Community.Tower) -> Unit) : this() {
        towerClick = click
    }

    /**
     * Clears and refills towers without any adapter notification, so the caller has to trigger a
     * refresh; focus keeps its old value.
     */
    fun addAll(list: ArrayList<Community.Tower>) {
        towers.clear()
        towers.addAll(list)
    }

    fun add(t: Community.Tower) {
        towers.add(t)
    }

    inner class TowerHolder(root: View) : RecyclerView.ViewHolder(root) {
        var binding: TowerItemBinding? = DataBindingUtil.bind(root)
    }

    override fun getItemCount(): Int {
        return towers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TowerHolder {
        var v = LayoutInflater.from(parent.context).inflate(R.layout.tower_item, parent, false)
        return TowerHolder(v)
    }

    override fun onBindViewHolder(holder: TowerHolder, position: Int) {
        val t = towers[position]
        holder.binding?.tower = t
        holder.itemView.setOnClickListener {
            focus = position
            towerClick?.invoke(t)
            // A full rebind is needed because the old focused row, not just the tapped one, must
            // lose its highlight.
            notifyDataSetChanged()
        }
        val color = if (focus == position)
            holder.itemView.context.getColor(R.color.f8f8f8)
        else
            holder.itemView.context.getColor(R.color.colorWhite)
        holder.itemView.setBackgroundColor(color)
    }
}
