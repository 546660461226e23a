/*
 * Fetches sleep stages for a device from the server and shows them in a horizontal list.
 * sleepStageData sends a GET request and reads the whole body on OkHttp's callback thread,
 * optionally copying it to a file. It then hands the text to onSleepStageResponse on the UI
 * thread, which checks "status" and passes the "data" array to refreshSleepStageChart to refill
 * the adapter's stage list. The downloading flag is shared between the calling thread and the
 * callback, so a second query is refused while one is in flight. A separate test button calls a
 * test endpoint and reports only failures.
 */
package com.obsalor.nurse.monitor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.obsalor.nurse.R
import com.obsalor.nurse.app.connectTimeout
import com.obsalor.nurse.app.cookieJar
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.app.readTimeout
import com.obsalor.nurse.app.writeTimeout
import com.obsalor.nurse.util.LogUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class SleepStageFrgmt : Fragment() {

    /**
     * Assigned in onCreateView; sleepStageData uses it as the Snackbar anchor, so calling that
     * method before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var stageList: RecyclerView
    /**
     * Created once with the fragment and reattached in initSleepStage each time the view is
     * inflated, so its stage list outlives a destroyed view.
     */
    var sleepAdapter = SleepStageAdapter()

    /**
     * Written on both the caller's thread and OkHttp's callback thread: set just before enqueue
     * and cleared in onFailure or after the response is posted.
     */
    var downloading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sleep_stage, container, false)
        stageList = view.findViewById(R.id.stageList)
        view.findViewById<TextView>(R.id.sleep_test).setOnClickListener { onSleepStageTest(it) }
        // Must come after stageList is assigned above, because initSleepStage dereferences the
        // lateinit field.
        initSleepStage()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("SleepStageFrgmt", "onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("SleepStageFrgmt", "onDestroy")
    }

    override fun onPause() {
        super.onPause()
        Log.e("SleepStageFrgmt", "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.e("SleepStageFrgmt", "onStop")
    }

    fun onSleepStageTest(v: View) {
        // Read from the fragment arguments under "deviceId" and put straight into the URL path.
        var deviceId = arguments?.getString("deviceId")

        val url = "$httpHost/test/sleepstage/$deviceId"
        // A new client is built per call, but it shares the app-wide cookieJar and timeouts, all
        // given in seconds.
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()

        // 组装请求
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        // Callbacks run on an OkHttp background thread, so the toasts go through runOnUiThread; if
        // the fragment has no activity by then, the message is skipped.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("SleepStageFrgmt", "onSleepStageTest onFailure error = ${e.message}")
                activity?.runOnUiThread {
                    Toast.makeText(context, "调试失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {

                // 检查cookies
                val cookies = Cookie.parseAll(request.url, response.headers)
                // Only logs the cookies set by this response's headers; the cookieJar handles
                // storing them.
                for (cookie in cookies) {
                    Log.e("Cookies ", "cookie : name = ${cookie.name} value = ${cookie.value}")
                }

                val responseBodyStream: InputStream? = response.body?.byteStream()
                val inputStream = BufferedInputStream(responseBodyStream)
                var downloadLen: Int
                var str = ""
                val buffer = ByteArray(8 * 1024)
                val bytes = ByteArrayOutputStream()
                // Reads until read returns -1, copying only positive-length chunks, so a body of
                // any size ends up whole in bytes.
                do {
                    downloadLen = inputStream.read(buffer)
                    if (downloadLen > 0) {
                        // The chunks are decoded once, whole, so no multi-byte character is split
                        // across two reads.
                        bytes.write(buffer, 0, downloadLen)
                    }
                } while (downloadLen != -1)
                inputStream.close()
                str = String(bytes.toByteArray())
                Log.e("SleepStageFrgmt", "onSleepStageTest onResponse = $str")
                // File output happens only when LogUtil.TO_FILE is on; any write error is caught
                // and logged, and status checking still runs.
                if (LogUtil.TO_FILE) {
                    try {
                        val writer =
                            FileWriter("${context?.getExternalFilesDir("")?.absolutePath}/sleepStageTest.json")
                        writer.write(str)
                        writer.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("SleepStageFrgmt", "exception = ${e.message}")
                    }
                }
                // A nonzero status is a failure, and so is a body that is not a JSON object or
                // lacks "status".
                val failed = try {
                    // For example, {"status":0} gives no toast, {"status":3} gives the failure
                    // toast, and a body of [] throws in asJsonObject and also counts as failed.
                    val json = JsonParser.parseString(str).asJsonObject
                    val status = json["status"].asInt
                    status != 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
                // A successful test is silent; only failures are shown.
                if (failed) activity?.runOnUiThread {
                    Toast.makeText(context, "调试失败", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    fun initSleepStage() {
        // Horizontal and not reversed, so the first stage sits at the left and
        // refreshSleepStageChart scrolls to the right end.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        stageList.layoutManager = layoutManager
        stageList.adapter = sleepAdapter

    }

    fun sleepStageData(daily: Daily, deviceId: String, year: Int) {

        // The busy guard, so only one sleep query runs at a time; the user sees a snackbar
        // instead.
        if (downloading) {
            Snackbar.make(stageList, R.string.too_busy, Snackbar.LENGTH_SHORT).show()
            return
        }

        // Empties the list before the new request, so a failed or empty result leaves nothing from
        // the previous day on screen.
        activity?.runOnUiThread {
            sleepAdapter.reset()
        }

        // The year of the day comes from the report; daily.date supplies only the part after it.
        var url = "$httpHost/sleep/$deviceId/$year-${daily.date}"
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()

        // 组装请求
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        // Set only after the guard and URL setup, so the early return above never leaves the flag
        // stuck true.
        downloading = true
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("SleepStageFrgmt", "sleepStageData onFailure error = ${e.message}")
                // Cleared on network failure too, otherwise every later query would be refused as
                // busy.
                downloading = false
                activity?.runOnUiThread {
                    Toast.makeText(context, "查询翻身数据失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBodyStream: InputStream? = response.body?.byteStream()
                val inputStream = BufferedInputStream(responseBodyStream)
                var downloadLen: Int
                var str = ""
                val buffer = ByteArray(8 * 1024)
                val bytes = ByteArrayOutputStream()
                do {
                    downloadLen = inputStream.read(buffer)
                    if (downloadLen > 0) {
                        bytes.write(buffer, 0, downloadLen)
                    }
                } while (downloadLen != -1)
                inputStream.close()
                str = String(bytes.toByteArray())
                Log.e("SleepStageFrgmt", "sleepStageData onResponse = $str")

                // Same optional file copy as the test request, under a different file name.
                if (LogUtil.TO_FILE) {
                    try {
                        val writer =
                            FileWriter("${context?.getExternalFilesDir("")?.absolutePath}/sleepStage.json")
                        writer.write(str)
                        writer.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("SleepStageFrgmt", "exception = ${e.message}")
                    }
                }
                // The list is changed on the UI thread, which lays it out.
                activity?.runOnUiThread { onSleepStageResponse(str) }
                // Cleared right after posting, so the flag can already be false before
                // onSleepStageResponse has run.
                downloading = false
            }
        })
    }

    /**
     * 处理睡眠分期数据的查询结果
     */
    fun onSleepStageResponse(res: String) {
        // Any parse failure, such as a body that is not an object or lacks "status" or "data",
        // lands in the catch and shows the same toast as a nonzero status.
        try {
            val json = JsonParser.parseString(res).asJsonObject
            val status = json["status"].asInt
            // On a nonzero status the list stays as sleepStageData left it, already reset.
            if (status != 0) {
                activity?.runOnUiThread {
                    Toast.makeText(context, "查询睡眠分期数据失败", Toast.LENGTH_SHORT).show()
                }
                return
            }
            val array = json.getAsJsonArray("data")
            Log.e("SleepStageFrgmt", "onSleepStageResponse json = $array")
            refreshSleepStageChart(array)
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.runOnUiThread {
                Toast.makeText(context, "查询睡眠分期数据失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Unlike sleepStageData, this resets the adapter directly on the caller's thread.
     */
    fun clearData() {
        sleepAdapter.reset()
    }

    /**
     * Called on the UI thread, which changes the list and notifies the adapter.
     */
    fun refreshSleepStageChart(stages: JsonArray) {

        // 每段的占比按时长（秒）除以3600计算
        sleepAdapter.stages.clear()

        val gson = Gson()
        for (item in stages) {
            // Gson fills fields by name; keys missing from an item keep Stage's zero defaults.
            val stage = gson.fromJson(item, Stage::class.java)
            // For example, duration 5400 gives percent 1.5 and duration 900 gives 0.25; the value
            // is not capped at 1.
            stage.percent = stage.duration / 3600F
            Log.e("Stage", "stage = $stage")
            sleepAdapter.stages.add(stage)
        }


        // With six stages the list scrolls to position 5; with an empty array neither notify nor
        // scroll runs, though the list was already cleared above.
        val size = stages.size()
        if (size > 0) {
            activity?.runOnUiThread {
                sleepAdapter.notifyDataSetChanged()
                stageList.scrollToPosition(size - 1)
            }
        }
    }
}
