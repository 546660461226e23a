/*
 * Handles the orgs query reply by logging its cookies and body and passing a status-0 JSON reply
 * to frgmt.onParseOrgs. Network failures and unreadable replies raise a toast on the UI thread.
 */
package com.obsalor.nurse.monitor

import android.util.Log
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.Request
import okhttp3.Response

class OrgsCallback(
    val frgmt: MonitorFrgmt,
    private val request: Request
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e("orgs", "onFailure error = ${e.message}")
        // Skipped when the fragment has no activity.
        frgmt.activity?.runOnUiThread(
            OrgsFailureToastRunnable(this)
        )
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.body?.string()
        val httpUrl = request.url
        val header = response.headers
        // Cookies are parsed against the URL of the request, read after the call finished.
        val cookies = Cookie.parseAll(httpUrl, header)
        for (cookie in cookies) {
            Log.e("orgs ", "cookie : name = ${cookie.name} value = ${cookie.value}")
        }
        Log.e("orgs ", "response : $result ")
        try {
            val bodyJson = JsonParser.parseString(result).asJsonObject
            val status = bodyJson.get("status")
            Log.e("orgs ", "status = $status ")
            // Other status values are only logged; a missing status field throws and reaches the
            // catch.
            if (status.asInt == 0) {
                // Runs on the callback's thread, and anything it throws also ends in the failure
                // toast.
                frgmt.onParseOrgs(bodyJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("orgs ", "ex = ${e.message}")
            frgmt.activity?.runOnUiThread(OrgsFailureToastRunnable(this))
        }
    }
}
