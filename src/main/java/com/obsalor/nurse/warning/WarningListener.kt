/*
 * Callbacks that hand a Warning to a receiver, one per event.
 */
package com.obsalor.nurse.warning

interface WarningListener {
    fun onOutingBed(warning: Warning)
    fun onStatusChanged(warning: Warning)
    fun onSos(warning: Warning)
    fun onRemoveWarning(warning: Warning)
}
