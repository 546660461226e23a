package com.obsalor.nurse.monitor

/**
 * Callback for when the detail of an Elderly entry is clicked.
 */
interface DetailListener {
    fun onDetailClicked(elderly: Elderly)
}
