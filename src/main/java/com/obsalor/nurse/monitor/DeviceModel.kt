/*
 * Keeps an in-memory list of Device alarm entries, matched by their device string, and builds the
 * notification text and alarm sounds from it. addWarning, the remove methods and containsType keep
 * the list current, and the title and text getters read from its first entries. refreshSound and
 * the stop methods drive SoundPool from the same list. cancelWarning posts a device to the
 * server's restore endpoint and appends each step to a log file. It reports the outcome through
 * the failed or succeed callback, with succeed receiving the Device parsed from the reply. Only
 * some methods are @Synchronized on this instance, while the SoundPool ids are guarded by locking
 * the SoundPool object.
 */
package com.obsalor.nurse.monitor

import android.os.Environment
import android.util.Log

import com.google.gson.Gson

import com.obsalor.nurse.app.cookieJar
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.util.SoundPlayer
import com.obsalor.nurse.util.SoundPool

import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

class DeviceModel {

    /**
     * Entries are kept in insertion order, and the getters below read index 0 as the
     * representative entry; one device string can hold several entries, as removeAllWarning and
     * removeWarningByType expect.
     */
    var devices = ArrayList<Device>()

    /**
     * Only empties the list; no SoundPool stop call is made here, so sounds already playing keep
     * going.
     */
    fun clearWarning() {
        Log.e("WarningMgr", "clear all warnings ")
        devices.clear()
    }

    @Synchronized
    fun addWarning(w: Device) {
        // every matching entry is refreshed; index ends up at the last match
        var index = -1
        for (i in 0 until devices.size) {
            val it = devices[i]
            if (it.device == w.device) {
                it.reset(w)
                index = i
            }
        }
        // A device already listed keeps its existing object and position; for example adding A' to
        // [A, B] resets A in place and the size stays 2.
        if (index < 0) {
            devices.add(w)
        }
        Log.e("WarningMgr", "there are ${devices.size} warnings ")
    }

    /**
     * Holding the SoundPool lock makes the stop and the id reset one step for any other code that
     * locks the same object; call, voice SOS, heart and breathe sounds are not touched here.
     */
    fun stopAllWarningSound() {
        // The ids are cleared too, so a later play call starts the sound again
        synchronized(SoundPool) {
            SoundPlayer.stopSound(SoundPool.sosId)
            SoundPlayer.stopSound(SoundPool.warningId)
            SoundPool.sosId = 0
            SoundPool.warningId = 0
        }
    }

    /**
     * Only stops sounds and leaves the entries in the list; here type 1 maps to stopSos and type 2
     * to stopWarning, and other types stop nothing.
     */
    fun stopWarningSound(device: String) {
        for (it in devices) {
            if (it.device == device) {
                when (it.type.get()) {
                    1 -> SoundPool.stopSos()
                    2 -> SoundPool.stopWarning()
                }
            }
        }
    }

    @Synchronized
    fun removeWarningByType(device: Device) {
        val remList = ArrayList<Device>()
        for (it in devices) {
            if (it.device == device.device) {
                val oldType = device.type.get()
                val newType = it.type.get()
                if (oldType < newType) {
                    remList.add(it)
                    when (newType) {
                        1 -> SoundPool.stopVoiceSos()
                        2 -> SoundPool.stopSos()
                        3 -> SoundPool.stopCall()
                        4 -> SoundPool.stopWarning()
                    }
                }
            }
        }
        if (remList.isNotEmpty()) {
            devices.removeAll(remList)
        }
    }

    @Synchronized
    fun removeWarnings(elements: Collection<Device>) {
        Log.e("WarningMgr", "remove ${elements.size} / ${devices.size}")
        devices.removeAll(elements)
    }

    /**
     * The return inside run leaves the function with true at the first entry whose device matches;
     * no match gives null and so false.
     */
    fun containsWarning(wn: Device): Boolean {
        return devices.firstOrNull() {
            it.device == wn.device
        }?.run {
            return true
        } ?: false
    }

    fun containsWarning(device: String): Boolean {
        return devices.firstOrNull() {
            it.device == device
        }?.run {
            return true
        } ?: false
    }

    /**
     * Gives the first entry for the device, or null when none is listed.
     */
    fun findWarning(device: String): Device? {
        return devices.firstOrNull() {
            it.device == device
        }?.run {
            return this
        }
    }

    /**
     * Unlike containsWarning, both the device string and the current type must match.
     */
    fun containsType(device: Device): Boolean {
        val type = device.type.get()
        return devices.firstOrNull() {
            it.device == device.device && it.type.get() == type
        }?.run {
            return true
        } ?: false
    }

