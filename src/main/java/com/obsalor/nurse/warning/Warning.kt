/*
 * Models one alert for a device. The raw signal fields are turned into an observable type code,
 * and that code drives the display texts. The companion keeps shared, reference-counted state for
 * two sounds. Callers set the signals and then call calcWarningType, and resetWarningType clears
 * one signal and recomputes. Each play call needs a matching stop call, since a sound ends only
 * when its count returns to zero.
 */
package com.obsalor.nurse.warning

import android.util.Log
import androidx.databinding.ObservableInt
import com.obsalor.nurse.R
import com.obsalor.nurse.monitor.Oldie
import com.obsalor.nurse.util.IdUtil
import com.obsalor.nurse.util.SoundPlayer
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 警报类
 */
class Warning {

    var deviceStatus = 0         /* 设备状态 */
    var onBed = 0                /* 在床信号 */
    var sos = 0                  /* sos信号 */
    var warning = 0              /* 起床信号 */
    /**
     * Observable, so bound views see each set made by calcWarningType or resetWarningType.
     */
    var type = ObservableInt(-1) /* -1无 , 0设备离线 , 1呼叫 , 2起床 , 3在床 , 4离床 */

    var time = ""
    var device = ""
    var elderly = Oldie()
    /**
     * The 10000 default is overwritten on construction by IdUtil.nextId().
     */
    var notifyId = 10000

    /**
     * Differs from getTypeString only in the text for an unknown type.
     */
    fun getTypeTitle() : String {
        return when (type.get()) {
            0 -> "设备离线"
            1 -> "呼叫了"
            2 -> "起床了"
            3 -> "在床"
            4 -> "离床"
            else -> "无"
        }
    }

    fun getTypeString(): String {
       return when (type.get()) {
            0 -> "设备离线"
            1 -> "呼叫了"
            2 -> "起床了"
            3 -> "在床"
            4 -> "离床"
            else -> "需要护理"
        }
    }

    /**
     * 根据设备信号生成报警类型
     */
    fun calcWarningType(): Int {
        // Offline beats everything, then sos, then getting up, then on bed. An online device with
        // no signal set counts as off bed (4). Example: deviceStatus 1, sos 0, warning 1, onBed 1
        // gives 2.
        if (deviceStatus == 1) {
            if (sos == 1) {
                type.set( 1 )
            } else if (warning == 1) {
                type.set( 2 )
            } else if (onBed == 1) {
                type.set(3)
            } else {
                type.set(4)
            }
        } else {
            type.set(0)
        }

        return type.get()
    }

    fun resetWarningType(): Int {
        // Clears only the highest-priority signal that is set, so sos 1 with warning 1 drops to
        // type 2, not 4. With no signal set, nothing is cleared and the type becomes 4.
        if (deviceStatus == 1) {
            if (sos == 1) {
                sos = 0
            } else if (warning == 1) {
                warning = 0
            }  else if (onBed == 1) {
                onBed = 0
            }
        } else {
            type.set(0)
        }
        return calcWarningType()
    }

    init {
        notifyId = IdUtil.nextId()
    }

    /* 通知栏消息 */
    fun notifyTxt(): String {
        return "${elderly.bedNum} 房 ${elderly.name} ${getTypeString()}"
    }

    fun notifyId() : Int {
        return notifyId
    }

    /* 补充时间 */
    fun now(){
        // Fills only an empty time, so the first call fixes the HH:mm stamp and later calls keep
        // it.
        if ( time.length < 1 ) {
            val simpleDateFormat = SimpleDateFormat("HH:mm")
            time = simpleDateFormat.format(Date())
        }
    }

    override fun toString(): String {
        return "onBed = $onBed " +
                ",warning = $warning" +
                ",sos = $sos " +
                ", deviceStatus = $deviceStatus" +
                " ,room = ${elderly.bedNum}"
    }

    companion object {
        @JvmStatic
        var sosId = 0
        @JvmStatic
        var sosCt = 0
        @JvmStatic
        var warningId = 0
        @JvmStatic
        var warningCt = 0

        /**
         * Starts the sound only when no id is held, and counts every call. Two playSos calls need
         * two stopSos calls before the sound ends.
         */
        @Synchronized
        fun playSos() {
            Log.e("Warning", "playSos sosId = $sosId ,sosCt = $sosCt ,warningId = $warningId,wanrningCt = $warningCt ")
            if (sosId == 0) sosId = SoundPlayer.playSound(R.raw.sos, -1)
            sosCt++
        }

        @Synchronized
        fun stopSos() {
            Log.e("Warning", "stopSos sosId = $sosId ,sosCt = $sosCt ,warningId = $warningId,wanrningCt = $warningCt ")
            // A stop call at zero is ignored, so the count never goes negative.
            if (sosCt == 0) return
            if (--sosCt == 0) {
                SoundPlayer.stopSound(sosId)
                sosId = 0
            }
        }

        @Synchronized
        fun playWarning() {
            Log.e("Warning", "playWarning sosId = $sosId ,sosCt = $sosCt ,warningId = $warningId,wanrningCt = $warningCt ")
            if (warningId == 0) warningId = SoundPlayer.playSound(R.raw.warning, -1)
            warningCt++
        }

        @Synchronized
        fun stopWarning() {
            Log.e("Warning", "stopWarning sosId = $sosId ,sosCt = $sosCt ,warningId = $warningId,wanrningCt = $warningCt ")
            if (warningCt == 0) return
            if (--warningCt == 0) {
                SoundPlayer.stopSound(warningId)
                warningId = 0
            }
        }

        /**
         * Releases one hold on each sound only, so a sound held by several warnings keeps playing.
         */
        @Synchronized
        fun stopAllSound() {
            Log.e("Warning", "stopAllSound sosId = $sosId ,sosCt = $sosCt ,warningId = $warningId,wanrningCt = $warningCt ")
            stopSos()
            stopWarning()
        }

        @Synchronized
        fun resetSound() {
            Log.e("Warning", "resetSound" )
            // Stops both sounds and zeroes the counts whatever holders remain.
            SoundPlayer.stopSound(warningId)
            SoundPlayer.stopSound(sosId)
            sosId = 0
            warningId = 0
            sosCt = 0
            warningCt = 0
        }
    }
}
