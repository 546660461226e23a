/*
 * Given for a non-zero status reply; reruns queryDeviceStatus with the same showRefresh and arg.
 */
package com.obsalor.nurse.monitor

import android.view.View

class RetryAfterErrorAction(private val outer: QueryDeviceStatusCallback) : (View) -> Unit {

    override fun invoke(clicked: View) {
        outer.frgmt.queryDeviceStatus(outer.showRefresh, outer.arg)
    }
}
