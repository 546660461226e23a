/*
 * Plain holder for a device id, status, value, description and time string. swap exchanges all
 * five fields between two instances in place.
 */
package com.obsalor.nurse.monitor

class HeartBreatheEx {

    var status:Int = 0
    var value = 0
    var device_id = -1
    var desc = ""
    var time: String = "00:00"

    // Swaps every field with other
    fun swap(other: HeartBreatheEx) {
        // Each field goes through a local temp, so swapping an instance with itself leaves it
        // unchanged.
        val temp_device_id = device_id
        device_id = other.device_id
        other.device_id = temp_device_id

        val temp_status = status
        status = other.status
        other.status = temp_status

        val temp_value = value
        value = other.value
        other.value = temp_value

        val temp_desc = desc
        desc = other.desc
        other.desc = temp_desc

        val temp_time = time
        time = other.time
        other.time = temp_time
    }
}
