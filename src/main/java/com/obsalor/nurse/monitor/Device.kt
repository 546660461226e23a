/*
 * Device keeps one monitored bed's raw status codes and turns them into labels, a single display
 * code and alert sounds. The raw fields are the online flags, the call level, the getting-up
 * warning, the on-bed flag and the heart and breath readings. calcWarningType ranks these fields
 * (call level first, then warning, then bed state) into the observable type code, which the label
 * helpers translate. playAudio and stopAudio read the same raw fields to drive SoundPool. reset
 * copies an incoming update's raw fields, isSameType compares them, and swap exchanges whole
 * states between two instances.
 */
package com.obsalor.nurse.monitor

import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableInt
import com.obsalor.nurse.util.IdUtil
import com.obsalor.nurse.util.SoundPool
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Only type is an observable field; the plain var fields are never announced to bindings here, so
 * they reach the UI only through type or a fresh read.
 */
class Device : BaseObservable() {
    var deviceStatus = 0        // devicestatus : 0 - 离线， 1 - 在线
    var sensor       = 0        // sensor : 0 - 传感器离线 ，1 - 传感器在线
    var sos          = 0        // SOS : 0 - 未报警， 1 - 普通呼叫， 2 - 紧急呼叫， 3 - 语音求救
    var warning      = 0        // warning :  0 - 未离床预警， 1 - 正在起床
    var onBed        = 0        // onbed :  0 - 未离床，1 - 在床
    /**
     * A status of 1 on heart or breathe counts as an alert in isWarning, typeString and playAudio;
     * the value and desc are shown only in typeString.
     */
    var heart       = HeartBreatheEx()
    var breathe     = HeartBreatheEx()
    /**
     * The numbering runs opposite to sos: sos 3 gives type 1 and sos 1 gives type 3, so lower
     * positive codes are more urgent.
     */
    var type        = ObservableInt(-1) // -2 - 设备离线，-1/0 - 传感器离线，1 - 语音求救、2 - 紧急呼叫、3 - 普通呼叫、4 - 起床预警、5 - 绿色（在床）、6 - 黄色（离床）
    var device      = ""
    var time        = ""
    var elderly     = Elderly()
    /**
     * Taken once at construction; neither swap nor reset touches it, so it stays with this
     * instance while its contents change.
     */
    var notifyId:Int = IdUtil.nextId()
    /**
     * Leaves type unchanged, so type keeps the old code until calcWarningType runs again.
     */
    fun resetWarning() {
        warning = 0
        sos     = 0
    }
    /**
     * Reads sos and warning, so it must run before resetWarning clears them. Unlike stopAudio, it
     * ignores deviceStatus and sensor.
     */
    fun removeSound() {
        when(sos) {
            1 -> {
                SoundPool.stopCall()
            }
            2 -> {
                SoundPool.stopSos()
            }
            3 -> {
                SoundPool.stopVoiceSos()
            }
        }
        if(warning == 1) {
            SoundPool.stopWarning()
        }
    }
    /**
     * Differs from getTypeString only for code 4 and for unknown codes.
     */
    fun getTypeTitle(): String {
        return when(type.get()) {
            1 -> "语音求救"
            2 -> "紧急呼叫"
            3 -> "普通呼叫"
            4 -> "起床了"
            5 -> "在床"
            6 -> "离床"
            -1, 0 -> "传感器离线"
            -2 -> "设备离线"
            else -> "无"
        }
    }
    fun getTypeString(): String {
        return when(type.get()) {
            1 -> "语音求救"
            2 -> "紧急呼叫"
            3 -> "普通呼叫"
            4 -> "正在起床"
            5 -> "在床"
            6 -> "离床"
            -1, 0 -> "传感器离线"
            -2 -> "设备离线"
            else -> "需要护理"
        }
    }
    companion object {
        @JvmStatic
        fun typeString(type: ObservableInt): String {
            return when(type.get()) {
                1 -> "语音求救"
                2 -> "紧急呼叫"
                3 -> "普通呼叫"
                4 -> "正在起床"
                5 -> "在床"
                6 -> "离床"
                -1, 0 -> "传感器离线"
                -2 -> "设备离线"
                else -> "-"
            }
        }
        /**
         * Works from the raw fields, not from type, so the result can differ from a stale type.
         * Example: online, sos 0, sensor 1, warning 0, onBed 1, heart.status 1 gives "heart.desc :
         * heart.value". Heart wins over breathe. An sos value outside 0–3 keeps the offline label.
         */
        @JvmStatic
        fun typeString(device: Device): String {
            var typedesc = "设备离线"
            if(device.deviceStatus == 1) {
                when(device.sos) {
                    1 -> {  typedesc = "普通呼叫" }
                    2 -> {  typedesc = "紧急呼叫" }
                    3 -> {  typedesc = "语音求救" }
                    0 -> {
                        if(device.sensor == 0) {
                            typedesc = "传感器离线"
                        }else{
                            typedesc =  if(device.warning == 1) { "正在起床" } else {
                                if (device.onBed == 1) {
                                    if (device.heart.status == 1) {
                                        "${device.heart.desc} : ${device.heart.value}"
                                    }else
                                    if (device.breathe.status == 1) {
                                        "${device.breathe.desc} : ${device.breathe.value}"
                                    }else{
                                        "在床"
                                    }
                                } else {
                                    "离床"
                                }
                            }
                        }
                    }
                }
            }
            return typedesc
        }

        /**
         * Any positive sos counts while online, even with the sensor offline. Otherwise both
         * online flags are needed plus either the getting-up warning or an abnormal heart or
         * breath reading while on bed. Being off the bed alone is never a warning.
         */
        @JvmStatic
        fun isWarning(device: Device): Boolean {
            return if(device.deviceStatus == 1 && device.sos > 0) {
                true
            } else if (device.deviceStatus == 1 && device.sensor == 1) {
                if(device.warning == 1) {true} else {
                    if (device.onBed == 1) {
                        if (device.heart.status == 1 || device.breathe.status == 1) {
                            true
                        } else {false }
                    } else {false }
                }
            } else {false }
        }
    }
    /**
     * Heart and breath readings do not affect the code. Example: online, sensor 0, sos 0, warning
     * 0 gives 0. Offline with sensor 1 gives -1, whatever sos is.
     */
    fun calcWarningType(): Int {
        if (deviceStatus == 1 && sensor == 1) {
            when(sos) {
                3 -> {
                    type.set(1)
                }
                2 -> {
                    type.set(2)
                }
                1 -> {
                    type.set(3)
                }
                else -> {
                    if(warning == 1) {
                        type.set(4)
                    } else {
                        if (onBed == 1) {
                            type.set(5)
                        } else{
                            type.set(6)
                        }
                    }
                }
            }
        }else
        if (deviceStatus == 1) {
            when(sos) {
                3 -> {
                    type.set(1)
                }
                2 -> {
                    type.set(2)
                }
                1 -> {
                    type.set(3)
                }
                else -> {
                    if(warning == 1) {
                        type.set(4)
                    } else {
                        type.set(0)
                    }
                }
            }
        } else{
            if(sensor == 1) {
                type.set(-1)
            }else{
                type.set(-2)
            }
        }
        return type.get()
    }
    /**
     * Clears one condition per call, in the order sos 1, warning, onBed. With sos 2 and warning 1,
     * only warning is cleared, because sos 2 and 3 are never reset here. Clearing onBed with the
     * sensor online moves type from 5 to 6.
     */
    fun resetWarningType(): Int {
        if (deviceStatus == 1) {
            if(sos == 1) {
                sos = 0
            } else if (warning == 1) {
                warning = 0
            } else if (onBed == 1) {
                onBed = 0
            }
        }else{
            type.set(0)
        }
        return calcWarningType()
    }

