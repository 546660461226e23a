/*
 * Given on a network failure; reruns queryDeviceStatus with the failed call's showRefresh and arg.
 */
package com.obsalor.nurse.monitor

import android.view.View

class RetryAfterFailureAction(private val outer: QueryDeviceStatusCallback) : (View) -> Unit {

    override fun invoke(clicked: View) {
        outer.frgmt.queryDeviceStatus(outer.showRefresh, outer.arg)
    }
}
