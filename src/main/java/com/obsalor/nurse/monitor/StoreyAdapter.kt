/*
 * Lists a tower's storeys in a RecyclerView and highlights one of them. The caller fills the list
 * through addAll or add, and each row is inflated from storey_item and bound through data binding.
 * Tapping a row moves the focus index, reports the tapped storey through the optional callback and
 * redraws every row, so only the focused one keeps the grey background.
 */
package com.obsalor.nurse.monitor

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.StoreyItemBinding

class StoreyAdapter() : RecyclerView.Adapter<StoreyAdapter.StoreyHolder>() {
    /**
     * Index into storeys of the highlighted row; addAll does not reset it, so it must stay below
     * storeys.size before focusItem is called, or that call throws.
     */
    var focus = 0
    var storeys = arrayListOf<Community.Tower.Storey>()
    var storeyClick: ((Community.Tower.Storey) -> Unit)? = null

    fun focusItem(): Community.Tower.Storey {
        return storeys[focus]
    }

    constructor(click: (Community.Tower.Storey) -> Unit) : this() {
        storeyClick = click
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    fun addAll(list: ArrayList<Community.Tower.Storey>) {
        storeys.clear()
        storeys.addAll(list)
    }

    fun add(storey: Community.Tower.Storey) {
        storeys.add(storey)
    }

    inner class StoreyHolder(root: View) : RecyclerView.ViewHolder(root) {
        var binding: StoreyItemBinding? = DataBindingUtil.bind(root)
    }

    override fun getItemCount(): Int {
        return storeys.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreyHolder {
        var v = LayoutInflater.from(parent.context).inflate(R.layout.storey_item, parent, false)
        return StoreyHolder(v)
    }

    override fun onBindViewHolder(holder: StoreyHolder, position: Int) {
        val st = storeys[position]
        holder.binding?.storey = st
        holder.itemView.setOnClickListener {
            // Position is captured at bind time; the full refresh below repaints the previously
            // focused row white.
            focus = position
            storeyClick?.invoke(st)
            notifyDataSetChanged()
        }
        val color = if (focus == position)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.itemView.context.getColor(R.color.f8f8f8)
            } else {
                holder.itemView.context.resources.getColor(R.color.f8f8f8)
            }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.itemView.context.getColor(R.color.colorWhite)
            } else {
                holder.itemView.context.resources.getColor(R.color.colorWhite)
            }
        }
        holder.itemView.setBackgroundColor(color)
    }
}
