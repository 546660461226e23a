/*
 * RecyclerView adapter for alert log rows. When the list is empty it shows one placeholder row
 * bound to an observable message. Rows carry a 1-based number, and the alert type label is tinted
 * by its type code. Callers fill or clear the list through the adapter and must trigger a
 * RecyclerView notify themselves, because these methods do not.
 */
package com.obsalor.nurse.monitor

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.AlertLogItemBinding
import com.obsalor.nurse.databinding.EmptyHolderBinding
import java.text.SimpleDateFormat
import java.util.Date

class AlertAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var alertArray = ArrayList<AlertLog>()
    /**
     * The text for the empty placeholder, set through emptyText(). The placeholder binding is
     * handed this adapter in onCreateViewHolder.
     */
    var emptyText: ObservableField<String> = ObservableField("")
    fun emptyText(txt: String) {
        emptyText.set(txt)
    }

      /**
       * Appends 19 sample logs (i from 0 to 18) that all share the current time string, with types
       * cycling 0 to 3. For example, i=5 gives type 1.
       */
      fun test() {
        for (i in 0..18) {
            val date = Date()
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)

            val type = i % 4
            alertArray.add(AlertLog(type, time))
        }
    }

    fun addAlertLog(log: AlertLog) {
        alertArray.add(log)
    }

    fun clear() {
        alertArray.clear()
    }

    /**
     * An empty list still reports one item so the placeholder row can show. For example, 0 logs
     * gives 1, and 3 logs gives 3.
     */
    override fun getItemCount() = if (alertArray.size == 0) 1 else alertArray.size

    /**
     * -1 marks the placeholder. Real rows keep the default view type from super, which is 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (alertArray.size == 0)
            return -1
        return super.getItemViewType(position)

    }

    override fun getItemId(position: Int): Long {

        return super.getItemId(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // The placeholder holder is given its binding and a reference to this adapter.
        if (viewType == -1) {
            val v = inflater.inflate(R.layout.empty_holder, parent, false)
            val holder = EmptyHolder(v)
            holder.binding = DataBindingUtil.bind(v)
            holder.binding?.adpater = this
            return holder
        }

        val v = inflater.inflate(R.layout.alert_log_item, parent, false)
        val holder = AlertHolder(v)

        holder.initBinding()
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder has no per-position data, so binding stops here.
        if (this.getItemViewType(position) == -1)
            return

        if (holder !is AlertHolder)
            return

        val alertLog = alertArray.get(position)
        holder.binding?.alertLog = alertLog
        // Row numbers start at 1, so position 0 shows "1".
        val num = position + 1
        holder.binding?.alertNo?.let {
            it.text = "" + num
        }

        // Type 0 uses the call color, type 4 is red, and every other type is dark gray.
        // Context.getColor exists only from API 23, so older devices read the color through
        // Resources.
        if (alertLog.type == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                holder.binding?.let {
                    it.alertType.setTextColor(holder.itemView.context.getColor(R.color.call))
                }
            } else {
                holder.binding?.alertType?.let {
                    it.setTextColor(holder.itemView.context.resources.getColor(R.color.call))
                }
            }
        } else if (alertLog.type == 4) {
            holder.binding?.alertType?.setTextColor(Color.RED)

        } else {
            holder.binding?.alertType?.setTextColor(Color.DKGRAY)

        }
    }

    /**
     * Row holder whose data binding is attached by initBinding right after inflation.
     */
    inner class AlertHolder(var root: View) : RecyclerView.ViewHolder(root) {

        var binding: AlertLogItemBinding? = null

        fun initBinding() {
            binding = DataBindingUtil.bind(root)
        }
    }


    inner class EmptyHolder(var root: View) : RecyclerView.ViewHolder(root) {

        var binding: EmptyHolderBinding? = null

    }
}
