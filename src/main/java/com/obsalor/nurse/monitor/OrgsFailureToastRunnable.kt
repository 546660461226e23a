package com.obsalor.nurse.monitor

import android.widget.Toast

class OrgsFailureToastRunnable(private val outer: OrgsCallback) : Runnable {

    /**
     * Posted from OrgsCallback onto the UI thread when the query fails or its answer can't be read.
     */
    override fun run() {
        Toast.makeText(
            outer.frgmt.context,
            "查询翻身数据失败",
            Toast.LENGTH_SHORT
        ).show()
    }
}
