/*
 * Keeps a TCP connection to the warning server on a background thread. login opens the socket and
 * sends one JSON request built from type, watchArea and cookie, then reads without end, cutting
 * the byte stream into brace-balanced JSON objects. Each object goes to parseWarning, which calls
 * loginSucceed on a reply holding both msg and type and otherwise maps the text to a Warning with
 * Gson; dispatchWarning then routes that Warning by type to app.warningMgr and the
 * WarningListener. When the stream ends or anything throws, retry waits and calls login again, and
 * logout sets loggedOut so that chain stops.
 */
package com.obsalor.nurse.warning

import android.os.SystemClock
import android.util.Log

import com.google.gson.Gson
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.connectTimeout
import com.obsalor.nurse.app.host
import com.obsalor.nurse.app.port

import java.io.BufferedInputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import org.json.JSONObject

class Listener(var app: NurseApp) {

    val TAG = "Listener"
    /**
     * Set true once the request is flushed and false on an exception or logout; nothing in this
     * class reads it.
     */
    var connected = false
    var type = "app"
    var watchArea = -1
    var cookie: String? = null
    /**
     * May stay unset: parseWarning checks isInitialized before calling it.
     */
    lateinit var loginSucceed: () -> Unit
    var IMEI = ""
    lateinit var sa: InetSocketAddress
    /**
     * Replaced on every login, so logout closes only the newest socket; before the first login,
     * reading it throws, and logout's catch takes that.
     */
    lateinit var socket: Socket
    var warningListener: WarningListener? = null
    lateinit var input: InputStream
    lateinit var output: OutputStream
    var listener: SocketFailedListener? = null
    /**
     * At -1 reconnection is unlimited; any other value counts attempts in retry.
     */
    var retry = -1
    // set by logout, so the read it ends does not connect again
    var loggedOut = false

    fun login() {
        loggedOut = false
        // The connect and read loop runs on its own thread, so login returns at once; each
        // reconnect starts a new thread from inside the old one, which then ends.
        Thread(Runnable {
            var json = ""
            try {
                socket = Socket()
                socket.keepAlive = true
                // A zero timeout makes reads block with no limit, so only end of stream, close or
                // an error ends the loop.
                socket.soTimeout = 0

                sa = InetSocketAddress(host, port)
                // The second argument is the connect timeout in milliseconds.
                socket.connect(sa, connectTimeout.toInt() * 1000)

                Log.e(TAG, "listener [1] connected ")

                input = socket.getInputStream()


                val jo = JSONObject()
                jo.put("type", type)
                jo.put("watchArea", watchArea)
                jo.put("cookie", cookie)
                val request = jo.toString()

                output = socket.getOutputStream()
                // Kotlin's toByteArray encodes as UTF-8, and no delimiter or length prefix follows
                // the JSON.
                output.write(request.toByteArray())
                Log.e(TAG, "listener [2] start login [ type = $type, watchArea = $watchArea ] ")

                output.flush()

                connected = true

                // left and right count opening and closing braces of the object being built;
                // braces inside string values are counted too.
                var right = 0
                var left = 0
                val buffer = ByteArray(8192)
                // room for an object left unfinished by one read and all of the next read
                val backup = ByteArray(16384)
                val stream = BufferedInputStream(input)
                var len = 0
                // backup[start, end) holds bytes received but not yet parsed; start marks where
                // the next object begins.
                var end = 0
                var start = 0
                while (true) {

                    Log.e(TAG, "listener [3] listening --------------------------------------- ")

                    len = stream.read(buffer)
                    if (len > 0) {
                        Log.e(TAG, "listener [4] receive package = ${String(buffer, 0, len)}")

                        val oneByte = ByteArray(1)
                        // an object left unfinished by the last read moves to the start of backup
                        System.arraycopy(backup, start, backup, 0, end - start)
                        end -= start
                        start = 0

                        // split the received bytes into JSON objects by matching braces
                        for (index in 0..(len - 1)) {
                            val b = buffer[index]

                            // backup and the brace counts carry over between reads, so an
                            // object split across two reads is joined whole.
                            backup[end++] = b

                            oneByte[0] = b
                            // A single byte decoded alone gives U+FFFD when it belongs to a
                            // multi-byte UTF-8 character, so only the ASCII braces match here.
                            when (String(oneByte)[0]) {
                                '{' ->
                                    left++
                                '}' -> {
                                    right++
                                    if (right == left) {
                                        // Example: for {"a":{"b":1}}, left reaches 2 and right
                                        // reaches 2 at the last brace, so all 13 bytes from start
                                        // become json.
                                        json = String(backup, start, end - start)
                                        Log.e(TAG, "listener [5] start parse $json")
                                        // A malformed object makes the JSONObject constructor in
                                        // parseWarning throw outside its try; that reaches the
                                        // outer catch, which ends this loop and reconnects.
                                        val warning = parseWarning(json)
                                        if (warning != null) {
                                            dispatchWarning(warning)
                                        }
                                        // Moving start past the finished object lets the next
                                        // object in the same read keep filling backup from end.
                                        start = end
                                        left = 0
                                        right = 0
                                    }
                                }
                            }
                        }
                    }

                    SystemClock.sleep(100)
                    // A read of -1 means the server closed the stream; the loop exits, the socket
                    // is closed, and retry reconnects.
                    if (len == -1) {
                        Log.e(TAG, "listener [end] --- server closed --- $json")
                        break
                    }
                }

                if (len == -1) {
                    try {
                        if (socket.isConnected) {
                            socket.close()
                        }
                    } catch (e: Exception) {
                    }
                    retry()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                connected = false
                Log.e(TAG, "listener [ex] --- exception --- ${e.message} data = $json")

                try {
                    // If getExternalFilesDir returns null, the path becomes "null/wn.log"; any
                    // failure here is swallowed. FileWriter without append overwrites, so the file
                    // keeps only the latest failure.
                    val dir = app.getExternalFilesDir("")
                    val fullLog = dir?.absolutePath + "/wn.log"
                    val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss:SSS")
                    val fw = FileWriter(fullLog)
                    fw.write(dateFormat.format(Date()) + json + "\n\n\n\n")
                    fw.flush()
                    fw.close()


                    if (socket.isConnected) {
                        socket.close()
                    }
                } catch (e: Exception) {
                }

                // retry runs on this same thread, which sleeps 3 s before login starts the next
                // thread.
                retry()
            }
        }).start()
    }

    fun parseWarning(ws: String): Warning? {
        val jo = JSONObject(ws)
        // A reply holding both msg and type counts as the login answer. Any object holding either
        // key returns null below, so such replies never reach dispatchWarning.
        if (jo.has("msg") && jo.has("type")) {
            Log.e(TAG, "listener [5] parse succeed ")

            Log.e(TAG, "listener [2] login succeed [ $ws ] ")
            if (::loginSucceed.isInitialized) {
                loginSucceed()
            }
        }
        if (jo.has("msg") || jo.has("type")) {
            return null
        }


        try {
            // Gson errors are caught here and yield null, unlike errors from the JSONObject
            // constructor above.
            val warning = Gson().fromJson(ws, Warning::class.java)
            warning.calcWarningType()
            warning.now()
            Log.e(TAG, "listener [5] parse succeed : $warning")

            return warning
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "listener [5] parse exception $ws")
            return null
        }
    }

