/*
 * Keeps the active warnings in the order they were added, and matches them by device string rather
 * than by identity. Callers add warnings and then build notification texts from the first entry or
 * from the whole list. Sounds are released through the Warning companion, and warnings are removed
 * by device. cancelWarning only posts a restore request to the server and leaves the list as it
 * is.
 */
package com.obsalor.nurse.warning

import com.obsalor.nurse.app.connectTimeout
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.app.readTimeout
import com.obsalor.nurse.app.writeTimeout
import com.obsalor.nurse.util.SoundPlayer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class WarningMgr {

    /**
     * A device may have several entries, because addWarning does not check for one.
     */
    var warnings = ArrayList<Warning>()

    fun addWarning(w: Warning) {
        warnings.add(w)
    }

    fun warningSize(): Int { return warnings.size }

    fun clearWarning() {
        warnings.clear()
    }

    fun stopWarningSound(device: String) {
        // Each matching warning of type 1 or 2 releases one hold on its sound; other types hold
        // none.
        for (it in warnings) {
            if (it.device == device) {
                when (it.type.get()) {
                    1 -> Warning.stopSos()
                    2 -> Warning.stopWarning()
                }
            }
        }
    }

    fun stopAllWarningSound() {
        // Stops both sounds and clears their ids, so a later play call starts the sound again;
        // the counts stay with the warnings that still hold them.
        synchronized(Warning) {
            SoundPlayer.stopSound(Warning.sosId)
            SoundPlayer.stopSound(Warning.warningId)
            Warning.sosId = 0
            Warning.warningId = 0
        }
    }

    fun cancelWarning(device: String, failed: () -> Unit) {
        // An empty device sends no request and never calls failed.
        if (device.length < 1) return

        val url = httpHost + "/api/restore/"
        /* post*/
        val jsonObject = JSONObject()
        jsonObject.put("device", device)

        val jsonMediaType = "application/json; charset=utf-8"
        val jsonContentType = jsonMediaType.toMediaType()
        val jsonContent = jsonObject.toString()
        val requestBody = jsonContent.toRequestBody(jsonContentType)
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)        /* 失败重新连接 */
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val call = client.newCall(request)
        /* 异步请求 */
        call.enqueue(CancelWarningCallback("cancelWarning", failed ))
    }

    /**
     * Removes only the earliest-added warning for the device. Breaking right after the removal
     * keeps the iterator from stepping over a changed list, which could throw
     * ConcurrentModificationException.
     */
    @Synchronized
    fun removeWarning(wn: Warning) {
        for (it in warnings) {
            if (it.device == wn.device ) {
                warnings.remove(it)
                break
            }
        }
    }

    @Synchronized
    fun removeAllWarning(device: String) {
        // Matches are gathered first and removed afterwards, because removing inside the for loop
        // would break the iteration.
        var found = ArrayList<Warning>()
        for (it in warnings) {
            if (it.device == device ) {
                found.add(it)
            }
        }
        warnings.removeAll(found)
    }

    /**
     * Scans from the end, so the most recently added warning for the device is removed. Example:
     * with [A dev1, B dev2, C dev1], removing dev1 takes C.
     */
    @Synchronized
    fun removeWarning(device: String) {
        val ct = warnings.size
        if (ct < 1) return
        var i = ct - 1
        while ( i >= 0) {
            val it = warnings[i]
            if (it.device == device ) {
                warnings.remove(it)
                break
            }
            i--
        }
    }

    /**
     * True if any warning shares wn's device, even when wn itself is not in the list.
     */
    fun containsWarning(wn: Warning): Boolean {
        for (it in warnings) {
            if (it.device == wn.device ) {
                return true
            }
        }
        return false
    }

    fun findWarning(device: String): Warning? {
        for (it in warnings) {
            if (it.device == device ) return it
        }
        return null
    }

    /**
     * Several warnings or none give the fixed title; exactly one gives that warning's own title.
     */
    fun getWarningTitle(): String {
        val ct = warnings.size

        if (ct > 1) {
            return "离床通知"
        } else if (ct > 0) {
            return warnings[0].getTypeTitle()
        }
        return "离床通知"
    }

    fun getWarningTime(): String {
        if (warnings.isNotEmpty()) {
            return warnings[0].time
        }
        return ""
    }

    fun getWarningType(): String {
        val ct = warnings.size
        // With several warnings the text is fixed, whatever their types.
        if (ct > 1) {
            return "起床了"
        }  else if (ct > 0) {
            return warnings[0].getTypeTitle()
        } else {
            return "起床了"
        }
    }

    fun getWarningOldie(): String {
        val ct = warnings.size
        // Several warnings show only the first room, with 等 added when they span more than one
        // device.
        if (ct > 1) {
            return if ( isOneOldie()) {
                "${warnings[0].elderly.bedNum}房"
            } else {
                "${warnings[0].elderly.bedNum} 等 房间"
            }
        }  else if (ct > 0) {
            return "${warnings[0].elderly.bedNum}房 居民 "
        }
        return "离床通知"
    }

    fun getNotifyText(): String {
        val ct = warnings.size
        // One warning gives its room and name with the call or getting-up text; any other type
        // falls back to the generic text.
        if (ct <= 1) {
            if (ct < 1) return "需护理"

            val it = warnings[0]
            val type = it.type.get()
            var txt = "${it.elderly.bedNum}房 ${it.elderly.name}"
            return when (type) {
                1 -> {
                    txt + " 呼叫了"
                }
                2 -> {
                    txt + " 起床了"
                }
                else -> {
                    txt + " 需护理"
                }
            }
        }

        var c1Txt = ""
        var c2Txt = ""
        var sep = ""
        // Keeps only the first call warning and the first getting-up warning. Other types are
        // skipped, so a list with neither gives an empty result. Example: types 2 (room 101) then
        // 1 (room 203) give 203's call text, the separator, then 101's getting-up text.
        for (it in warnings) {
            when (it.type.get()) {
                1 -> {
                    if (c1Txt.length < 1) {
                        c1Txt = "${it.elderly.bedNum}房  呼叫了"
                    }
                }
                2 -> {
                    if (c2Txt.length < 1) {
                        c2Txt = "${it.elderly.bedNum}房  起床了"
                    }
                }
            }
        }

        // The separator is added only between call text and getting-up text.
        if ((c1Txt.length > 0 ) && (c2Txt.length > 0)) {
            sep = " , "
        }
        return c1Txt + sep + c2Txt
    }

    fun isOneOldie(): Boolean {
        // Compares devices, not elderly. An empty list gives false, and a single warning gives
        // true.
        if (warnings.size < 1) return false

        val first = warnings[0]
        var i = 1
        var last = warnings.size - 1
        while (i <= last ) {
            if ( warnings[i].device != first.device ) {
                return false
            }
            i++
        }
        return true
    }
}
