/*
 * Drives a RecyclerView list of Oldie entries, showing a single placeholder row when the list is
 * empty. Each bound row gets its Oldie set on the binding, its position stored in the status
 * view's tag, and click handlers that forward to the alert, detail and status listeners. The
 * adapter also watches each status view attach and detach, so rows with status 1 or 2 pulse while
 * on screen. The moveToTop and moveToBottom helpers only reorder oldies and call no notify method,
 * so the displayed rows change only after the adapter is told to refresh.
 */
package com.obsalor.nurse.monitor

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.EmptyHolderBinding
import com.obsalor.nurse.databinding.OldieItemBinding
import com.obsalor.nurse.warning.Warning
import java.util.ArrayList

class OldieAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnAttachStateChangeListener,
                                View.OnSystemUiVisibilityChangeListener {

    /**
     * getItemCount and getItemViewType read this list directly. The status view tags store indexes
     * into it.
     */
    var oldies = ArrayList<Oldie>()
    var alertListener: AlertListener? = null
    var oldieStatusListener: OldieStatusListener? = null
    var detailListener: DetailListener? = null

    var emptyText = ObservableField<String>()


    /**
     * Linear scan that returns the first Oldie with a matching device, or null when none matches.
     * If two entries share a device, the later ones are never returned.
     */
    fun getOldieByDevice(device: String): Oldie? {
        for(oldie in oldies) {
            if(oldie.device == device) {
                return oldie
            }
        }

        return null
    }

    /**
     * Finds the first entry with this device and moves it to index 0. An unknown device changes
     * nothing.
     */
    fun moveToTop(device: String) {
        var oldie: Oldie? = null

        for(o in oldies) {
            if(o.device == device) {
                oldie = o
                break
            }
        }

        oldie?.let {
            val status = it.status.get()

            Log.e("status", "now status = $status")
            // Calling (1) or getting up (2) entries stay where they are
            if(status == 1 || status == 2) {
                return
            }

            oldies.remove(it)
            oldies.add(0, it)
        }
    }


    /**
     * Moves the entry for the warning's device to the end unless its status already equals the
     * warning type, and returns true only when it moved. For example, status 3 with warning type 4
     * moves it and returns true, while status 4 with type 4 returns false.
     */
    fun moveToBottom(warning: Warning): Boolean {
        var oldie: Oldie? = null

        for(o in oldies) {
            if(o.device == warning.device) {
                oldie = o
                break
            }
        }

        oldie?.let {

            if(it.status.get() == warning.type.get()) return false

            oldies.remove(it)
            oldies.add(it)
            return true
        }

        return false
    }

    /**
     * Same rule as moveToTop(device), applied to a given Oldie. Because remove is followed by
     * add(0), an Oldie that is not in the list is still inserted at the top.
     */
    fun moveToTop(oldie: Oldie): Boolean {
        val status = oldie.status.get()

        Log.e("status", "now status = $status")
        if(status == 1 || status == 2) {
            return false
        }

        oldies.remove(oldie)
        oldies.add(0, oldie)
        return true
    }

    /**
     * Status 4 is the only status that blocks the move. An Oldie that is not in the list is
     * appended.
     */
    fun moveToBottom(oldie: Oldie): Boolean {
        // Already out of bed (4): leave in place
        if(oldie.status.get() == 4) {
            return false
        }
        oldies.remove(oldie)
        oldies.add(oldie)
        return true
    }



    override fun onViewAttachedToWindow(v: View?) {
        if(v == null) return

        // The tag holds the position written in onBindViewHolder. It indexes oldies to read that
        // row's current status when the view comes on screen.
        val tag = v!!.tag as Int
        val status = oldies.get(tag).status.get()

        // Pulses for statuses 1 and 2. Other statuses clear any animation left on a recycled row.
        if(status == 1 || status == 2) {
            v!!.startAnimation(AnimationUtils.loadAnimation(v.context, R.anim.alpha))
        } else {
            v!!.clearAnimation()
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
        v?.clearAnimation()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // -1 is the view type of the placeholder shown for an empty list
        if(viewType == -1) {
            val root = inflater.inflate(R.layout.empty_holder, parent, false)
            val emptyHolder = EmptyHolder(root)
            emptyHolder.initBinding()
            emptyHolder.emptyBinding?.emptyContent?.text = ""
            return emptyHolder
        }

        val root = inflater.inflate(R.layout.oldie_item, parent, false)
        val oldieHolder = OldieHolder(root)
        oldieHolder.initBinding()
        return oldieHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder row has nothing to bind, so either check returns early for it.
        if(getItemViewType(position) == -1) return

        if (holder is EmptyHolder) return


        val oldie = oldies.get(position)
        val oldieHolder = holder as OldieHolder
        oldieHolder.binding?.oldie = oldie
        // Rebinding overwrites this tag, so it always matches the row's latest position.
        oldieHolder.binding?.status?.tag = position

        oldieHolder.binding?.detail?.setOnClickListener {
            detailListener?.onDetailClicked(oldie)
        }

        // Removing first keeps a recycled view from registering this adapter as a listener twice.
        oldieHolder.binding?.status?.removeOnAttachStateChangeListener(this)
        oldieHolder.binding?.status?.addOnAttachStateChangeListener(this)

        oldieHolder.binding?.alert?.setOnClickListener {
            alertListener?.onAlertClicked(oldie)
        }

        oldieHolder.binding?.status?.setOnSystemUiVisibilityChangeListener(this)


        // A click stops the pulse first, then passes the bound Oldie on to oldieStatusListener.
        oldieHolder.binding?.status?.setOnClickListener {
            oldieHolder.binding?.status?.clearAnimation()
            onStatusClicked(oldie)
        }
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        Log.e("OldieAdapter", "visible = $visibility")
    }

    fun onStatusClicked(oldie: Oldie) {
        oldieStatusListener?.onOldieStatusChanged(oldie)
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so the placeholder row appears. For example, 0
        // oldies gives 1 and 3 oldies give 3.
        return if(oldies.size == 0) 1 else oldies.size
    }

    override fun getItemViewType(position: Int): Int {

        if(oldies.size == 0) return -1
        // A non-empty list uses the default type from super, which is 0, so every row there
        // becomes an OldieHolder.
        return super.getItemViewType(position)
    }


    /**
     * initBinding must run before binding is read; until then, the ?. calls in onBindViewHolder do
     * nothing.
     */
    inner class OldieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: OldieItemBinding? = null

        fun initBinding() {
            binding = DataBindingUtil.bind<OldieItemBinding>(itemView)
        }
    }

    inner class EmptyHolder(var root: View) : RecyclerView.ViewHolder(root) {
        var emptyBinding: EmptyHolderBinding? = null

        fun initBinding() {
            // Binds the existing placeholder view instead of inflating a new one, the same way
            // OldieHolder does.
            emptyBinding = DataBindingUtil.bind<EmptyHolderBinding>(itemView)
        }
    }
}
