/*
 * Callback taking a nullable Oldie; OldieAdapter calls it on status clicks.
 */
package com.obsalor.nurse.monitor

interface OldieStatusListener {
    fun onOldieStatusChanged(oldie: Oldie?)
}
