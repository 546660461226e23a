/*
 * A RecyclerView adapter that shows one row per Device in its own list, binding each row through
 * the OldieItemBinding data-binding class. onBindViewHolder picks a row state from deviceStatus,
 * sos, sensor, warning, onBed and the heart and breathe statuses, then calls the on* helpers to
 * set drawables, pulses and tap handlers. The adapter also registers itself as the attach listener
 * on each alert row's warning view, and onViewAttachedToWindow starts or stops the blink from the
 * row position stored in that view's tag. The lookup and move helpers change devices directly, and
 * only moveToBottom(Device, Int) notifies the RecyclerView.
 */
package com.obsalor.nurse.monitor

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView

import com.obsalor.nurse.util.LogUtil
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.OldieItemBinding

/**
 * One instance serves as the adapter, the attach-state listener and the system-UI-visibility
 * listener for the warning views, so those callbacks read the same devices list that binding uses.
 */
class DeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnAttachStateChangeListener, View.OnSystemUiVisibilityChangeListener {
    var emptyText = ObservableField<String>()
    /**
     * List order is display order: getItemCount and onBindViewHolder index it directly, so after
     * any change here the caller must notify the adapter before the RecyclerView reads it again.
     */
    var devices = ArrayList<Device>()
    /**
     * All three listeners may be null; taps are forwarded only when the matching listener is set
     * at tap time.
     */
    var deviceStatusListener: DeviceStatusListener? = null
    var detailListener: DetailListener? = null
    var alertListener: AlertListener? = null

    /**
     * Scans from the start and returns the first Device whose device id equals the argument, or
     * null if there is none, including for an empty list.
     */
    fun findOldieByDevice(device: String): Device? {
        devices.forEach {
            it.apply {
                if (this.device == device) {
                    return this
                }
            }
        }
        return null
    }

    /**
     * Returns the index of the first device with this id, or -1. devicePosition and oldieByDevice
     * give the same result.
     */
    fun findOldieByDeviceByIdx(device: String): Int {
        devices.forEachIndexed { index, oldie ->
            oldie.apply {
                if (this.device == device) {
                    return index
                }
            }
        }
        return -1
    }