    /**
     * Reads type through getTypeString, so calcWarningType should run first for the text to match
     * the raw fields.
     */
    fun notifyTxt() : String{
        return "${elderly.room} 房 ${elderly.name} ${getTypeString()}"
    }

    fun notifyId() : Int{
        return notifyId
    }

    /**
     * Heart, breathe and elderly are swapped by reference. Type is swapped by value, so each
     * ObservableInt stays with its own instance and its bindings are notified. Only this
     * instance's lock is held, not other's.
     */
    @Synchronized fun swap(other: Device) {
        var tmp = deviceStatus
        deviceStatus = other.deviceStatus
        other.deviceStatus = tmp

        tmp = sensor
        sensor = other.sensor
        other.sensor = tmp

        var str = time
        time = other.time
        other.time = str

        tmp = sos
        sos = other.sos
        other.sos = tmp

        tmp = warning
        warning = other.warning
        other.warning = tmp

        tmp = onBed
        onBed = other.onBed
        other.onBed = tmp

        val tmp1 = heart
        heart = other.heart
        other.heart = tmp1

        val tmp2 = breathe
        breathe = other.breathe
        other.breathe = tmp2

        val i = type.get()
        type.set(other.type.get())
        other.type.set(i)

        str = device
        device = other.device
        other.device = str

        val e = elderly
        elderly = other.elderly
        other.elderly = e
    }

