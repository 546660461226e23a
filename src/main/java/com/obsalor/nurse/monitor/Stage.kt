/*
 * Holds one sleep stage parsed by Gson; the fragment fills in percent after parsing.
 */
package com.obsalor.nurse.monitor

class Stage {
    var start: Int = 0
    var end: Int = 0
    var phase: Int = 0
    var duration: Int = 0
    var percent: Float = 0.0F

    override fun toString(): String {
        return "stage = $phase , duration = $duration,percent = $percent"
    }
}
