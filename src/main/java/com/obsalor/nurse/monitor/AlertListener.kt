/*
 * Callback that is given the Elderly whose alert was clicked.
 */
package com.obsalor.nurse.monitor

interface AlertListener{
    fun onAlertClicked(elderly : Elderly)
}
