/*
 * Device callback that does nothing, for callers that need a (Device) -> Unit.
 */
package com.obsalor.nurse.monitor

internal object NoOpDeviceWarningAction : (Device) -> Unit {
    override fun invoke(warning: Device) {}
}
