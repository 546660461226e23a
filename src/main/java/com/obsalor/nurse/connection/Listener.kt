/*
 * Keeps one long-lived TCP connection to the server, reads JSON messages framed only by balanced
 * braces, and routes each to callbacks or observers. login starts connect on a background thread,
 * which opens the socket and sends the login message through socketLogin. It then reads and splits
 * messages until the stream ends, and on end or on any exception closes the socket and calls
 * retry. parseWarning handles typed replies (login, heartbeat, push, vital signs, logout) and
 * turns untyped ones into Device warnings for dispatchWarning. The heartbeat timer closes the
 * socket when replies stop, which ends the read loop and so triggers a reconnect; logout and exit
 * append progress lines to exit.log on external storage.
 */
package com.obsalor.nurse.connection

import android.os.Environment
import android.os.SystemClock
import com.google.gson.Gson
import com.obsalor.nurse.R
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.connectTimeout
import com.obsalor.nurse.app.host
import com.obsalor.nurse.app.port
import com.obsalor.nurse.app.soundDebug
import com.obsalor.nurse.monitor.Device
import com.obsalor.nurse.monitor.DeviceObserver
import com.obsalor.nurse.util.LogUtil
import com.obsalor.nurse.util.SoundPlayer
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread

class Listener(
    var app: NurseApp
) {
    val TAG = "Listener"
    lateinit var socket: Socket
    lateinit var sa: InetSocketAddress
    lateinit var input: InputStream
    lateinit var output: OutputStream
    /**
     * Sent as the "type" of the login message; the server's reply with type "app" is what starts
     * the heartbeat.
     */
    var type = "app"
    var cookie : String = "test_admin"
    var watchArea = -1
    var IMEI = ""
    /**
     * -1 selects the branch of retry that reconnects with no attempt limit; zero or more counts
     * attempts and reports failure after the fourth.
     */
    var retry = -1
    /**
     * Set true by connect and false by logout and exit; it decides whether a closed stream
     * reconnects, whether the heartbeat timeout fires and whether a push is retried.
     */
    var login = false
    var socketTimer: Timer? = null
    /**
     * Begins non-null, so the first startHeartBeat schedules on this instance; stopHeartBeat
     * cancels and nulls it, and the next start creates a fresh Timer.
     */
    var beatTimer: Timer? = Timer()
    /**
     * Seconds from elapsedRealtime when the last login or heartbeat reply arrived; 0 means none
     * yet and disables the timeout check.
     */
    var lastBeat: Long = 0
    /**
     * Counts one-second ticks of the heartbeat timer; reset to 0 when a heartbeat is sent or the
     * timer stops.
     */
    var tick = 0

    var pushSwitch = 0
    var pushTimer: Timer? = null
    var pushCallback: ((result: Int) -> Unit)? = null
    var pushRetry = 0

    var loginCallback : (() -> Unit)? = null
    var logoutCallback : ((status: Int) -> Unit)? = null

    var listener: SocketListener? = null
    var deviceObserver: DeviceObserver? = null

    fun login() {
        thread { connect() }
    }

    /**
     * Closes the socket 30 seconds from now, which makes the blocked read in connect throw and
     * exercises its exception and retry path.
     */
    fun testException() {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                socket.close()
            }
        }, 30 * 1000)
    }

    fun connect() {
        login = true
        try {
            // 连接socket
            socket = Socket()
            sa = InetSocketAddress(host, port)
            // connectTimeout is in seconds, so 10 becomes a 10000 ms connect limit; a timeout
            // throws into the catch below and reconnects.
            socket.connect(sa, connectTimeout.toInt() * 1000)
            socket.setKeepAlive(true)
            // Linger on with zero seconds makes close reset the connection at once instead of
            // draining unsent data.
            socket.setSoLinger(true,0);
            // Reads block with no limit; liveness comes only from the heartbeat timer closing the
            // socket.
            socket.soTimeout = 0

            LogUtil.e(TAG, "listener [1] connected ")

            input = socket.getInputStream()
            output = socket.getOutputStream()

            var buffer = ByteArray(8 * 1024)
            // room for a message left unfinished by one read and all of the next read
            var backup = ByteArray(16 * 1024)
            val br = BufferedInputStream(input)

            // The login message is written on its own thread, so reading begins without waiting
            // for the write.
            socketLogin()
            // brace counters are kept across reads; a message is complete when they match
            var left = 0
            var right = 0
            var start = 0
            var end = 0
            var len = 0
            do {
                LogUtil.e(TAG, "listener [3] listening --------------------------------------- ")
                // Blocks until data arrives; returns -1 only when the server ends the stream,
                // which ends the loop.
                len = br.read(buffer)
                if (len > 0) {
                    var received = String(buffer, 0, len)
                    LogUtil.e(TAG, "listener [4] receive package $received")

                    var oneByte = ByteArray(1)
                    // a message left unfinished by the last read moves to the start of backup;
                    // start marks where the current message starts in backup
                    System.arraycopy(backup, start, backup, 0, end - start)
                    end -= start
                    start = 0
                    for (i in 0 until len) {
                        val value = buffer[i]
                        backup[end++] = value
                        oneByte[0] = value
                        // Each byte is decoded on its own, so only single-byte ASCII braces are
                        // counted; bytes of multi-byte characters never match.
                        var ch = String(oneByte)[0]
                        if (ch == '{') {
                            left++
                        } else if (ch == '}') {
                            right++
                            if (right == left) {
                                // The message is decoded from the raw bytes of the whole span, so
                                // multi-byte characters between the braces stay intact.
                                var single = String(backup, start, end - start)
                                LogUtil.e(TAG, "listener [5] start parse ${if(LogUtil.TO_FILE) "" else single}")
                                // Text that is not valid JSON makes parseWarning throw, which
                                // reaches the catch of connect and causes a disconnect and
                                // reconnect.
                                parseWarning(single)?.let { dispatchWarning(it) }
                                start = end
                                right = 0
                                left = 0
                            }
                        }
                    }
                }
            } while (len != -1)
            // login is false after logout or exit, so a stream closed on purpose does not
            // reconnect.
            if(len == -1 && login){
                LogUtil.e(TAG,"listener [e] --- server force closed --- ")
                if(soundDebug) SoundPlayer.playSound(R.raw.server_close, 0)
                try { if(!socket.isClosed) socket.close() } catch (ex : Exception) {}
                retry()
            }
        } catch (e: Exception) {
            // Any failure while connecting, reading or parsing ends this thread; retry then starts
            // a new connect thread.
            e.printStackTrace()
            LogUtil.e(TAG, "listener [e] --- exception --- ,error = ${e.message}\n stack = ${e.stackTrace.toString()}")
            try { if(!socket.isClosed) socket.close() } catch (ex : Exception) {}
            retry()
        }
    }

    /**
     * Returns a Device only for messages with no "type" field, after Gson maps them and
     * calcWarningType runs; Gson failures are logged and give null. Typed messages are handled in
     * place and also return null, as do types not listed below.
     */
    fun parseWarning(ws: String) : Device? {
        var json = JSONObject(ws)
        if(!json.has("type")) {
            try {
                val device = Gson().fromJson(ws, Device::class.java)
                device.calcWarningType()
                LogUtil.e(TAG, "listener [5] parse succeed : " + device.toString())
                return device
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, "listener [5] parse exception " + ws)
            }
        } else {
            when(json.getString("type")) {
                "app" -> {
                    LogUtil.e(TAG, "listener [6] login succeed [ $ws ] ")
                    // The heartbeat is restarted with lastBeat set to now, so the 60-second
                    // timeout counts from this login reply and not from an earlier session.
                    stopHeartBeat()
                    lastBeat = SystemClock.elapsedRealtime() / 1000
                    startHeartBeat()
                    loginCallback?.invoke()
                }
                "push" -> {
                    LogUtil.e(TAG, "listener [B] push switch succeed [ $ws ] ")
                    // The server's result code goes to the push callback; the pending timeout and
                    // retry count are cleared first so no retry follows.
                    val result = json.getInt("msg")
                    stopPushTimer()
                    pushRetry = 0
                    pushCallback?.invoke(result)
                }
                "heart_breathe" -> {
                    val device = json.getInt("device_id")
                    val h = json.getInt("heart_rate")
                    val b = json.getInt("breathe_rate")
                    LogUtil.e(TAG,"listener [C] heart_breathe succeed [ device = $device ,h = $h, b = $b] ")
                    deviceObserver?.onHeartBreathe(device,h,b)
                }
                "heart_ex" -> {
                    val device = json.getInt("device_id")
                    val status = json.getInt("status")
                    val value = json.getInt("value")
                    val desc = json.getString("desc")
                    val time = json.getString("time")
                    LogUtil.e(TAG,"listener [C] heart_ex [ device = $device ,status = $status,value = $value, desc = $desc ,time = $time] ")
                    deviceObserver?.onHeartEx(device,status,value,desc,time)
                }
                "breathe_ex" -> {
                    val device = json.getInt("device_id")
                    val status = json.getInt("status")
                    val value = json.getInt("value")
                    val desc = json.getString("desc")
                    val time = json.getString("time")
                    LogUtil.e(TAG,"listener [C] breathe_ex [ device = $device ,status = $status,value = $value, desc = $desc ,time = $time] ")
                    deviceObserver?.onBreatheEx(device,status,value,desc,time)
                }
                "hb" -> {
                    // Refreshing lastBeat is what keeps the heartbeat timer from closing the
                    // socket.
                    lastBeat = SystemClock.elapsedRealtime() / 1000
                    LogUtil.e(TAG, "listener [6] heart beat succeed. lastBeat = " + lastBeat)
                    listener?.onHeartBeat()
                }
                "logout" -> {
                    // Reply to logout(): closes the socket, which ends the read loop without
                    // reconnecting because login is already false, then reports 0 on success or 1
                    // on failure.
                    val path = Environment.getExternalStorageDirectory()?.absoluteFile.toString() + "/exit.log"
                    val file = FileWriter(path,true)
                    val format = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss:SSS") ;
                    val thread = Thread.currentThread()
                    try{
                        socket.shutdownInput()
                        socket.shutdownOutput()
                        if(!socket.isClosed) socket.close()
                        LogUtil.e(TAG,"listener [9] logout succeed,login = $login ,isClosed = ${socket.isClosed} ")
                        file.write("thread = $thread ${format.format(Date())} logout : scocket logout succeed \n")
                        logoutCallback?.invoke(0)
                        stopHeartBeat()
                    } catch (e : Exception) {
                        LogUtil.e(TAG,"listener [9] logout failed ,login = $login ,isClosed = ${socket.isClosed} ${e.message}")
                        logoutCallback?.invoke(1)
                        file.write("thread = $thread ${format.format(Date())} logout : scocket logout Exception = ${e.message} \n")
                    } finally {
                        file.close()
                    }
                    // Cleared so a later logout reply cannot call an old callback.
                    logoutCallback = null
                }
            }
        }
        return null
    }

    /**
     * A warning reaches the observer only if its device id is among the model's warnings and
     * app.login.auto is true; otherwise it is dropped after logging.
     */
    fun dispatchWarning(device: Device) {
        LogUtil.e(TAG, "listener [7] dispatch $device")
        val containsDevice = app.deviceModel.containsWarning(device.device)
        if (deviceObserver != null && containsDevice && app.login.auto) {
            deviceObserver?.onStatusChanged(device)
        }
    }

    /**
     * Reports onSocketFailed 30 seconds from now unless stopLoginTimer cancels it first.
     */
    fun startLoginTimer() {
        if (socketTimer == null) socketTimer = Timer()
        socketTimer?.schedule(object : TimerTask() {
            override fun run() {
                listener?.onSocketFailed()
            }
        }, 30 * 1000)
    }

    fun stopLoginTimer() {
        socketTimer?.cancel()
        socketTimer = null
    }

    /**
     * Synchronized so that exception and closed-stream paths on different threads update the
     * attempt count one at a time.
     */
    @Synchronized
    fun retry() {
        LogUtil.e(TAG,"listener [8] retry ,login = $login")
        val state = app.netState.get()
        if(retry == -1){
            // In the unlimited mode, a reconnect happens only if netState is not negative and
            // login is still true; it waits 300 ms first.
            if(state > -1 && login) {
                SystemClock.sleep(300)
                login()
            }
            return
        }
        // Counting mode: from 0, calls one to three reconnect (if netState is not negative), and
        // the fourth resets to 0 and reports onSocketFailed; login is not checked here.
        ++retry
        if (retry < 4) {
            if (state > -1) login()
            LogUtil.e(TAG,"retry = $retry")
        } else {
            retry = 0
            listener?.onSocketFailed()
        }
    }

    /**
     * Type 1 goes to onSos and type 2 to onOutingBed; any other type is ignored.
     */
    fun showWarning(device: Device) {
        when(device.type.get()) {
            1 ->  deviceObserver?.onSos(device)
            2 -> deviceObserver?.onOutingBed(device)
        }
    }

    /**
     * Any write failure is only logged; the server's "app" reply is the sign that login worked,
     * and the cookie is removed from the logged copy.
     */
    fun socketLogin() {
        Thread {
            try {
                var message = JSONObject()
                message.put("type", type)
                message.put("watchArea", watchArea)
                message.put("cookie",cookie)
                message.put("imei",IMEI)
                val json = message.toString()
                output.write(json.toByteArray())
                LogUtil.e(TAG, "listener [2] start login [ ${JSONObject(json).apply { remove("cookie") }} ] ")
                output.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, "listener [2] login failed : " + e.message)
            }
        }.start()
    }

    /**
     * login is set false at once, before the message is sent, so a socket closing during logout
     * does not trigger retry.
     */
    @Synchronized
    fun logout(callback: (status : Int) -> Unit) {
        login = false
        thread {
            var path = Environment.getExternalStorageDirectory()?.absoluteFile.toString() + "/exit.log"
            var file = FileWriter(path, true)
            val format = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss:SSS")
            try {
                // The callback is stored before writing, because the server's "logout" reply,
                // handled in parseWarning, is what invokes it.
                logoutCallback = callback
                var message = JSONObject()
                message.put("type", "logout")
                message.put("imei",IMEI)
                message.put("cookie",app.login.cookie)
                val json = message.toString()
                output.write(json.toByteArray())
                output.flush()
                file.write("${format.format(Date())} logout : scocket post json = ${JSONObject(json).apply { remove("cookie") }}\n")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, "listener [10] logout failed " + e.message)
                file.write("${format.format(Date())} logout : scocket post failed,error = ${e.message}")
            } finally {
                file.close()
            }
        }
    }

    /**
     * Closes the connection locally with no server round trip; returns false if a shutdown or
     * close throws. Opening exit.log sits before the try, so its IOException reaches the caller.
     */
    @Throws(IOException::class)
    fun exit() : Boolean{
        login = false
        val path = Environment.getExternalStorageDirectory()?.absoluteFile.toString() + "/exit.log"
        val file = FileWriter(path,true)
        val thread = Thread.currentThread()
        val threadId = thread.id
        val format = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss:SSS") ;
        try {
            socket.shutdownOutput()
            socket.shutdownInput()
            socket.close()
            stopHeartBeat()
            file.write("thread = $threadId ${format.format(Date())} logout : scocket exit succeed \n")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "listener [10] logout failed " + e.message)
            file.write("thread = $threadId ${format.format(Date())} logout : scocket exit failed,error = ${e.message}")
            return false
        } finally {
            file.close()
        }
        return true
    }

    /**
     * Closing from another thread makes the blocked read in connect throw, so the catch there
     * closes up and calls retry.
     */
    fun interrupt() {
        try{
            if(this::socket.isInitialized) {
                socket.close()
                LogUtil.e(TAG, "listener [10] interrupt ,login = $login ,isClosed = ${socket.isClosed} ")
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cycles through 0 to 3 and is copied into each fabricated warning.
     */
    var sos = 0
    /**
     * Every 10 seconds after a 10-second delay, builds a warning for a randomly chosen known
     * device and passes it through dispatchWarning.
     */
    fun test() {
        var timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                var device = Device()
                var devices = app.deviceModel.devices
                var size = devices.size
                if(size < 1) return
                // Example: 7 devices and a random value of 0.53 give 53 % 7 = 4.
                var index = (Math.random() * 100).toInt() % size
                index = when {
                    index < 0 -> index * -1
                    else -> index
                }
                var d = devices[index]
                sos++
                sos %= 4
                device.device = d.device
                device.onBed = (Math.random() * 100).toInt() % 2
                device.warning = 1
                device.sos = sos
                device.sensor = 1
                device.deviceStatus = 1
                device.elderly = d.elderly
                device.calcWarningType()
                device.now()
                dispatchWarning(device)
            }
        }, 10 * 1000,10 * 1000)
    }

    /**
     * Runs every second from now. On every fifth tick, if a reply has been seen but none for over
     * 60 seconds while logged in, the socket is closed. Example: lastBeat=1000, now=1061, tick=5
     * closes it. At tick 30 a heartbeat is sent.
     */
    @Synchronized
    fun startHeartBeat() {
        LogUtil.e(TAG, "listener [6] start heart beat ")
        if (beatTimer == null) beatTimer = Timer()
        beatTimer?.schedule(object : TimerTask() {
            override fun run() {
                tick++
                var now = SystemClock.elapsedRealtime() / 1000
                if(lastBeat != 0L  && now - lastBeat > 60 && login && tick % 5 == 0) {
                    LogUtil.e(TAG,"listener [6] heart beat timeout ,lastBeat = $lastBeat,now = $now,login = $login")
                    interrupt()
                    return
                }
                if (tick == 30) {
                    tick = 0
                    var hb = heartBeat()
                    // A failed write while logged in closes the socket so connect reconnects.
                    if(!hb && login) interrupt()
                }
            }
        }, 0, 1 * 1000)
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so it is nulled and startHeartBeat
     * creates a new one.
     */
    fun stopHeartBeat() {
        LogUtil.e(TAG, "listener [6] stop heart beat ")
        tick = 0
        beatTimer?.cancel()
        beatTimer = null
    }

    /**
     * Returns false when the write throws, so startHeartBeat can close the socket.
     */
    private fun heartBeat() : Boolean{
        try {
            val json = JSONObject()
            json.put("type", "hb")
            json.put("imei", IMEI)
            val buffer = json.toString().toByteArray()
            output.write(buffer)
            LogUtil.e(TAG, "listener [6] heart beat [ $json] , len = ${buffer.size}")
            output.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "listener [6] heart beat failed : " + e.message)
        }
        return false
    }

    /**
     * Stores the callback and value for push and its retries; pushRetry is not reset here.
     */
    fun pushSwitch(pushSwitch : Int,callback: (result: Int) -> Unit) {
        pushCallback = callback
        this.pushSwitch = pushSwitch
        push()
    }

    private fun push() {
        try {
            // Before any connection has opened its streams, the request is dropped with no
            // callback.
            if(!this::output.isInitialized) return
            // The 3-second timeout starts before the write, so a missing reply also leads to
            // retryPush.
            startPushTimer()
            val json = JSONObject()
            json.put("type", "push")
            json.put("imei", IMEI)
            json.put("switch", pushSwitch)
            json.put("cookie",app.login.cookie)
            val temp = json.toString()
            val buffer = temp.toByteArray()
            output.write(buffer)
            output.flush()
            LogUtil.e(TAG, "listener [B] push switch [ ${JSONObject(temp).apply { remove("cookie") }}] ")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "listener [B] push switch failed ${e.message}")
            retryPush()
        }
    }

    fun startPushTimer() {
        stopPushTimer()
        pushTimer = Timer()
        pushTimer?.schedule(object : TimerTask() {
            override fun run() {
                LogUtil.e(TAG,"listener [B] push switch timeout ")
                retryPush()
            }
        }, 3000)
    }

    fun stopPushTimer() {
        pushTimer?.cancel()
        pushTimer = null
    }

    /**
     * Allows two resends 2 seconds apart: pushRetry goes 1 and 2 with a resend each, and at 3, or
     * once logged out, resets to 0 and reports -1.
     */
    fun retryPush() {
        stopPushTimer()
        pushRetry++
        if(pushRetry < 3 && login) thread {
            SystemClock.sleep(2 * 1000)
            LogUtil.e(TAG,"retry push $pushRetry")
            push()
        }
        else {
            pushRetry = 0
            pushCallback?.invoke(-1)
        }
    }
}
