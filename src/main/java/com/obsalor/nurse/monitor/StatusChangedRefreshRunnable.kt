/*
 * Empties the list's recycled view pool so no cached view is reused, then redraws every row.
 */
package com.obsalor.nurse.monitor

class StatusChangedRefreshRunnable(private val outer: StatusChangedAction) : Runnable {

    override fun run() {
        outer.frgmt.binding?.oldieList?.recycledViewPool?.clear()
        outer.frgmt.adapter.notifyDataSetChanged()
    }
}
