/*
 * Holds one alert's type code and time string. It maps codes to Chinese labels and formats a
 * millisecond timestamp.
 */
package com.obsalor.nurse.monitor

import java.text.SimpleDateFormat
import java.util.Date

data class AlertLog(var type : Int,var timeStr: String){
    var time=0L

    /**
     * Codes come in raise/clear pairs: 0/1 normal call, 2/3 out of bed, 4/5 emergency call, 6/7
     * voice call for help. Any other code gives an empty string.
     */
    fun getTypeString() :String{
        var typeStr=""
        when(type){
            0->{
                typeStr="普通呼叫"
            }
            1->{
                typeStr="解除呼叫"
            }
            2->{
                typeStr="离床"
            }
            3->{
                typeStr="解除离床"
            }
            4->{
                typeStr="紧急呼叫"
            }
            5->{
                typeStr="解除紧急呼叫"
            }
            6->{
                typeStr="语音求救"
            }
            7->{
                typeStr="解除语音求救"
            }
        }
        return typeStr
    }

    /**
     * Formats the time field in epoch milliseconds, not timeStr. If time was never set, it stays
     * 0.
     */
    fun getTimeString():String{
        val date=Date(time)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }
}
