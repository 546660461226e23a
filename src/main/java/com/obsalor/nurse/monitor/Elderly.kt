/*
 * Models one monitored person for Android data binding: each @Bindable property's setter stores
 * the new value and then calls notifyPropertyChanged with its generated BR id, so bound views
 * re-read it. Location text fields are paired with integer _id fields that start at -1. Emergency
 * contact details live in an inner observable with its own observers. refreshAnim raises the anim
 * flag, and a Timer lowers it a second after the latest call, with animCount deciding which timer
 * may do so.
 */
package com.obsalor.nurse.monitor

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableInt
import com.obsalor.nurse.BR

import java.util.Timer
import java.util.TimerTask

class Elderly : BaseObservable() {

    @Volatile
    var anim = false

    /**
     * Generation counter for refreshAnim. A call at 0 ms gets 1 and a call at 500 ms gets 2. The
     * first timer fires at 1000 ms, sees 1 ≠ 2 and leaves anim true. The second timer clears it at
     * 1500 ms.
     */
    private var animCount = 0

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
                // this@Elderly is needed because a bare this here is the TimerTask. Holding the
                // same lock as refreshAnim stops a new call from bumping animCount between the
                // comparison and the write.
                synchronized(this@Elderly) { if (count == animCount) anim = false }
            }
        }, 1000)
    }

    /**
     * Every setter in this class assigns the field before notifying, so a listener sees the new
     * value. It notifies even when the value is unchanged.
     */
    @get:Bindable
    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }

    @get:Bindable
    var state: String = "state"
        set(value) {
            field = value
            notifyPropertyChanged(BR.state)
        }

    @get:Bindable
    var time: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.time)
        }

    @get:Bindable
    var gender = 1
        set(value) {
            field = value
            notifyPropertyChanged(BR.gender)
        }

    @get:Bindable
    var age: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.age)
        }

    @get:Bindable
    var phone: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.phone)
        }

    @get:Bindable
    var watchArea = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.watchArea)
        }


    /**
     * An inner class keeps a reference to its Elderly. Its setters notify observers of this
     * Emergency only. Observers of the Elderly hear only when emergency itself is replaced.
     */
    inner class Emergency : BaseObservable() {

        @get:Bindable
        var name = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.name)
            }

        @get:Bindable
        var phone = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.phone)
            }

        @get:Bindable
        var remark: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.remark)
            }

        override fun toString(): String {
            // With name "X" and phone "1", this gives X（电话 1).
            return this.name + "（电话 " + this.phone + ")"
        }
    }

    /**
     * Every Elderly is built with a fresh Emergency whose outer instance is this Elderly, with
     * empty name, phone and remark.
     */
    @get:Bindable
    var emergency: Emergency = Emergency()
        set(value) {
            field = value
            notifyPropertyChanged(BR.emergency)
        }

    @get:Bindable
    var device: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.device)
        }

    @get:Bindable
    var org: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.org)
        }

    @get:Bindable
    var org_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.org_id)
        }

    @get:Bindable
    var community: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.community)
        }

    @get:Bindable
    var community_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.community_id)
        }

    @get:Bindable
    var area: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.area)
        }

    @get:Bindable
    var area_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.area_id)
        }

    @get:Bindable
    var building: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.building)
        }

    @get:Bindable
    var heart_rate = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.heart_rate)
        }

    @get:Bindable
    var breathe_rate = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.breathe_rate)
        }

    @get:Bindable
    var building_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.building_id)
        }

    @get:Bindable
    var floor: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.floor)
        }

    @get:Bindable
    var floor_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.floor_id)
        }

    @get:Bindable
    var room: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.room)
        }

    @get:Bindable
    var room_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.room_id)
        }

    fun copy(o: Elderly) {
    }

    override fun toString(): String {
        // $emergency calls Emergency.toString, so the part labelled emergency.name holds both the
        // contact's name and phone.
        return "device = $device ,name = $name , watchArea = $watchArea" + ",emergency.name = $emergency"
    }
}
