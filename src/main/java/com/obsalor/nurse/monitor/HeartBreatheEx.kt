package com.obsalor.nurse.monitor

class HeartBreatheEx {

    var status:Int = 0
    var value = 0
    var device_id = -1
    var desc = ""
    var time: String = "00:00"

    // Swaps every field with x
    fun copy(x: HeartBreatheEx) {
        val temp_device_id = device_id
        device_id = x.device_id
        x.device_id = temp_device_id

        val temp_status = status
        status = x.status
        x.status = temp_status

        val temp_value = value
        value = x.value
        x.value = temp_value

        val temp_desc = desc
        desc = x.desc
        x.desc = temp_desc

        val temp_time = time
        time = x.time
        x.time = temp_time
    }
}