    fun dispatchWarning(warning: Warning) {
        Log.e(TAG, "listener [6] dispatch $warning")

        // A warning is dropped unless a warningListener is set, app.oldieModel knows the device
        // and app.login.auto is true. Types 1 and 2 are stored in app.warningMgr, type 2 only when
        // onBed is 0; types 3 and 4 go to onRemoveWarning unstored; every other type goes to
        // onStatusChanged.
        val warningType = warning.type.get()
        val containsDevice = app.oldieModel.containsDevice(warning.device)
        if (warningListener != null && containsDevice && app.login.auto) {
            Log.e(TAG, "listener [6] warning .type = $warningType")
            when (warningType) {
                1 -> {
                    app.warningMgr.addWarning(warning)
                    warningListener?.onSos(warning)
                }
                2 -> {
                    if (warning.onBed == 0) {
                        app.warningMgr.addWarning(warning)
                        warningListener?.onOutingBed(warning)
                    }
                }
                3, 4 -> {
                    warningListener?.onRemoveWarning(warning)
                }
                else -> {
                    warningListener?.onStatusChanged(warning)
                }
            }
        }
    }

    /**
     * Waits 3 s, then reconnects only if there is a network (netState 0 or above) and logout was
     * not called. With retry at -1 it retries forever; otherwise after the fourth call it resets
     * to 0 and reports failure instead of reconnecting.
     */
    fun retry() {

        SystemClock.sleep(3000)
        if (loggedOut) return
        val state = app.netState.get()

        if (retry == -1) {
            if (state > -1) {
                login()
            }
        } else {
            // When netState is below 0, no login starts, so nothing calls retry again and the
            // chain ends, though the counter has still advanced.
            if (++retry < 4) {
                if (state > -1) {
                    login()
                }
                Log.e(TAG, "retry = ${retry}")
            } else {
                retry = 0
                if (listener != null) {
                    listener?.onSocketFailed()
                }
            }
        }
    }

    /**
     * Passes types 1 and 2 straight to the listener, skipping dispatchWarning's device and
     * auto-login checks and the warningMgr; other types are ignored.
     */
    fun showWarning(warning: Warning) {
        when (warning.type.get()) {
            1 -> {
                if (warningListener != null) {
                    warningListener!!.onSos(warning)
                }
            }
            2 -> {
                if (warningListener != null) {
                    warningListener!!.onOutingBed(warning)
                }
            }
        }
    }

    fun logout() {
        // Set before closing: the close makes the blocked read throw, the catch calls retry, and
        // retry returns after its sleep because of this flag.
        loggedOut = true
        try {
            if (socket.isConnected) {
                socket.close()
                connected = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The timer first fires after 30 s and then every 20 s, dispatching a Warning built from a
     * random oldie; nothing here cancels it.
     */
    fun test() {
        var timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                val warning = Warning()
                if (app.oldieModel.oldies.size < 1) {
                    return
                }

                // Kotlin's % keeps the sign of nextInt, so the result is flipped: -7 % 3 is -1,
                // which becomes 1, giving an index from 0 to size - 1.
                var index = Random(SystemClock.elapsedRealtime()).nextInt() % (app.oldieModel.oldies.size)
                if (index < 0) {
                    index *= (-1)
                }
                val oldie = app.oldieModel.oldies[index]
                warning.device = oldie.device
                // Each flag gets index % 2, so even indices set them all to 0 and odd indices set
                // them all to 1.
                warning.onBed = index % 2
                warning.warning = index % 2
                warning.sos = index % 2
                warning.deviceStatus = index % 2
                warning.elderly = oldie
                warning.calcWarningType()
                warning.now()
                dispatchWarning(warning)

            }

        }, 30000, 20000)
    }


}