    @Synchronized
    fun removeWarning(wn: Device) {
        devices.firstOrNull() {
            it.device == wn.device
        }?.run {
            devices.remove(this)
        }
    }

    @Synchronized
    fun removeWarning(device: String) {
        if (devices.size < 1) {
            return
        }
        // Scanning from the end targets the most recently added entry for the device, and the
        // break limits the call to one removal.
        for (i in (devices.size - 1) downTo 0) {
            if (devices[i].device == device) {
                devices.remove(devices[i])
                break
            }
        }
    }

    @Synchronized
    fun removeAllWarning(device: String) {
        val remList = ArrayList<Device>()
        devices.forEach {
            if (it.device == device) {
                remList.add(it)
            }
        }
        devices.removeAll(remList)
    }

    /**
     * An empty list and a list with several entries both give the default title; only a single
     * entry supplies its own type title.
     */
    fun getWarningTitle(): String {
        var title = "离床通知"
        if (devices.size > 1) {
            title = "离床通知"
        } else if (devices.size > 0) {
            title = devices[0].getTypeTitle()
        }
        return title
    }

    /**
     * Returns the first entry's time, or an empty string when nothing is listed.
     */
    fun getWarningTime(): String {
        if (devices.size > 0) {
            return devices[0].time
        }
        return ""
    }

    /**
     * Follows the same rule as getWarningTitle: only a single entry replaces the default text.
     */
    fun getWarningType(): String {
        var title = "起床了"
        if (devices.size > 1) {
            title = "起床了"
        } else if (devices.size > 0) {
            title = devices[0].getTypeTitle()
        }
        return title
    }

    /**
     * With several entries the first room is shown, and isOneOldie picks the plain form when all
     * entries share one device; entries from two devices in rooms 101 and 102 give the second form
     * with room 101.
     */
    fun getWarningOldie(): String {
        var title = "离床通知"
        if (devices.size > 1) {
            if (isOneOldie()) {
                title = "${devices[0].elderly.room}房"
            } else {
                title = "${devices[0].elderly.room} 等 房间"
            }
        } else if (devices.size > 0) {
            title = "${devices[0].elderly.room}房 居民 "
        }
        return title
    }

    /**
     * With several entries, only the first type 1 room and the first type 2 room are reported and
     * other types are ignored; for example [type 2 room 5, type 1 room 3, type 1 room 7] names
     * room 3 as calling and room 5 as up.
     */
    fun getNotifyText(): String {
        if (devices.size > 1) {
            var str1 = ""
            var str2 = ""
            devices.forEach {
                when (it.type.get()) {
                    1 -> {
                        if (str1.length < 1) {
                            str1 = "${it.elderly.room}房  呼叫了"
                        }
                    }
                    2 -> {
                        if (str2.length < 1) {
                            str2 = "${it.elderly.room}房  起床了"
                        }
                    }
                }
            }
            // The separator depends only on str1, so a list with only type 1 entries ends in " ,
            // ", and a list with neither type gives an empty string.
            str1 += if (str1.length > 0) " , " else ""
            return "${str1}${str2}"
        } else if (devices.size > 0) {
            val device = devices[0]
            val type = device.type.get()
            val str = "${device.elderly.room}房 ${device.elderly.name}"
            when (type) {
                1 -> {
                    return "$str 呼叫了"
                }
                2 -> {
                    return "$str 起床了"
                }
                else -> {
                    return "$str 需护理"
                }
            }
        } else {
            return "需护理"
        }
    }

    /**
     * Compares device strings, not rooms; an empty list gives false and a single entry gives true,
     * because the range 1..0 is empty.
     */
    fun isOneOldie(): Boolean {
        if (devices.size < 1) {
            return false
        }
        val first = devices[0]
        for (k in 1..devices.size - 1) {
            val w = devices[k]
            if (w.device != first.device) {
                return false
            }
        }
        return true
    }

    @Synchronized
    fun warningSize(): Int {
        var k = 0
        devices.forEach {
            if (it.deviceStatus == 1 && (it.sos > 0 || (it.sensor == 1 && (it.warning == 1 || it.heart.status == 1 || it.breathe.status == 1)))) {
                k++
            }
        }
        return k
    }

