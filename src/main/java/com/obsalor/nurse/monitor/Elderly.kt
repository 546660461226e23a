package com.obsalor.nurse.monitor

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableInt

import java.util.Timer
import java.util.TimerTask

// The numbers passed to notifyPropertyChanged are the data binding property ids
class Elderly : BaseObservable() {

    /**
     * Not bindable and never notified, so views bound to it will not see changes unless they read
     * it again.
     */
    @Volatile
    var anim = false

    private var animCount = 0

    /**
     * An ObservableInt notifies its own observers on set, so this needs no notifyPropertyChanged
     * call. It starts at -1000 until a status is set.
     */
    var status = ObservableInt(-1000)

    //刷新动画出现
    @Synchronized
    fun refreshAnim() {
        anim = true
        val count = ++animCount
        // Each call starts a new Timer whose task runs on that Timer's thread 1000 ms later. Only
        // the latest call's task clears anim, so a later call gets its full second.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@Elderly) { if (count == animCount) anim = false }
            }
        }, 1000)
    }

    @get:Bindable
    var name: String = ""
        set(value) {
            field = value
            // The id passed here must match the generated binding id for name. Emergency reuses 31
            // and 39 for its own name and phone, so the ids are shared per property name, not per
            // class.
            notifyPropertyChanged(31)
        }

    @get:Bindable
    var state: String = "state"
        set(value) {
            field = value
            notifyPropertyChanged(54)
        }

    @get:Bindable
    var time: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(56)
        }

    @get:Bindable
    var gender = 1
        set(value) {
            field = value
            notifyPropertyChanged(23)
        }

    @get:Bindable
    var age: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

    @get:Bindable
    var phone: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }

    @get:Bindable
    var watchArea = -1
        set(value) {
            field = value
            notifyPropertyChanged(64)
        }


    /**
     * An inner class keeps a reference to its Elderly. Its setters notify observers of this
     * Emergency only. Observers of the Elderly hear only when emergency itself is replaced (id
     * 19).
     */
    inner class Emergency : BaseObservable() {

        @get:Bindable
        var name = ""
            set(value) {
                field = value
                notifyPropertyChanged(31)
            }

        @get:Bindable
        var phone = ""
            set(value) {
                field = value
                notifyPropertyChanged(39)
            }

        @get:Bindable
        var remark: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(41)
            }

        /**
         * Elderly.toString embeds this text, for example "Li（电话 123)".
         */
        override fun toString(): String {
            return this.name + "（电话 " + this.phone + ")"
        }
    }

    @get:Bindable
    var emergency: Emergency = Emergency()
        set(value) {
            field = value
            notifyPropertyChanged(19)
        }

    @get:Bindable
    var device: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var org: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(35)
        }

    /**
     * The *_id fields start at -1 until a value is assigned.
     */
    @get:Bindable
    var org_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    @get:Bindable
    var community: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(12)
        }

    @get:Bindable
    var community_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var area: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(6)
        }

    @get:Bindable
    var area_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(7)
        }

    @get:Bindable
    var building: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }

    @get:Bindable
    var heart_rate = -1
        set(value) {
            field = value
            notifyPropertyChanged(24)
        }

    @get:Bindable
    var breathe_rate = -1
        set(value) {
            field = value
            notifyPropertyChanged(8)
        }

    @get:Bindable
    var building_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(10)
        }

    @get:Bindable
    var floor: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(21)
        }

    @get:Bindable
    var floor_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(22)
        }

    /**
     * Unlike the other location names, room is an Int.
     */
    @get:Bindable
    var room: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(43)
        }

    @get:Bindable
    var room_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(44)
        }

    fun copy(o: Elderly) {
    }

    override fun toString(): String {
        return "device = $device ,name = $name , watchArea = $watchArea" + ",emergency.name = $emergency"
    }
}
