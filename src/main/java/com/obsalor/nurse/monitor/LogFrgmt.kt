/*
 * Shows a paged list of alert log entries for one device, fetched from the server 16 entries per
 * page. onCreateView creates the adapter, binds the layout and sets up the list, then calls
 * initBinding. initBinding wires the close and paging buttons, sets the elderly record from the
 * app's device model and loads page 1. getAlertLog fills the adapter and writes currentPage and
 * pageCount into the binding. The left and right handlers read those values and the bound record's
 * device to request the neighbouring page.
 */
package com.obsalor.nurse.monitor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.obsalor.nurse.R
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.dualClick
import com.obsalor.nurse.app.cookieJar
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.databinding.AlertLogBinding
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class LogFrgmt : Fragment() {

    /**
     * Null until onCreateView binds the inflated view, so every use goes through a safe call.
     */
    var binding: AlertLogBinding? = null
    lateinit var adapter: AlertAdapter

    fun initBinding(v: View) {
        binding?.close?.setOnClickListener { onCloseClicked(it) }
        binding?.left?.setOnClickListener { onAlertLeftClicked(it) }
        binding?.right?.setOnClickListener { onAlertRightClicked(it) }

        // Without a deviceId argument no record is bound and no page is loaded, so the paging
        // handlers later find no device and return.
        val deviceId = arguments?.getString("deviceId")
        if (deviceId == null) return
        val app = activity?.application as NurseApp
        binding?.oldie = app.deviceModel.findWarning(deviceId)?.elderly
        getAlertLog(deviceId, 1)
    }

    fun onCloseClicked(v: View) {
        if (v.dualClick()) return
        activity?.supportFragmentManager?.popBackStack()
    }

    fun getAlertLog(deviceId: String, page: Int) {
        val baseUrl = "$httpHost/api/log/?device=$deviceId&pageNumber=$page&pageSize=16"

        // A new client is built on every request, sharing the app-wide cookie jar so session
        // cookies travel with it.
        val client = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build()
        val request = Request.Builder().url(baseUrl).get().build()
        // This text stays in place until the answer is handled.
        adapter.emptyText("加载中")
        // The callbacks run on an OkHttp background thread. The answer is read there and handled on
        // the UI thread, which lays out the list.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("AlertLog", "error = ${e.message}")
                adapter.emptyText("查寻失败，请在网络状态良好时重试！")
            }

            override fun onResponse(call: Call, response: Response) {
                val resStr = response.body?.string()
                Log.e("AlertLog", "response = $resStr")
                activity?.runOnUiThread {
                    try {
                        val json = JSONObject(resStr)
                        // The lookup yields Any, so only a numeric 0 equals 0; any other value,
                        // including a string, takes the error branch, which expects a string
                        // message.
                        val status = json["status"]
                        if (status == 0) {
                            val pageObj = json["data"] as JSONObject
                            if (pageObj == null) {
                                Log.e("AlertLog", "解析日志失败！")
                                adapter.emptyText("解析日志失败")
                                return@runOnUiThread
                            }
                            // If data is empty these stay 0, so the binding shows page 0 of 0.
                            var count = 0
                            var current = 0
                            if (pageObj.length() > 0) {
                                try {
                                    val list = pageObj.getJSONArray("list")
                                    count = pageObj.getInt("pageTotal")
                                    current = page
                                    // An empty list leaves the previous entries and the loading
                                    // text unchanged, though the page numbers below are still
                                    // written.
                                    if (list.length() > 0) {
                                        adapter.clear();
                                        // Each item becomes an AlertLog of its logType and time,
                                        // added in server order after the old entries were
                                        // cleared.
                                        for (i in 0..list.length() - 1) {
                                            val item = list.getJSONObject(i)
                                            val logType = item.getInt("logType")
                                            val time = item.getString("time")
                                            val alarm = AlertLog(logType, time)
                                            adapter.addAlertLog(alarm)
                                        }
                                        // Clearing the empty text lets the filled list show.
                                        adapter.emptyText("")
                                        activity?.runOnUiThread { adapter.notifyDataSetChanged() }
                                    }
                                } catch (e: Exception) {
                                    Log.e("AlertLog", "解析日志失败！ ${e.message}")
                                    adapter.emptyText("查寻日志失败")
                                }
                            }
                            binding?.currentPage = current
                            binding?.pageCount = count
                        } else {
                            val message = json["message"] as String
                            adapter.emptyText(message)
                        }
                    } catch (e: Exception) {
                        Log.e("AlertLog", "error = ${e.message}")
                        adapter.emptyText("查寻日志失败")
                    }
                }
            }
        })
    }

    fun initAlertList(v: View) {
        val manager = LinearLayoutManager(context)
        binding?.alertList?.layoutManager = manager
        binding?.alertList?.adapter = adapter
    }

    fun onAlertLeftClicked(v: View) {
        if (v.dualClick()) return
        // Paging needs a loaded page number. For example, at page 3 this requests page 2 and sets
        // currentPage to 2 at once, before the answer arrives and writes the page again.
        val page = binding?.currentPage ?: return
        if (page == 1) {
            // The title view anchors the message.
            Snackbar.make(binding?.title as View, "已到第1页", Snackbar.LENGTH_SHORT).show()
            return
        }
        // The device comes from the record bound in initBinding.
        val deviceId = binding?.oldie?.device ?: return
        val current = page - 1
        getAlertLog(deviceId, current)
        binding?.currentPage = current
    }

    fun onAlertRightClicked(v: View) {
        if (v.dualClick()) return
        val page = binding?.currentPage ?: return
        // With pageCount 5, page 5 stops here, while page 4 requests page 5.
        if (page == binding?.pageCount) {
            Snackbar.make(binding?.title as View, "已到最后一页", Snackbar.LENGTH_SHORT).show()
            return
        }
        val deviceId = binding?.oldie?.device ?: return
        val current = page + 1
        getAlertLog(deviceId, current)
        binding?.currentPage = current
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.alert_log, container, false)
        // The adapter must exist before initAlertList and initBinding, since getAlertLog calls it
        // straight away. The binding must also be bound first, as every setup step goes through
        // it.
        adapter = AlertAdapter()
        binding = DataBindingUtil.bind(v)
        initAlertList(v)
        initBinding(v)
        return v;
    }
}
