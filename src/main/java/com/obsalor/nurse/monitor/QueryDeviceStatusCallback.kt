/*
 * Handles the device status reply: a status-0 reply's data array goes to frgmt.onWarningRefresh on
 * the UI thread. A network failure, a non-zero status or an unreadable reply each calls
 * frgmt.onNetworkFailed with an action that reruns queryDeviceStatus using the showRefresh and arg
 * kept here.
 */
package com.obsalor.nurse.monitor

import android.util.Log
import com.google.gson.JsonParser
import com.obsalor.nurse.util.LogUtil
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class QueryDeviceStatusCallback(
    val frgmt: MonitorFrgmt,
    val tag: String,
    val showRefresh: Boolean,
    val arg: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogUtil.e(tag, "queryDeviceStatus error = ${e.message}")
        frgmt.onNetworkFailed(RetryAfterFailureAction(this))
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.body?.string()
        Log.e(tag, "DeviceStatus response = $result")
        try {
            val bodyJson = JsonParser.parseString(result).asJsonObject
            val status = bodyJson["status"]
            if (status.asInt == 0) {
                // A missing data field only logs and returns, offering neither refresh nor retry;
                // a data field that is not an array throws into the catch.
                val data = bodyJson.getAsJsonArray("data") ?: run {
                    LogUtil.e("init", "初始化失败，未读到设备列表！")
                    return
                }
                // The list is rebuilt on the UI thread, which lays it out; a device that fails to
                // parse there still ends in the retry, offered from a thread of its own.
                frgmt.activity?.runOnUiThread {
                    try {
                        frgmt.onWarningRefresh(showRefresh, data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // this still means the callback, as Kotlin lambdas have no receiver of
                        // their own.
                        thread { frgmt.onNetworkFailed(RetryAfterExceptionAction(this)) }
                    }
                }
            } else {
                // A reply with no message, or a null one, throws here and so gets
                // RetryAfterExceptionAction instead of RetryAfterErrorAction.
                val message = bodyJson["message"].asString
                LogUtil.e(tag, "error = $message")
                frgmt.onNetworkFailed(RetryAfterErrorAction(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(tag, "exception = ${e.message}")
            frgmt.onNetworkFailed(RetryAfterExceptionAction(this))
        }
    }
}
