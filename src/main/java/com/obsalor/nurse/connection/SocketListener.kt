/*
 * Callbacks a socket connection reports to: failure, reconnection and heartbeat.
 */
package com.obsalor.nurse.connection

interface SocketListener {
    fun onSocketFailed()

    fun onSocketReconnect()

    fun onHeartBeat()
}
