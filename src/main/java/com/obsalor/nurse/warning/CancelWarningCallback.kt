/*
 * Handles the server's reply to a cancel request: a JSON body whose status is 0 counts as success,
 * while a transport error, a non-zero status or any exception while reading the JSON calls failed.
 */
package com.obsalor.nurse.warning

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class CancelWarningCallback(private val tag: String, private val failed: () -> Unit) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.e(tag, "error = " + e.message)
        failed()
    }

    override fun onResponse(call: Call, response: Response) {
        val responseData = response.body?.string()
        Log.e(tag, "cancelWarning response = " + responseData)
        try {
            val jsonObject = JSONObject(responseData)
            // get throws when status is absent, and the comparison holds only for an integer 0, so
            // a string "0" goes to the else branch.
            if (jsonObject.get("status") == 0) {
                val data = jsonObject.get("data") as JSONObject
                if (data == null) {
                    Log.e( tag , "取消失败，未读到数据！")
                }
            } else {
                val msg = jsonObject.get("message") as String
                Log.e( tag , "msg = ${msg}")
                failed()
            }
        } catch ( ex : Exception ) {
            ex.printStackTrace()
            Log.e("Login", "exception = ${ex.message}")
            failed()
        }
    }
}
