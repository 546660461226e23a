/*
 * Callback that Listener.retry invokes once its counted reconnection attempts have run out.
 */
package com.obsalor.nurse.warning

interface SocketFailedListener {
    fun onSocketFailed()
}
