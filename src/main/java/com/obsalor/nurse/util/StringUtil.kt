/*
 * Converts between the app's numeric codes, durations and clock values and the strings shown to
 * users. The helpers are independent of each other. watchAreaToFloor and parseWatchArea translate
 * between area codes and floor numbers in opposite directions. The valueToTime, howLong and
 * timeToString family turn counts of seconds into padded text, while timeToValue and floatToTime
 * go between a timestamp and an hour value held as a float. The remaining functions map integer
 * codes to fixed labels. The time conversions other than timeToString also write their parts to
 * the error log.
 */
package com.obsalor.nurse.util

import android.util.Log
import java.util.Date

class StringUtil {
    companion object {

        /**
         * Unknown codes give 0. parseWatchArea reverses this table, and floor 11 falls into its
         * else branch, which returns 0, the matching code, so each listed pair converts back to
         * where it started.
         */
        fun watchAreaToFloor(watchArea: String): Int {
            return when(watchArea) {
                "0"-> 11
                "4"-> 8
                "1"-> 10
                "2"-> 9
                "3"-> 12
                else->0
            }
        }

        /**
         * value is a count of seconds, wrapped into one day and shown as HH:mm:ss. Example: 3725f
         * gives hour 1, min 2 and sec 5, so the result is 01:02:05. 90000f wraps to 3600 and gives
         * 01:00:00.
         */
        fun valueToTime(value: Float): String {
            val secondsOfDay = value % 86400
            val hour = (secondsOfDay / 3600).toInt()
            val min = ((secondsOfDay - hour * 3600) / 60).toInt()
            val sec = ((secondsOfDay - hour * 3600) - min * 60).toInt()

            var ret: String
            ret = (if (hour < 10) "0$hour" else hour.toString())
            ret += if (min < 10) ":0$min" else ":$min"
            ret += if (sec < 10) ":0$sec" else ":$sec"

            Log.e("StringUtil", "valueToTime(F) value = $secondsOfDay,hour = $hour, min = $min,sec = $sec")
            return ret
        }

        // Formats as hours and minutes only; seconds are just logged
        fun valueToTime(value: Long): String {
            // Integer division is used throughout. Example: 3725 gives hour 1 and min 2, so the
            // result is 01:02.
            val secondsOfDay = value % 86400
            val hour = secondsOfDay / 3600
            val min   = (secondsOfDay - hour * 3600) / 60
            val sec   = (secondsOfDay - hour * 3600) - min * 60

            var ret: String
            ret = (if(hour<10) "0$hour" else hour.toString())
            ret += (if(min<10) ":0$min" else ":$min")

            Log.e("StringUtil", "valueToTime(L) value = $value,hour = $hour, min = $min,sec = $sec")
            return ret
        }


        /**
         * time is in epoch milliseconds. The result is the local clock time in fractional hours,
         * read through the deprecated Date getters.
         */
        fun timeToValue(time: Long): Float {
            var hour:Int = 0
            var min:Int = 0
            var sec:Int = 0

            val date = Date(time)
            hour = date.hours
            // Hours before noon are moved past 24, so a night that spans midnight gives rising
            // values from 12 up to just under 36. Example: 02:30:00 becomes 26 + 0.5 + 0 = 26.5.
            if (hour < 12 ) {
                hour += 24
            }

            min = date.minutes
            sec = date.seconds

            val hours = hour.toFloat()
            val minute = min/60.0f
            // Seconds are divided by 3600 to turn them into hours, which puts them in the same
            // unit as the other two parts.
            val second = sec/3600.0f

            val ret = hours + minute + second

            Log.e("StringUtil", "timeToValue : time = $hour:$min:$sec,hour = $hour,min = $minute,sec = $second ,ret = $ret")

            return ret
        }

        /**
         * Reads value as hours and wraps values of 24 and above, such as results from timeToValue,
         * back into one day. Example: 26.5 gives hoursOfDay 2.5, hour 2, hundredths 50 and min 30,
         * so the result is 02:30.
         */
        fun floatToTime(value: Float): String {
            val hoursOfDay = value % 24
            val hour = hoursOfDay.toInt()
            val fraction = hoursOfDay - hour
            // The fraction is cut to hundredths of an hour before conversion, so minutes are
            // truncated: 0.999 becomes 0.99 and gives 59 minutes, never 60.
            val hundredths = (fraction * 100).toInt()
            val cutFraction = hundredths / 100.0f
            val min = (cutFraction * 60).toInt()

            var ret: String = (if(hour<10) "0$hour" else hour.toString()) + ":"
            ret +=  if(min<10) "0$min" else min.toString()
            Log.e("StringUtil", "floatToTime value = $hoursOfDay,hour = $hour, mm = $hundredths , min = $min")
            return ret
        }

        fun howLong(value: Float): String {
            // value is a duration in seconds. Example: 3725 gives hour 1, mm 2 and sec 5, and
            // returns 01时02分. 125 returns 02分05秒.
            var hour = (value / 3600).toInt()
            val rest = value - hour * 3600
            val mm = (rest / 60).toInt()
            val sec = (rest - mm * 60).toInt()
            Log.e("StringUtil", "howLong value = $value,hour = $hour, mm = $mm , min = $sec")

            // Only hours above 24 wrap, so 24 stays as 24 while 25 becomes 1. A wrapped hour of 0
            // switches the result to the minutes-and-seconds form.
            if(hour > 24) {
                hour %= 24
            }

            val hh = if(hour < 1) "00"
            else (if(hour<10) "0$hour" else hour.toString())

            val mmm = if(mm < 1) "00"
            else (if(mm<10) "0$mm" else mm.toString())

            val ss = if(sec < 1) "00"
            else (if(sec<10) "0$sec" else sec.toString())

            return if(hour > 0) "${hh}时${mmm}分"
            else "${mmm}分${ss}秒"
        }

        @JvmStatic
        fun howLongString(time: Long): String {
            val hour = (time / 3600)
            val rest = time - hour * 3600
            val mm = (rest / 60)
            val sec = rest - mm * 60
            val ret = if(hour>0) if(hour<10) "0${hour}时${mm}分" else "${hour}时${mm}分"
            else if(mm>0) if(mm<10) "0${mm}分${sec}秒" else "${mm}分${sec}秒"
            else if(sec<10) "00分0${sec}秒" else "00分${sec}秒"
            Log.e("StringUtil", "howLongString time = $time, ret = $ret")
            return ret
        }

        @JvmStatic
        fun timeToString(time: Long): String {
            // time is a duration in seconds
            val hh = time / 3600
            // mm comes from the remainder after whole hours, and ss from the remainder after whole
            // minutes. Example: 3725 gives 01:2分 and 65 gives 01:5秒, with only the first field
            // padded.
            val mm = time % 3600 / 60
            val ss = time % 60
            return if(hh>0) if(hh<10) "0$hh:${mm}分" else "$hh:${mm}分"
                    else if (mm<10) "0$mm:${ss}秒" else "$mm:${ss}秒"
        }

        @JvmStatic
        fun weekString(week: Int): String {
            // Zero and negative weeks both show as a dash.
            return if(week>0) week.toString() else "-"
        }

        @JvmStatic
        fun alertTypeToString(type: Int):String {
            // Codes 0 to 3 get their own labels. Any other code gives an empty string, unlike
            // areaToString and statusToString, which fall back to 未填写.
            return when(type) {
                0-> "sos报警"
                1-> "sos解除"
                2-> "离床"
                3-> "离床解除"
                else-> ""
            }
        }


        @JvmStatic
        fun areaToString(area: Int):String {
            return when(area) {
                0-> "看护区"
                1-> "独立生活区"
                2-> "所有区域"
                else-> "未填写"
            }
        }

        /**
         * Floors not listed, 11 included, give area 0.
         */
        fun parseWatchArea(floor: Int): Int {
            return when(floor) {
                8->4
                10->1
                9->2
                12->3
                else->0
            }
        }


        @JvmStatic
        fun statusToString(area: Int):String {
            // Codes outside 0 to 3 give the same 未填写 fallback as areaToString.
            return when(area) {
                0-> "在床"
                1-> "离床"
                2-> "求救"
                3-> "设备离线"
                else-> "未填写"
            }
        }

    }
}