    fun devicePosition(device: String): Int {
        devices.forEachIndexed { index, oldie ->
            oldie.apply {
                if (this.device == device) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * True when at least one device's elderly status is 1 or 2; an empty list gives false. count
     * walks the whole list rather than stopping at the first match.
     */
    fun hasWarning(): Boolean {
        return devices.count {
            it.elderly.status.get() == 1 || it.elderly.status.get() == 2
        } > 0
    }

    fun oldieByDevice(device: String): Int {
        if(devices.size > 0){
            devices.forEachIndexed { index, oldie ->
                oldie.apply {
                    if (this.device == device) {
                        return index
                    }
                }
            }
        }
        return -1
    }

    /**
     * Bounds-checked access: with 3 devices, idx 0..2 returns a Device, while -1 or 3 returns
     * null, so a -1 from the index lookups can be passed straight in.
     */
    fun oldieByIdx(idx: Int): Device?{
        if(devices.size > 0 && idx > -1 && idx < devices.size){
            return  devices[idx]
        }
        return null
    }

    /**
     * Only the first device with this id is considered. A type of 1..4 leaves the list unchanged;
     * for example, type 0 or 5 moves the device to index 0. No notify is sent.
     */
    fun moveToTop(device: String) {
        var d: Device? = null
        for (it in devices) {
            if (it.device == device) {
                d = it
                break
            }
        }
        d?.let {
            Log.e("status", "now status = ${it.type.get()}")
            if (it.type.get() in 1..4) {
                // devices with status 1..4 keep their place
            } else {
                devices.remove(it)
                devices.add(0, it)
            }
        }
    }

    /**
     * Stops the warning blink when a row leaves the window, for example on scroll;
     * onViewAttachedToWindow decides again whether to restart it.
     */
    override fun onViewDetachedFromWindow(v: View?) {
        v?.clearAnimation()
    }

    /**
     * Removes by index and not by identity, so idx must point at this device; otherwise another
     * row is dropped and the device appears twice. The notify happens before the re-add, so the
     * appended row still needs its own notify. This method and moveToTop(Device, Int) are the two
     * that hold the adapter's lock.
     */
    @Synchronized
    fun moveToBottom(device: Device, idx: Int): Boolean {
        devices.removeAt(idx)
        notifyDataSetChanged()
        devices.add(device)
        return true
    }

    /**
     * remove uses equals and drops only the first match; if the device is absent it is still
     * appended, so the list grows by one. Always returns true.
     */
    fun moveToBottom(device: Device): Boolean {
        devices.remove(device)
        devices.add(device)
        return true
    }

    /**
     * Same as moveToBottom(Device) but reinserts at index 0; an absent device is simply added at
     * the head.
     */
    fun moveToTop(device: Device): Boolean {
        devices.remove(device)
        devices.add(0, device)
        return true
    }

    /**
     * The device argument is ignored; only idx counts, and an index outside 0 until size throws.
     */
    fun remove(device: Device, idx: Int) {
        devices.removeAt(idx)
    }

    /**
     * Adds with no duplicate check; a device already in the list then shows twice.
     */
    fun addToHead(device: Device) {
        devices.add(0, device)
    }

    fun addToTail(device: Device) {
        devices.add(device)
    }

    /**
     * Same index rule as moveToBottom(Device, Int): idx must hold this device. Unlike that method,
     * it sends no notify.
     */
    @Synchronized
    fun moveToTop(device: Device, idx: Int): Boolean {
        devices.removeAt(idx)
        devices.add(0, device)
        return true
    }

    /**
     * Reads the position that onBindViewHolder stored in the warning view's tag and does nothing
     * when there is no tag. That position must still be a valid index into devices. It rebuilds
     * the alarm test used by binding: online and sos > 0, or the sensor is on and it is either
     * warning or on bed with heart or breathe status 1. Example: deviceStatus 1, sos 0, sensor 1,
     * warning 0, onBed 1, heart 1 → blink.
     */
    override fun onViewAttachedToWindow(v: View?) {
        if (v == null) {
            return
        }
        val idx = v.tag ?: return
        idx.apply {
            val device = devices[idx as Int]
            var sos: Boolean = false
            if (device.deviceStatus == 1) {
                if (device.sos > 0) {
                    sos = true
                } else if (device.sensor == 1) {
                    if (device.warning == 1 || (device.onBed == 1 && (device.heart.status == 1 || device.breathe.status == 1))) {
                        sos = true
                    }
                }
            }
            // Clearing first keeps a recycled view from keeping the previous device's blink when
            // this one has no alarm, and keeps a second animation from being started on top.
            v.clearAnimation()
            if (sos) {
                v.startAnimation(AnimationUtils.loadAnimation(v.context, R.anim.alpha))
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; initBinding runs at once so
     * binding is set before the first bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DeviceHolder(inflater.inflate(R.layout.oldie_item, parent, false)).apply {
            initBinding()
        }
    }

    /**
     * Row state for sos 3. It sets the voice drawables, registers the attach listener and makes a
     * sensor tap report the elderly record.
     */
    fun onVoice(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.warnerIcon?.setImageResource(R.drawable.warner_icon_voice)
        holder.binding?.wanner?.setBackgroundResource(R.drawable.warner_bg_voice)
        holder.binding?.sensor?.setBackgroundResource(R.drawable.voice_sos)
        // The same adapter is registered as the attach listener on every warning view it binds; it
        // is removed first, so rebinding a row leaves it in that view's listener list once.
        holder.binding?.warning?.removeOnAttachStateChangeListener(this)
        holder.binding?.warning?.addOnAttachStateChangeListener(this)
        // The visibility callback only logs, so this registration has no effect on the row state.
        holder.binding?.warning?.setOnSystemUiVisibilityChangeListener(this)
        // A tap stops the blink at once, but a later re-attach restarts it while the device still
        // meets the alarm test.
        holder.binding?.sensor?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                holder.binding?.warning?.clearAnimation()
                onStatusClicked(device.elderly)
            }
        })
    }

    /**
     * Row state for sos 1, with the same listener and tap wiring as onVoice.
     */
    fun onCall(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.warnerIcon?.setImageResource(R.drawable.warner_icon_call)
        holder.binding?.wanner?.setBackgroundResource(R.drawable.warner_bg_call)
        holder.binding?.sensor?.setBackgroundResource(R.drawable.call)
        holder.binding?.warning?.removeOnAttachStateChangeListener(this)
        holder.binding?.warning?.addOnAttachStateChangeListener(this)
        holder.binding?.warning?.setOnSystemUiVisibilityChangeListener(this)
        holder.binding?.sensor?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                holder.binding?.warning?.clearAnimation()
                onStatusClicked(device.elderly)
            }
        })
    }

    /**
     * Row state for sos 2, with the same listener and tap wiring as onVoice.
     */
    fun onSos(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.warnerIcon?.setImageResource(R.drawable.warner_icon_sos)
        holder.binding?.wanner?.setBackgroundResource(R.drawable.warner_bg_sos)
        holder.binding?.sensor?.setBackgroundResource(R.drawable.sos)
        holder.binding?.warning?.removeOnAttachStateChangeListener(this)
        holder.binding?.warning?.addOnAttachStateChangeListener(this)
        holder.binding?.warning?.setOnSystemUiVisibilityChangeListener(this)
        holder.binding?.sensor?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                holder.binding?.warning?.clearAnimation()
                onStatusClicked(device.elderly)
            }
        })
    }

    /**
     * Sets only the warner icon and background; the sensor and content images come from the call
     * that follows it in onBindViewHolder.
     */
    fun onWarnerOnLine(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.warnerIcon?.setImageResource(R.drawable.warner_icon)
        holder.binding?.wanner?.setBackgroundResource(R.drawable.warner_bg)
    }

    /**
     * Used whenever deviceStatus is not 1, whatever the sos value. It also applies the sensor
     * offline images, and no sensor tap is set.
     */
    fun onWarnerOffLine(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.warnerIcon?.setImageResource(R.drawable.warner_icon_offline)
        holder.binding?.wanner?.setBackgroundResource(R.drawable.warner_bg_offline)

        onSensorOffLine(holder, device, position)
    }

    /**
     * Also called on its own when the warner is online but the sensor is not, so there the warner
     * keeps its online look.
     */
    fun onSensorOffLine(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.sensor?.setBackgroundResource(R.drawable.offline)
        holder.binding?.contentBreathe?.setImageResource(R.drawable.breathe_bg_offline)
        holder.binding?.contentHeart?.setImageResource(R.drawable.heart_rate_bg_offline)
    }

    /**
     * Chosen when the sensor is on and warning is 1, before onBed is checked.
     */
    fun onOutingBed(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.warnerIcon?.setImageResource(R.drawable.warner_icon_outofbed)
        holder.binding?.wanner?.setBackgroundResource(R.drawable.warner_bg_outofbed)
        holder.binding?.sensor?.setBackgroundResource(R.drawable.outingbed)
        holder.binding?.warning?.removeOnAttachStateChangeListener(this)
        holder.binding?.warning?.addOnAttachStateChangeListener(this)
        holder.binding?.warning?.setOnSystemUiVisibilityChangeListener(this)
        holder.binding?.sensor?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                holder.binding?.warning?.clearAnimation()
                onStatusClicked(device.elderly)
            }
        })
    }

    /**
     * Registers no attach listener and no tap, so the sensor stays inert after the reset in
     * onBindViewHolder.
     */
    fun onOutOfBed(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.sensor?.setBackgroundResource(R.drawable.outofbed)
        holder.binding?.contentBreathe?.setImageResource(R.drawable.breathe_bg)
        holder.binding?.contentHeart?.setImageResource(R.drawable.heart_rate_bg)
    }

    /**
     * The pulse runs only when elderly.anim is true; the images are reset to normal either way.
     */
    fun onOnBed(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.sensor?.setBackgroundResource(R.drawable.content_bg)
        holder.binding?.contentBreathe?.setImageResource(R.drawable.breathe_bg)
        holder.binding?.contentHeart?.setImageResource(R.drawable.heart_rate_bg)
        if (device.elderly.anim) {
            // A fresh Animation is loaded on each bind, so each row has its own timing.
            val animation: Animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.scale)
            holder.binding?.contentHeart?.startAnimation(animation)
            // Breathe starts 500 ms after heart using the same Animation object, so the two pulses
            // are staggered rather than in step; not if the row shows another device by then.
            holder.binding?.contentBreathe?.postDelayed({
                if (holder.binding?.device === device) holder.binding?.contentBreathe?.startAnimation(animation)
            }, 500)
        }
    }

    /**
     * Runs after onOnBed, so it overwrites the warner drawables from onWarnerOnLine and the sensor
     * background; the heart and breathe pulses keep running.
     */
    fun onHeartEx(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.warnerIcon?.setImageResource(R.drawable.warner_icon_heart_ex)
        holder.binding?.wanner?.setBackgroundResource(R.drawable.warner_bg_heart_ex)
        holder.binding?.sensor?.setBackgroundResource(R.drawable.heart_ex)
        holder.binding?.warning?.removeOnAttachStateChangeListener(this)
        holder.binding?.warning?.addOnAttachStateChangeListener(this)
        holder.binding?.warning?.setOnSystemUiVisibilityChangeListener(this)
        holder.binding?.sensor?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                holder.binding?.warning?.clearAnimation()
                onStatusClicked(device.elderly)
            }
        })
    }

    /**
     * When heart and breathe status are both 1, this runs last, so the breathe drawables are the
     * ones shown.
     */
    fun onBreatheEx(holder: DeviceHolder, device: Device, position: Int) {
        holder.binding?.warnerIcon?.setImageResource(R.drawable.warner_icon_breathe_ex)
        holder.binding?.wanner?.setBackgroundResource(R.drawable.warner_bg_breathe_ex)
        holder.binding?.sensor?.setBackgroundResource(R.drawable.breathe_ex)
        holder.binding?.warning?.removeOnAttachStateChangeListener(this)
        holder.binding?.warning?.addOnAttachStateChangeListener(this)
        holder.binding?.warning?.setOnSystemUiVisibilityChangeListener(this)
        holder.binding?.sensor?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                holder.binding?.warning?.clearAnimation()
                onStatusClicked(device.elderly)
            }
        })
    }

    /**
     * Resets the per-row state that a recycled view can carry, then follows the status tree below
     * and sets the gender icon and the detail and alert taps.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val device = devices[position]
        val deviceHolder = holder as DeviceHolder
        holder.setIsRecyclable(true)
        holder.binding?.device = device
        // This position is what onViewAttachedToWindow later uses to find the device.
        holder.binding?.warning?.setTag(position)
        // A recycled row may still carry the alert tap and the pulse of the device it showed
        // before; the alert and on-bed calls below set them again where they apply.
        holder.binding?.sensor?.setOnClickListener(null)
        holder.binding?.contentHeart?.clearAnimation()
        holder.binding?.contentBreathe?.clearAnimation()

        if (device.device == "23") {
            LogUtil.e("device23 = ", device.toString())
        }
        if (device.deviceStatus != 1) {
            onWarnerOffLine(deviceHolder, device, position)
        } else {
            // An sos value outside 0..3 matches no branch, so icons and backgrounds stay as the
            // recycled view left them.
            when (device.sos) {
                0 -> {
                    //warner on-line
                    //oldie sensor on-line
                    if (device.sensor == 1) {
                        if (device.warning == 1) {
                            onOutingBed(deviceHolder, device, position)
                        } else {
                            if (device.onBed == 1) {
                                onWarnerOnLine(deviceHolder, device, position)
                                onOnBed(deviceHolder, device, position)
                                // The two checks are independent, so both can apply; see
                                // onBreatheEx for which drawables win.
                                if (device.heart.status == 1) {
                                    onHeartEx(deviceHolder, device, position)
                                }
                                if (device.breathe.status == 1) {
                                    onBreatheEx(deviceHolder, device, position)
                                }
                            } else {
                                onWarnerOnLine(deviceHolder, device, position)
                                onOutOfBed(deviceHolder, device, position)
                            }
                        }
                    } else {
                        //oldie sensor off-line
                        onWarnerOnLine(deviceHolder, device, position)
                        onSensorOffLine(deviceHolder, device, position)
                    }
                }
                1 -> onCall(deviceHolder, device, position)
                2 -> onSos(deviceHolder, device, position)
                3 -> onVoice(deviceHolder, device, position)
            }
        }
        // Gender 1 gives the male icon; any other value, including 0, gives the female one.
        val oldieIcon =
            if (device.elderly.gender == 1) R.drawable.male_dw else R.drawable.female_dw
        holder.binding?.oldieIcon?.setImageResource(oldieIcon)
        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap.
        holder.binding?.detail?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (detailListener != null) {
                    detailListener!!.onDetailClicked(device.elderly)
                }
            }
        })
        holder.binding?.alert?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (alertListener != null) {
                    alertListener!!.onAlertClicked(device.elderly)
                }
            }
        })
    }

    /**
     * Only logs the new visibility value; no row state changes.
     */
    override fun onSystemUiVisibilityChange(visibility: Int) {
        Log.e("OldieAdapter", "visible = ${visibility}")
    }

    /**
     * Shared by every alert tap handler. It forwards the elderly record and does nothing while
     * deviceStatusListener is null.
     */
    fun onStatusClicked(elderly: Elderly) {
        if (deviceStatusListener != null) {
            deviceStatusListener!!.onOldieStatusClick(elderly)
        }
    }

    /**
     * binding stays null until initBinding runs. Every use goes through ?., so a row without a
     * binding is bound silently with no visible change.
     */
    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: OldieItemBinding? = null
        fun initBinding(){
            binding = DataBindingUtil.bind(itemView)
        }
    }

    /**
     * Must match devices at every point the RecyclerView reads it, which is why list changes need
     * a notify.
     */
    override fun getItemCount(): Int {
        return devices.size;
    }

    /**
     * The default returns 0 for each position, so every row shares one view type and one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

}
