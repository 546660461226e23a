/*
 * Holds the app's shared connection settings, a global double-click guard, Date helpers for
 * time-of-day arithmetic and an in-memory cookie jar keyed by host. dualClick raises g_checking
 * and schedules clearChecking to lower it, so all views share one busy window. The cookie jar
 * reads and writes cookieStore for the life of the process.
 */
package com.obsalor.nurse.app

import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.obsalor.nurse.R
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

var g_checking = false

val SocketTimeout = 60000

val soundDebug = true

val host = "dev.server.example"

val httpHost = "http://$host:8000"

val port = 13398

val connectTimeout = 30L
val readTimeout = 30L
val writeTimeout = 40L

var clearChecking = Runnable {
    g_checking = false
}

// Rejects a second click within 666 ms of the previous one
fun View.dualClick(): Boolean {
    if (g_checking) {
        Snackbar.make(this, R.string.too_busy, Snackbar.LENGTH_SHORT).show()
        return true
    }
    // Dropping any pending reset first means only the latest scheduled clear runs.
    handler.removeCallbacks(clearChecking)
    g_checking = true
    handler.postDelayed(clearChecking, 666L)
    return false
}

// Seconds since noon of the previous day; hours before noon count as the next day
fun Date.daySeconds(): Float {
    Log.e("Daily ", "daySeconds hour = $hours")
    // Example: 09:30:00 gives 3600*33 + 1800 = 120600, while 13:00:00 gives 46800, so results run
    // from 43200 to 129599.
    if (hours < 12)
        return 3600.0F * (hours + 24) + 60 * minutes + seconds.toFloat()
    else
        return 3600.0F * hours + 60 * minutes + seconds.toFloat()
}

// monthDay is expected as "MM?DD", e.g. "03-15"
fun Date.afterDay(monthDay: String): Boolean {
    val dayOfMonth = date
    // Date.month is zero-based, hence targetMonth-1; with "03-15", any April date counts as after,
    // and March 15 counts only from 13:00.
    val targetMonth = monthDay.substring(0, 2).toInt()
    val targetDay = monthDay.substring(3, monthDay.length).toInt()

    if (month > targetMonth-1) return true
    else if (month == targetMonth-1) {
        if (dayOfMonth > targetDay) return true
        else if (dayOfMonth == targetDay && hours > 12) return true
    }
    return false
}

fun Date.hms() = StringBuilder().let {
    // Each field is zero-padded to two digits, so 9:05:07 becomes "09:05:07".
    it.append(if (hours < 10) "0$hours" else hours)
        .append(":")
        .append(if (minutes < 10) "0$minutes" else minutes)
        .append(":")
        .append(if (seconds < 10) "0$seconds" else seconds)
    return@let it.toString()
}

var cookieStore = ConcurrentHashMap<String, List<Cookie>>()

var cookieJar: CookieJar = object : CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        Log.e("cookieJar", "loadForRequest url = $url")
        // Returns a new list rather than the stored one.
        val cookies = ArrayList<Cookie>()
        val stored = cookieStore[url.host]
        if (stored != null) cookies.addAll(stored)
        cookies.forEach {
            Log.e("cookieJar", "loadForRequest cookie = ${it.name}")
        }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        Log.e("cookieJar", "saveFromResponse url = $url")
        // Replaces the host's whole list instead of merging, so cookies missing from a later
        // response are dropped.
        cookieStore[url.host] = cookies
        Log.e("cookieJar", "saveFromResponse cookies = ")
        cookies.forEach {
            Log.e("cookieJar", " , ${it.name}")
        }
    }

    override fun toString(): String {
        var inString = ""
        (cookieStore[host] as List<Cookie>).forEach { inString += " , $it"}
        return inString
    }
}
