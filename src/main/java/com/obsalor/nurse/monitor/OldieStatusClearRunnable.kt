/*
 * Shows a failure toast on the fragment's context, then has the adapter redraw every row.
 */
package com.obsalor.nurse.monitor

import android.widget.Toast

class OldieStatusClearRunnable(private val outer: OldieStatusClickAction) : Runnable {

    override fun run() {
        Toast.makeText(
            outer.frgmt.context,
            "解除失败",
            Toast.LENGTH_SHORT
        ).show()
        outer.frgmt.adapter.notifyDataSetChanged()
    }
}
