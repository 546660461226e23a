/*
 * Callback set for device events: breathing and heart exceptions and heart/breathe readings carry
 * a device number and values, while other events carry a Device.
 */
package com.obsalor.nurse.monitor

interface DeviceObserver {
    fun onBreatheEx(device: Int, status: Int, value: Int, desc: String, time: String)
    fun onHeartEx(device: Int, status: Int, value: Int, desc: String, time: String)
    fun onStatusChanged(device: Device)
    fun onSos(device: Device)
    fun onVoiceSos(device: Device)
    fun onCall(device: Device)
    fun onOutingBed(device: Device)
    fun onRemoveWarning(device: Device)
    fun onHeartBreathe(device: Int, heart: Int, breathe: Int)
}