    /**
     * Returns early when offline. With sos 0, it stops the warning cue only when the sensor is
     * online and warning is 1.
     */
    fun stopAudio() {
        if(deviceStatus == 0) return
        when(sos) {
            1 -> {  SoundPool.stopCall() }
            2 -> {  SoundPool.stopSos() }
            3 -> {  SoundPool.stopVoiceSos() }
            0 -> {
                if(sensor == 1) {
                    if(warning == 1) {
                        SoundPool.stopWarning()
                    }
                }
            }
        }
    }

    /**
     * Plays one cue by priority: sos level, then warning, then heart, then breath. Example: sos 0,
     * sensor 1, warning 0, onBed 1, heart 0, breathe 1 plays the breath cue.
     */
    fun playAudio() {
        if(deviceStatus == 0) return
        when(sos) {
            1 -> {  SoundPool.playCall() }
            2 -> {  SoundPool.playSos() }
            3 -> {  SoundPool.playVoiceSos() }
            0 -> {
                if(sensor == 1) {
                    if (warning == 1) {
                        SoundPool.playWarning()
                    } else
                        if (onBed == 1) {
                            if (heart.status == 1) {
                                SoundPool.playHeartEx()
                            } else if (breathe.status == 1) {
                                SoundPool.playBreatheEx()
                            }
                        }
                    }

            }
        }
    }
    /**
     * Logs before copying, so the message shows the old state. Heart and breathe are updated field
     * by field, which keeps the existing objects that others may reference. Device, elderly and
     * type are not copied, so calcWarningType is needed afterwards.
     */
    fun reset(device: Device) {
        Log.e("WarningMgr", "reset warning : $this " )
        deviceStatus = device.deviceStatus
        sensor = device.sensor
        time = device.time
        sos = device.sos
        warning = device.warning
        onBed = device.onBed
        breathe.status = device.breathe.status
        breathe.value = device.breathe.value
        breathe.desc = device.breathe.desc
        breathe.time = device.breathe.time

        heart.status = device.heart.status
        heart.value = device.heart.value
        heart.desc = device.heart.desc
        heart.time = device.heart.time
    }
    /**
     * Sets the time only when it is empty, as 24-hour local hours and minutes.
     */
    fun now() {
        if(time.length < 1) {
            val df = SimpleDateFormat("HH:mm")
            time = df.format(Date())
        }
    }
    override fun toString(): String {
        return "device = $device " +
                ",deviceStatus = $deviceStatus " +
                ",sensor = $sensor" +
                ",sos = $sos" +
                ",warning = $warning" +
                ",onBed = $onBed " +
                ",heart = ${heart.status} " +
                ", breathe = ${breathe.status} "
    }

    /**
     * Compares only the raw status codes, including heart and breath status but not their values.
     * A new heart value alone, or a change in time or elderly, does not count as a different type.
     */
    fun isSameType(other: Device): Boolean {
        if( other.deviceStatus !=  deviceStatus ||
            other.sensor       !=  sensor ||
            other.sos          !=  sos ||
            other.warning      !=  warning ||
            other.onBed        !=  onBed ||
            other.heart.status !=  heart.status ||
            other.breathe.status != breathe.status){
            return false
        }
        return true
    }


}
