/*
 * Receives a click on a resident's entry, carrying that Elderly record.
 */
package com.obsalor.nurse.monitor

interface DeviceStatusListener {
    /**
     * 查看老人详细监护信息
     */
    fun onOldieStatusClick(elderly: Elderly)
}