    /**
     * Each entry with deviceStatus 1 starts at most one sound. sos 1, 2 and 3 pick call, SOS and
     * voice SOS. With sos 0 and sensor 1, a warning comes first, then heart, then breathe, and the
     * last two only when onBed is 1. Any other sos value plays nothing. The return value is the
     * number of play calls made.
     */
    fun refreshSound(): Int {
        var k = 0
        devices.forEach() {
            if (it.deviceStatus == 1) {
                when (it.sos) {
                    1 -> {
                        k++
                        SoundPool.playCall()
                    }
                    2 -> {
                        k++
                        SoundPool.playSos()
                    }
                    3 -> {
                        k++
                        SoundPool.playVoiceSos()
                    }
                    0 -> {
                        if (it.sensor == 1) {
                            if (it.warning == 1) {
                                k++
                                SoundPool.playWarning()
                            } else if (it.onBed == 1) {
                                if (it.heart.status == 1) {
                                    k++
                                    SoundPool.playHeartEx()
                                } else if (it.breathe.status == 1) {
                                    k++
                                    SoundPool.playBreatheEx()
                                }
                            }
                        }
                    }
                }
            }
        }
        return k
    }

    fun cancelWarning(device: String, failed: () -> Unit, succeed: (Device) -> Unit) {
        // log
        val logPath = "${Environment.getExternalStorageDirectory()?.absoluteFile
                .toString()}/cancelWarning.log"
        // The log file is opened in append mode; it is closed on the early return for an empty
        // device, in onFailure, and in the finally of onResponse.
        FileWriter(logPath, true).let {
            val dataFormat = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss:SSS")
            var url = "${httpHost}/api/restore/"
            // An empty device string returns without invoking either failed or succeed.
            if (device.length < 1) {
                it.close()
                return
            }
            val json = JSONObject().apply {
                put("device", device)
            }
            val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                json.toString()
            )
            // Blank lines separate each attempt in the appended log.
            it.write("\n\n\n\n")
            it.write(
                "${dataFormat.format(Date())}" +
                    " cancelWarning : device = $device " +
                    "\n"
            )
            // The timeout values in the log are fixed text and match the builder below only while
            // both are changed together.
            it.write(
                "${dataFormat.format(Date())}" +
                    " cancelWarning : connectTimeout = 15000" +
                    "\n"
            )
            it.write(
                "${dataFormat.format(Date())}" +
                    " cancelWarning : readTimeout = 15000" +
                    "\n"
            )
            it.write(
                "${dataFormat.format(Date())}" +
                    " cancelWarning : writeTimeout = 15000" +
                    "\n"
            )
            // A new client is built for each call, with connection retries on, and it uses the
            // shared cookieJar so the request carries the app's session cookies.
            val ucb =
                OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15000, TimeUnit.MILLISECONDS)
            ucb.cookieJar(cookieJar)
            val c = ucb.build().newCall(Request.Builder().url(url).post(body).build())
            // enqueue returns at once; OkHttp runs both callbacks on its own worker thread, so
            // failed and succeed are not called on the main thread.
            c.enqueue(object : Callback {
                // Reached on network errors and timeouts; the writer is closed here because
                // onResponse will not run.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("cancelWarning", "error = ${e.message}")
                    it.write(
                        "${dataFormat.format(Date())}" +
                            " cancelWarning : request onFailure,err = ${e.message}" +
                            "\n"
                    )
                    it.close()
                    failed.invoke()
                }

                override fun onResponse(call: Call, response: Response) {
                    val resp = response.body?.string()
                    Log.e("cancelWarning", "cancelWarning response = ${resp}")
                    it.write(
                        "${dataFormat.format(Date())}" +
                            " cancelWarning : request onResponse,succeed = \n ${resp}" +
                            "\n"
                    )
                    try {
                        val jo = JSONObject(resp)
                        val status = jo.get("status")
                        // status comes back as Any and equals only an integer 0, so a reply such
                        // as "status": "0" takes the failure branch; a missing message key throws
                        // into the catch.
                        if (status != 0) {
                            val msg = jo.get("message") as String
                            Log.e("cancelWarning", "msg = ${msg}")
                            it.write("${dataFormat.format(Date())} cancelWarning : cancel failed : ${msg} \n")
                            failed.invoke()
                        } else {

                            // The data object is turned back into text and parsed into a new
                            // Device, whose warning type is calculated before succeed sees it.
                            // Because succeed runs inside the try, an exception it throws also
                            // leads to failed being invoked.
                            val data = jo.get("data").toString()
                            val device = Gson().fromJson(data, Device::class.java)
                            Log.e("cancelWarning", "解除请求发送成功 = ${device.toString()}")
                            device.calcWarningType()
                            succeed.invoke(device)
                            it.write(
                                "${dataFormat.format(Date())} cancelWarning : cancel succeed \n"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("Login", "exception = ${e.message}")
                        failed.invoke()
                        it.write(
                            "${dataFormat.format(Date())}" +
                                " cancelWarning : request onResponse,parse json failed = ${e.message}" +
                                "\n"
                        )
                        return
                    }finally {
                        it.close()
                    }
                }
            })
        }

    }
}
