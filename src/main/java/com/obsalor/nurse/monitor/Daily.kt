/*
 * Models one day of monitoring: bindable daily counters and durations plus a list of timed
 * records. Each counter setter notifies data binding through its BR id. Records carry a type and a
 * start and end in seconds since the epoch. sort orders them by start, and localStart and localEnd
 * turn those times into a Float through the app's daySeconds extension.
 */
package com.obsalor.nurse.monitor

import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.obsalor.nurse.BR
import com.obsalor.nurse.app.daySeconds
import com.obsalor.nurse.app.hms
import java.util.Collections
import java.util.Date

class Daily() : BaseObservable() {

    @get:Bindable
    var call = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.call)
        }

    @get:Bindable
    var leave_bed = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.leave_bed)
        }

    @get:Bindable
    var onbed = 0L
        set(value) {
            field = value
            notifyPropertyChanged(BR.onbed)
        }

    @get:Bindable
    var onbed_night = 0L
        set(value) {
            field = value
            notifyPropertyChanged(BR.onbed_night)
        }

    @get:Bindable
    var turnover = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.turnover)
        }

    @get:Bindable
    var urgent = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.urgent)
        }

    @get:Bindable
    var week = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.week)
        }

    @get:Bindable
    var date: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.date)
        }

    /**
     * Not bindable, so changes to the records send no notification.
     */
    var record: MutableList<Record> = ArrayList()

    /**
     * Logs the header, date and every record as a side effect, but returns only the header line.
     */
    override fun toString(): String {
        val print = "week = $week,there are ${record.size} records : "
        Log.e("Daily ", "$print \n\n $date ")
        record.forEach {
            Log.e("Daily ", "$it ")
        }
        return print
    }

    fun sort() {
        // Orders records with Record.compareTo, that is by ascending start.
        Collections.sort(record)
    }

    class Record() : Comparable<Record> {
        var type = 0
        var end = 0L
        var start = 0L

        override fun toString(): String {
            // The duration is end minus start in seconds, e.g. start 3600 and end 5400 prints
            // "1800 s".
            val print = "${end - start} s"
            val endTime = Date(end * 1000).hms()
            val startTime = Date(start * 1000).hms()
            // Type 1 shows in bed, 2 turning over, and every other value, 0 included, shows not
            // working.
            val typeS = when (type) {
                1 -> "在床"
                2 -> "翻身"
                else -> "未工作"
            }
            return "type = $typeS, $startTime - $endTime = $print"
        }

        /**
         * Returns the difference of start seconds as an Int, e.g. start 100 against 160 gives -60,
         * so the earlier record sorts first.
         */
        override operator fun compareTo(other: Record) = start.minus(other.start).toInt()

        fun localStart(): Float {
            // Seconds are multiplied by 1000 because Date takes milliseconds.
            val ret = Date(start * 1000).daySeconds()
            Log.e("Daily ", "localStart start = $start , ret = $ret")
            return ret
        }

        fun localEnd(): Float {
            val ret = Date(end * 1000).daySeconds()
            Log.e("Daily ", "localEnd end = $end , ret = $ret")
            return ret
        }
    }

}
