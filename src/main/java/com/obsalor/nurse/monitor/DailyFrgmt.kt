/*
 * Shows one week of a device's records as a stacked bar chart, with four tabbed child pages that
 * show the day picked from it. On view creation it binds the layout, configures the chart, draws
 * placeholder bars and requests the week from the server. The response is handled on the UI thread
 * and becomes one bar per weekday, built from four-value groups. The latest day is then pushed to
 * whichever child page is current. The page observable picks how many weeks back to query (0 to
 * 4). Tapping a bar and switching tabs both end in refreshDaily, which reads the selected day from
 * the binding and the page index from current.
 */
package com.obsalor.nurse.monitor

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.StackedValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obsalor.nurse.R
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.afterDay
import com.obsalor.nurse.app.connectTimeout
import com.obsalor.nurse.app.cookieJar
import com.obsalor.nurse.app.daySeconds
import com.obsalor.nurse.app.dualClick
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.app.readTimeout
import com.obsalor.nurse.app.writeTimeout
import com.obsalor.nurse.databinding.DailyBinding
import com.obsalor.nurse.util.LogUtil
import com.obsalor.nurse.util.StringUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements the chart's selection listener so a tap on a day bar in weekChart reaches
 * onValueSelected, which changes the day shown in the child pages.
 */
class DailyFrgmt: Fragment(), OnChartValueSelectedListener {

    /**
     * Holds the full end_time text of the latest response that had start_time. year() reads its
     * first four characters as the year and characters 5 to 9 as month and day. It stays
     * uninitialised until such a response arrives, and year() checks for that first.
     */
    lateinit var lastTime: String

    /**
     * Set once in onCreateView, before initBinding, so it is ready whenever year() needs the
     * current year.
     */
    lateinit var now: Date

    /**
     * The four child pages are assigned in initDailyPages and given to DailyAdapter in this order,
     * so the index in current (0 to 3) picks the matching page in clearChartData and refreshDaily.
     * Reading them before initDailyPages has assigned them throws.
     */
    lateinit var dailyDataFrgmt: DailyDataFrgmt
    lateinit var heartFrgmt: HeartBreatheFrgmt
    lateinit var sleepFrgmt: SleepStageFrgmt
    lateinit var rolloverFrgmt: RolloverFrgmt

    /**
     * Stays null until initBinding binds the inflated view. Every use goes through safe calls, so
     * calls made before that do nothing.
     */
    var binding: DailyBinding? = null

    /**
     * Index of the tab shown. It starts at 0, the first page, and is written only by
     * pageCallback.onPageSelected.
     */
    var current: Int = 0

    /**
     * Number of weeks back from the current one. onNextWeek and onLastWeek keep it within 0 to 4,
     * and dailyData sends it as pre_week when it is above 0.
     */
    var page: ObservableInt = ObservableInt(0)
    /**
     * Month-and-day text of the week's first and last day. onDailyResponse fills them from
     * start_time and end_time, and the layout shows them through the binding.
     */
    var startTime: ObservableField<String> = ObservableField("")
    var endTime: ObservableField<String> = ObservableField("")

    /**
     * Must run after the view is inflated. initWeekChart starts the first request, and that
     * request reads binding.oldie, so oldie has to be assigned before initWeekChart is called.
     */
    fun initBinding(view:View) {
        binding = DataBindingUtil.bind(view)
        binding?.page = page
        binding?.start = startTime
        binding?.end = endTime
        // When deviceId is missing or findWarning finds nothing, oldie stays null and refreshDaily
        // returns without loading any child page.
        val deviceId = arguments?.getString("deviceId")
        if (deviceId != null) {
            val app = activity?.application as NurseApp
            binding?.oldie = app.deviceModel.findWarning(deviceId)?.elderly
        }

        // Closes the screen by popping the activity's back stack instead of removing this fragment
        // directly.
        binding?.close?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        // The title and its icon both open the same log page.
        binding?.logTitle?.setOnClickListener {
            onDetailLogClicked(it)
        }

        binding?.logIcon?.setOnClickListener{
            onDetailLogClicked(it)
        }

        // nextWeek moves toward the current week (page goes down) and lastWeek toward older weeks
        // (page goes up).
        binding?.nextWeek?.setOnClickListener {
            onNextWeek(it)
        }

        binding?.lastWeek?.setOnClickListener {
            onLastWeek(it)
        }

        initWeekChart()
    }

    // goto log to show detail alerts
    fun onDetailLogClicked(v: View) {
        // Returns when dualClick reports true for this view, so that tap does not add the log page
        // again.
        if (v.dualClick()) return

        val deviceId = arguments?.getString("deviceId")
        val bundle = Bundle()
        bundle.putString("deviceId",deviceId)
        // The log page receives the same deviceId through its arguments.
        val fragment = LogFrgmt()
        fragment.arguments = bundle

        // Adds the log page on top of R.id.main rather than replacing this view. The transaction
        // is recorded under "log", so back or popBackStack returns to this week view with its
        // state kept.
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.addToBackStack("log")
            ?.add(R.id.main, fragment,"log")
            ?.commit()
    }

    /**
     * Configures weekChart once. The left axis holds each day's stacked time bars, the right axis
     * (-12 to 12) holds zeroBar's row of weekday labels, and the x axis spans 0 to 8 so the days
     * at 1 to 7 have a margin slot on each side. It ends by drawing placeholder bars and sending
     * the first request.
     */
    fun initWeekChart() {
        val chart: BarChart? = binding?.weekChart
        if (chart == null) return
        // Registers this fragment so that taps on a bar reach onValueSelected.
        chart.setOnChartValueSelectedListener(this@DailyFrgmt)

        chart.description.isEnabled = false
        chart.isPinchZoom = true
        chart.isScaleXEnabled = false
        // Only pinch zoom stays on. X scaling and double-tap zoom are off, so all seven day slots
        // stay in view.
        chart.isDoubleTapToZoomEnabled = false

        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)

        // Values are drawn inside the bars, and a highlight picks a single stack segment rather
        // than the whole bar.
        chart.setDrawValueAboveBar(false)
        chart.isHighlightFullBarEnabled = false

        /////////////////左边轴/////////////////////
        chart.marker = ChartMaker(context)
        val leftAxis: YAxis = chart.axisLeft!!
        // The left axis runs from 43200 to 129600 (three times the minimum). 129600 is also the
        // height dailyDataToValues pads each day to, and any stack segment below 43200 falls off
        // the bottom of the chart.
        leftAxis.axisMinimum = 43200F
        leftAxis.axisMaximum = leftAxis.axisMinimum*3

        leftAxis.setDrawTopYLabelEntry(true)

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)

        // The label count grows with screen height and is forced, so labels are evenly spaced over
        // the 86400-wide range: 3 labels step by 43200, 5 by 21600, and 7 (above 1280 px) by
        // 14400.
        var count = 3
        if (metrics.heightPixels > 1280) {
            count = 7
        } else if (metrics.heightPixels > 960) {
            count = 5
        }
        leftAxis.setLabelCount(count,true)
        // TimeFormatter turns left-axis values into time-of-day text.
        leftAxis.valueFormatter = TimeFormatter()
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)

        ////////////////右边轴////////////////////
        val rightAxis: YAxis = chart.axisRight!!
        // The right axis is fixed at -12 to 12 and shows only its red zero line. zeroBar's label
        // bars stand on it from 0 upward.
        rightAxis.axisMinimum = -12f
        rightAxis.axisMaximum = 12f
        rightAxis.setDrawZeroLine(true)
        rightAxis.zeroLineWidth = 0.66f
        rightAxis.zeroLineColor = Color.parseColor("#FF0000")

        rightAxis.setDrawLabels(false)
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawGridLines(false)

        ////////////////底部轴////////////////////
        val xAxis: XAxis = chart.xAxis
        // Slots 0 and 8 are empty margins and the days occupy 1 to 7. Axis labels are off; the
        // weekday names come from zeroBar's bar values instead.
        xAxis.axisMinimum = 0F
        xAxis.axisMaximum = 8F
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.parseColor("#888888")
        xAxis.valueFormatter = WeekFormatter()
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.setDrawLabels(false)

        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        // A form size of 0 hides the legend's colour boxes. The data sets all have empty labels.
        legend.formSize = 0F
        legend.formToTextSpace = 4f

        // Placeholder bars go in first so the chart has data to draw while the request is in
        // flight. The response replaces them through refreshChartData.
        initDailyData()
        dailyData()
    }

    fun zeroLine(): BarDataSet {
        val values = ArrayList<BarEntry>()

        for (x in 0..8) {
            val vals = ArrayList<Float>()

            vals.add(-0.1F)
            vals.add(0.1F)

            values.add(BarEntry(x * 1f, vals.toFloatArray()))
        }

        val set = BarDataSet(values, "")
        set.setDrawIcons(false)
        set.setDrawValues(false)
        set.axisDependency = YAxis.AxisDependency.RIGHT
        set.isHighlightEnabled = false

        set.valueFormatter = StackedValueFormatter(false,"",5)
        set.valueTextColor = Color.parseColor("#727586")

        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#727586"))
        colors.add(Color.parseColor("#727586"))

        set.colors = colors
        set.stackLabels = arrayOf("","")
        set.barBorderWidth = 10f
        return set
    }

    /**
     * Builds the weekday label row: one stacked bar per x from 0 to 8 on the right axis, with a
     * zero segment and a segment of height value. Both segments are fully transparent, so only the
     * text from ZeroStackedFormatter shows.
     */
    fun zeroBar(): BarDataSet {
        val values = ArrayList<BarEntry>()

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)

        // The label bar gets shorter on taller screens: 3.0 at 960 px or less, 2.5 up to 1280 px,
        // and 1.36 above that. ZeroStackedFormatter hides any segment under 0.6, so the zero
        // segment gets no text and the other segment gets the day name.
        var value = 3.0f
        if (metrics.heightPixels > 1280) {
            value = 1.36f
        } else if (metrics.heightPixels > 960) {
            value = 2.5f
        }

        val vals = ArrayList<Float>()
        // vals is reused, but toFloatArray copies it into a new array for each entry, so clearing
        // it leaves earlier entries unchanged.
        for (x in 0..8) {
            vals.clear()

            vals.add(0f)
            vals.add(value)

            values.add(BarEntry(x * 1f, vals.toFloatArray()))
        }

        val set = BarDataSet(values, "")
        set.setDrawIcons(false)
        set.setDrawValues(true)
        set.valueTextSize = 9f
        set.axisDependency = YAxis.AxisDependency.RIGHT
        // Highlighting is off, so taps land on the day bars rather than this label row.
        set.isHighlightEnabled = false

        set.valueFormatter = ZeroStackedFormatter()
        set.valueTextColor = Color.parseColor("#716E6E")

        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#00727586"))
        colors.add(Color.parseColor("#00727586"))

        set.colors = colors
        set.stackLabels = arrayOf("","")

        return set
    }

    fun today(): BarDataSet {
        val values = ArrayList<BarEntry>()

        val vals = ArrayList<Float>()
        for (x in 0..8) {
            vals.clear()

            vals.add(12f)

            values.add(BarEntry(x * 1f, vals.toFloatArray()))
        }

        val set = BarDataSet(values, "")
        set.setDrawIcons(false)
        set.setDrawValues(false)
        set.axisDependency = YAxis.AxisDependency.RIGHT
        set.isHighlightEnabled = false

        val colors = ArrayList<Int>()
        val clr = Color.parseColor("#0f505050")
        colors.add(clr)

        set.colors = colors
        set.stackLabels = arrayOf("")
        set.barBorderColor = clr
        set.barBorderWidth = 18f

        return set
    }

    /**
     * Requests the week that is page weeks back for binding.oldie's device, then hands the body to
     * onDailyResponse on the UI thread. A failed call only shows a toast and leaves the chart as
     * it was.
     */
    fun dailyData() {
        val oldie = binding?.oldie

        val id = oldie?.device
        val p = page.get()
        var query = ""
        // Example: page 2 gives httpHost + "/api/live/" + device + "?pre_week=2", while page 0
        // sends no query at all.
        if (p > 0) {
            query = "?pre_week=$p"
        }

        val url = httpHost+"/api/live/"+id+query

        // Builds a new client for each request, using the imported cookieJar and timeout values,
        // and retries on connection failure.
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()
            .newCall(
                Request.Builder()
                    .url(url)
                    .get()
                    .build()
            ).enqueue(object : Callback {
                // Runs on an OkHttp thread, so the toast is posted to the UI thread. activity is
                // null once the fragment is detached, and then nothing is shown.
                override fun onFailure(call: Call, error: IOException) {
                    Log.e("DailyFrgmt", "dailyData onFailure error = "+error.message)
                    activity?.runOnUiThread {
                        Toast.makeText(context, "查询数据请求失败", Toast.LENGTH_SHORT).show()
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // This callback runs on an OkHttp thread. The body is read in 8192-byte
                    // chunks and decoded once, whole, so no multi-byte character is split.
                    val reader = BufferedInputStream(response.body?.byteStream())
                    val buf = ByteArray(8192)
                    val bytes = ByteArrayOutputStream()
                    var len = 0
                    var text = ""
                    do {
                        // Only positive counts are copied into bytes. The loop ends only when read
                        // returns -1 at the end of the stream.
                        len = reader.read(buf)
                        if (len > 0) {
                            bytes.write(buf, 0, len)
                        }
                    } while (len != -1)
                    reader.close()
                    // Kotlin's String(ByteArray) decodes the bytes as UTF-8. The body is used
                    // whatever the HTTP status code was.
                    text = String(bytes.toByteArray())
                    Log.e("DailyFrgmt", "dailyData onResponse = ${text}")
                    // When LogUtil.TO_FILE is set, the raw body overwrites daily.json in the app's
                    // external files directory. A write failure is only logged and does not stop
                    // the chart update.
                    if (LogUtil.TO_FILE) {
                        try {
                            val path = "${context?.getExternalFilesDir("")?.absolutePath}/daily.json"
                            val writer = FileWriter(path)
                            writer.write(text)
                            writer.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("DailyFrgmt", "dailyData exception = "+e.message)
                        }
                    }
                    // onDailyResponse changes the chart, the binding and the child pages, so it
                    // runs on the UI thread.
                    activity?.runOnUiThread { onDailyResponse(text) }
                }
        })
    }

    /**
     * Steps one week toward the present. The chart and the current child page are cleared and the
     * selected day is blanked before page changes and the new request starts, so the old week's
     * bars are gone while the next week loads.
     */
    fun onNextWeek(v: View) {

        if (v.dualClick()) {return}

        // page --
        val p = page.get()
        // Page 0 is the current week and nothing newer exists, so the page is pinned at 0 and a
        // snackbar says there is no next week.
        if (p < 1) {
            page.set(0)
            Snackbar.make(v, "没有下一周了", Snackbar.LENGTH_SHORT).show()
            return
        }
        clearChartData()
        // reset date time strings
        resetDaily(Daily())
        // reset page number
        page.set(p - 1)
        // refresh chart
        dailyData()
    }

    /**
     * Replaces the day that refreshDaily and onValueSelected read from the binding. It does not
     * refresh any child page by itself.
     */
    fun resetDaily(daily: Daily) {
        binding?.daily = daily
    }

    /**
     * Steps one week further back, using the same clear-then-fetch order as onNextWeek.
     */
    fun onLastWeek(v: View) {
        if (v.dualClick()) {return}

        // page ++
        val p = page.get()
        // Page 4 is the oldest week that can be reached. At p = 4 the tap is refused with a
        // snackbar, so pre_week never goes above 4.
        if (p > 3) {
            page.set(4)
            Snackbar.make(v, "没有上一周了", Snackbar.LENGTH_SHORT).show()
            return
        }

        clearChartData()
        // reset date time strings
        resetDaily(Daily())
        // reset page number
        page.set(p + 1)
        // refresh chart
        dailyData()
    }

    /**
     * Runs on the UI thread, posted from onResponse. Any exception while parsing or reading fields
     * ends in one parse-failure toast, and the chart keeps whatever it showed before.
     */
    fun onDailyResponse(res: String) {
        try {
            Log.e("DailyFrgmt", "onDailyResponse = $res")
            // Malformed JSON throws here, and a missing status field throws on the next line; both
            // end in the catch.
            val json = JsonParser.parseString(res).asJsonObject
            val status = json.get("status").asInt
            if (json.has("start_time")) {
                val start = json.get("start_time").asString
                // substring(5, 10) keeps the month and day of a yyyy-MM-dd value. A value shorter
                // than 10 characters throws and ends in the catch.
                val s = start.substring(5,10)
                val end = json.get("end_time").asString
                lastTime = end
                val e = end.substring(5,10)
                startTime.set(s)
                endTime.set(e)
            }
            // Only status 0 builds bars. Any other status logs the body and shows a data-error
            // toast without touching the chart.
            if (status == 0) {
                val data = json.getAsJsonArray("data")
                val gson = Gson()
                var dailyList = ArrayList<Daily>()

                var bars = ArrayList<BarEntry>()

                // minWeek and maxWeek start outside the range 1 to 7 so that the first item sets
                // both. Example: items for weeks 3, 4 and 5 give minWeek 3 and maxWeek 5.
                var minWeek = 8
                var maxWeek = 0
                for (e in data) {
                    val item = gson.fromJson(e,Daily::class.java)
                    // get day range
                    if (item.week > maxWeek) {
                        maxWeek = item.week
                    }
                    if (item.week < minWeek) {
                        minWeek = item.week
                    }
                    dailyList.add(item)
                }

                // Days before the first returned week and after the last one get an entry with no
                // data attached, so the chart keeps seven day slots. With weeks 3 to 5, these
                // empty entries go at 1, 2, 6 and 7, and onValueSelected ignores taps on them
                // because their data is null.
                val empty = floatArrayOf(0f,0f,0f)
                for (i in 1 until minWeek) {
                    bars.add(BarEntry(1f * i, empty))
                }

                // Each returned day becomes one stacked entry at x = week, carrying its Daily in
                // data so a tap can find it. Entries keep the order the server sent them in.
                for (item in dailyList) {
                    Log.e("DailyFrgmt",item.toString())
                    val values = dailyDataToValues(item)
                    val entry = BarEntry(1f * item.week, values)
                    entry.data = item
                    bars.add(entry)
                }

                for (i in (maxWeek + 1) ..7) {
                    bars.add(BarEntry(1f * i, empty))
                }

                // The last item in the response becomes the selected day and is pushed to the
                // current child page. With an empty list the selected day stays as it was, which
                // is blank after a week change.
                if (dailyList.size > 0) {
                    val dayRecord = dailyList[dailyList.size - 1]
                    resetDaily(dayRecord)
                    refreshDaily()
                }

                // Replaces the whole chart data, whether placeholder or the previous week, with
                // the new bars.
                refreshChartData(bars)
            } else {
                Log.e("DailyFrgmt", "查询数据失败 = ${res}")
                activity?.runOnUiThread {
                    Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.runOnUiThread {
                Toast.makeText(context, "解析数据失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Clears only the chart and the child page currently shown. The other pages load the selected
     * day when they are selected, because onPageSelected calls refreshDaily.
     */
    fun clearChartData() {
        // clear chart data
        binding?.weekChart?.data?.clearValues()
        // Removing the highlight also drops the marker opened for the previous week's bar.
        binding?.weekChart?.highlightValue(null)

        when (current) {
            0 -> dailyDataFrgmt.clearData()
            1 -> heartFrgmt.clearData()
            2 -> sleepFrgmt.clearData()
            3 -> rolloverFrgmt.clearData()
        }
    }

    /**
     * Running top of the stack built so far for one day, in left-axis units. dailyDataToValues
     * resets it to 0 and every appended value advances it, so each gap value is the distance from
     * the previous segment's top to the next record's start.
     */
    var cursor = 0f

    /**
     * Appends one four-value group for a record that is not combined with its neighbours. The
     * group holds the gap from cursor to the record's start, then the record's duration in the
     * slot for its type (second for type 1, third for type 2, fourth for any other), with zeros
     * elsewhere. Example: cursor 88500 and a type 2 record from 95000 to 96000 give [6500, 0,
     * 1000, 0] and leave cursor at 96000.
     */
    fun lonely(data: ArrayList<Float>, record: Daily.Record) {
        val s = record.localStart()
        val e = record.localEnd()
        if (record.type == 1) {
            var v = s - cursor
            data.add(v)
            cursor += v
            v = e - s
            data.add(v)
            cursor += v
            data.add(0f)
            data.add(0f)
        } else if (record.type == 2) {
            var v = s - cursor
            data.add(v)
            cursor += v
            data.add(0f)
            v = e - s
            data.add(v)
            cursor += v
            data.add(0f)
        } else {
            var v = s - cursor
            data.add(v)
            cursor += v
            data.add(0f)
            data.add(0f)
            v = e - s
            data.add(v)
            cursor += v
        }
    }

    /**
     * Turns one day's records into the stacked values of its bar. Every path appends exactly four
     * values: transparent gap, type 1 duration, type 2 duration, other duration, in the order of
     * getColors. Records are read in list order, and a gap is negative whenever a record starts
     * below cursor.
     */
    fun dailyDataToValues(daily: Daily): FloatArray {
        val values = ArrayList<Float>()
        val len = daily.record.size

        cursor = 0f
        Log.e("DailyFrgmt", "dailyDataToValues : $daily")

        // Each pass consumes one, two or three records. A type 1, 2, 0 run fills one group, a type
        // 1 followed by a type 2 fills one group, and any other record goes to lonely alone.
        var i = 0
        while (i < len) {
            val slot0: Daily.Record = daily.record[i]
            val first = i + 1
            val second = first + 1

            // check index out of range
            if (second < len) {
                val slot1: Daily.Record = daily.record[first]
                val slot2: Daily.Record = daily.record[second]

                val s0 = slot0.localStart()
                val e0 = slot0.localEnd()
                val s1 = slot1.localStart()
                val e1 = slot1.localEnd()
                val s2 = slot2.localStart()
                val e2 = slot2.localEnd()

                // Example: type 1 from 80000 to 82000, type 2 from 83000 to 83500 and type 0 from
                // 84000 to 90000 give [80000, 2000, 500, 6000] and cursor 88500. The spaces
                // between the three records are not added, so their durations sit directly on top
                // of each other.
                if (slot0.type == 1 && slot1.type == 2 && slot2.type == 0) {
                    var v = s0 - cursor
                    // This is the only branch that raises a negative gap to 0.
                    if (v < 0) v = 0f
                    values.add(v)
                    cursor += v

                    v = e0 - s0
                    values.add(v)
                    cursor += v

                    v = e1 - s1
                    values.add(v)
                    cursor += v

                    v = e2 - s2
                    values.add(v)
                    cursor += v

                    // Moves past all three records; continue skips the i++ at the bottom of the
                    // loop.
                    i += 3
                    continue
                } else if (slot0.type == 1 && slot1.type == 2) {
                    var v = s0 - cursor
                    values.add(v)
                    cursor += v
                    v = e0 - s0
                    values.add(v)
                    cursor += v
                    v = e1 - s1
                    values.add(v)
                    cursor += v
                    values.add(0f)
                    // skip the paired record
                    i = first
                } else {
                    // 不成对的分项
                    lonely(values,slot0)
                }
            } else if (first < len) {
                val slot1: Daily.Record = daily.record[first]
                if (slot0.type == 1 && slot1.type == 2) {
                    val s0 = slot0.localStart()
                    val e0 = slot0.localEnd()

                    val s1 = slot1.localStart()
                    val e1 = slot1.localEnd()

                    var v = s0 - cursor
                    values.add(v)
                    cursor += v
                    v = e0 - s0
                    values.add(v)
                    cursor += v
                    v = e1 - s1
                    values.add(v)
                    cursor += v
                    values.add(0f)
                    // skip the paired record
                    i = first
                } else {
                    // 不成对的分项
                    lonely(values,slot0)
                }
            } else {
                // 最后一个分项
                lonely(values,slot0)
            }

            // After a pair, i was set to the pair's second record, so this step lands just past
            // the pair.
            i ++
        }

        // for today
        if (!now.afterDay(daily.date)) {
            now.daySeconds()
        }

        // add values to last
        if (len > 0) {
            val last: Daily.Record = daily.record[len - 1]
            // add data to end
            val e = last.localEnd()
            // Pads the bar up to 129600, the left-axis maximum, with one more group whose
            // transparent part is measured from the last record's end, not from cursor. Continuing
            // the example, an end of 90000 adds [39600, 0, 0, 0].
            if (e < 129600f) {
                val filler = 129600f - e
                values.add(filler)
                cursor += filler
                values.add(0f)
                values.add(0f)
                values.add(0f)
            }
        } else {
            // add zero day to fill chart
            values.add(129600f)
            // A day with no records becomes a single group whose transparent part is 129600,
            // followed by these three zeros.
            values.add(0f)
            values.add(0f)
            values.add(0f)
        }

        return values.toFloatArray()
    }

    // refresh week chart
    fun refreshChartData(values: ArrayList<BarEntry>) {
        // Builds the day data set on the default left axis. The chart data holds zeroBar first and
        // daySet second, so highlights on day bars report dataSetIndex 1.
        val daySet = BarDataSet(values,"")
        daySet.setValues(values)
        daySet.setDrawIcons(false)
        daySet.setDrawValues(false)
        daySet.isHighlightEnabled = true

        daySet.valueFormatter = StackedValueFormatter(false,"",1)
        // Gives one colour for each slot of the four-value groups: the transparent gap, then type
        // 1, type 2 and other durations.
        daySet.colors = getColors()
        daySet.stackLabels = arrayOf("","","","")


        val dataSet = ArrayList<IBarDataSet>()
        val zero = zeroBar()
        dataSet.add(zero)
        dataSet.add(daySet)

        val data = BarData(dataSet)
        binding?.weekChart?.data = data

        // postInvalidate schedules a redraw and can be called from any thread.
        binding?.weekChart?.postInvalidate()
    }

    /**
     * Placeholder data: nine all-zero four-value entries at x 0 to 8, so the chart has something
     * to draw before the first response.
     */
    fun initDailyData() {
        val values = ArrayList<BarEntry>()
        for (i in 0..8) {
            val vals = ArrayList<Float>()
            vals.add(0f)
            vals.add(0f)
            vals.add(0f)
            vals.add(0f)

            values.add(BarEntry(i * 1f, vals.toFloatArray()))
        }
        refreshChartData(values)
    }

    fun initWeekChart2() {
        val chart: BarChart? = binding?.weekChart
        if (chart == null) return
        chart.setOnChartValueSelectedListener(this)

        chart.description.isEnabled = false
        chart.isPinchZoom = false
        chart.isScaleXEnabled = false
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)

        chart.setDrawValueAboveBar(false)
        chart.isHighlightFullBarEnabled = false

        /////////////////左边轴/////////////////////
        chart.marker = ChartMaker(context)
        val leftAxis: YAxis? = chart.axisLeft
        leftAxis?.axisMinimum = -12F
        leftAxis?.axisMaximum = 12F

        leftAxis?.zeroLineWidth = 4f
        leftAxis?.zeroLineColor = Color.parseColor("#68c948")

        leftAxis?.setDrawTopYLabelEntry(true)
        leftAxis?.setLabelCount(9,true)
        leftAxis?.valueFormatter = TimeFormatter()
        leftAxis?.setDrawZeroLine(true)

        leftAxis?.setDrawLabels(true)
        leftAxis?.setDrawAxisLine(true)
        leftAxis?.setDrawGridLines(true)

        ////////////////右边轴////////////////////
        val rightAxis: YAxis? = chart.axisRight
        rightAxis?.setDrawLabels(false)
        rightAxis?.isEnabled = true
        rightAxis?.setDrawGridLines(false)
        rightAxis?.setDrawAxisLine(true)

        ////////////////底部轴////////////////////
        val xAxis: XAxis? = chart.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.textColor = Color.parseColor("#888888")

        xAxis?.setDrawAxisLine(true)
        xAxis?.setDrawGridLines(true)

        xAxis?.valueFormatter = WeekFormatter()

        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP;
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT;
        legend.orientation = Legend.LegendOrientation.HORIZONTAL;
        legend.setDrawInside(false)
        legend.formSize = 0f
        legend.yOffset = 12f
        legend.formToTextSpace = 4f

        initDailyData2()
    }

    fun initDailyData2() {

        val values = ArrayList<BarEntry>()
        for (i in 0..6) {
            val vals = ArrayList<Float>()
            vals.add(-3f) //in
            vals.add(-6f) //out
            vals.add(1f) //low
            vals.add(1f) //hight

            values.add(BarEntry(i * 1f, vals.toFloatArray()))
        }
        refreshChartData(values)
    }

    fun testData(view: View) {
        clearChartData()

        // refresh chart data
        val values = ArrayList<BarEntry>()
        for (i in 0..6) {
            val vals = ArrayList<Float>()
            val r = (Math.random() * 10).toInt() % 3 + 2
            for (j in 0 until r) {
                var f = 0f
                if (j == 0) {
                    // sleep stage
                    f = 15F + (Math.random() * 10).toFloat() % 5
                } else {
                    // in out stage duration
                    f = (Math.random() * 10).toFloat() % 2
                    f *= 0.5f
                }
                vals.add(f)
                // start; from 2 to 5
                f = 2f + (Math.random() * 10).toFloat() % 3
                vals.add(f)
                // length; from 0 to 0.5
                f = (Math.random().toFloat()) * 0.5f
                vals.add(f)
            }
            values.add(BarEntry(i * 1f, vals.toFloatArray()))
        }

        refreshChartData(values)
        binding?.weekChart?.invalidate()
    }

    /**
     * The first colour has zero alpha, which keeps every gap segment invisible, so a duration
     * appears to float at its start time.
     */
    private fun getColors(): List<Int> {
        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#005b9bd5"))
        colors.add(Color.parseColor("#4785cb"))
        colors.add(Color.parseColor("#ed7d31"))
        colors.add(Color.parseColor("#00baad"))
        return colors
    }

    /**
     * now is set before initBinding, because year() relies on it once a day is loaded. The
     * response handler is posted to the UI thread, so it cannot run until onCreateView returns,
     * and by then initDailyPages has assigned the child pages.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.daily, container, false)
        now = Date()
        initBinding(view)
        initDailyPages()
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // initDailyPages registers the pager callback each time the view is created, so it is
        // removed here together with the view.
        binding?.dailyPages?.unregisterOnPageChangeCallback(pageCallback)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onNothingSelected() {
        Log.e("DailyFrgmt", "onNothingSelected ")
    }

    /**
     * Only day entries carry a Daily in data. Padding entries give null and are ignored, and
     * zeroBar cannot be highlighted.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

        val daily: Daily? = e?.data as Daily?
        val stackIdx = h?.stackIndex
        val dataIdx = h?.dataIndex
        val dataSetIdx = h?.dataSetIndex

        Log.e("Highlight", "stackIdx = ${stackIdx},dataIdx = ${dataIdx},dataSetIdx = ${dataSetIdx}")

        if (daily == null) {return}
        val currentDaily = binding?.daily
        // Tapping the day already shown returns early, so the child page does not reload the same
        // day.
        if (currentDaily?.week == daily.week) {
            // same week, clicked twice
            return
        }

        resetDaily(daily)
        refreshDaily()
    }

    /**
     * The only writer of current. Each tab selection loads the selected day into the page now
     * shown, since clearChartData and the week response reach only the page that was current at
     * the time.
     */
    var pageCallback: ViewPager2.OnPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            current = position

            refreshDaily()
        }
    }

    fun initDailyPages() {
        // Titles in pager order, matching the order of the addPage calls below.
        val pageTitles = arrayOf("起居", "心率呼吸", "睡眠分期", "翻身")
        val tab = binding?.dailyTab
        val pager = binding?.dailyPages
        if (tab == null || pager == null) return

        // After a restore the pager keeps the child pages it restored, tagged "f0" to "f3", and
        // creates none; those are the ones the lateinit fields must hold.
        dailyDataFrgmt = childFragmentManager.findFragmentByTag("f0") as? DailyDataFrgmt ?: DailyDataFrgmt()
        heartFrgmt = childFragmentManager.findFragmentByTag("f1") as? HeartBreatheFrgmt ?: HeartBreatheFrgmt()
        sleepFrgmt = childFragmentManager.findFragmentByTag("f2") as? SleepStageFrgmt ?: SleepStageFrgmt()
        rolloverFrgmt = childFragmentManager.findFragmentByTag("f3") as? RolloverFrgmt ?: RolloverFrgmt()

        val adapter = DailyAdapter(childFragmentManager, lifecycle)
        adapter.addPage(dailyDataFrgmt)
        adapter.addPage(heartFrgmt)
        adapter.addPage(sleepFrgmt)
        adapter.addPage(rolloverFrgmt)

        pager.adapter = adapter
        // Swiping is off, so pages change only through the tabs. offscreenPageLimit 3 keeps all
        // four pages alive beside the one shown.
        pager.isUserInputEnabled = false
        pager.offscreenPageLimit = 3

        pager.registerOnPageChangeCallback(pageCallback)

        // The mediator labels each tab from pageTitles by position and moves the pager when a tab
        // is tapped.
        val tabMediator = TabLayoutMediator(tab, pager) { t, p ->
            t.text = pageTitles[p]
        }
        tabMediator.attach()
    }

    // refresh data by call current child page
    fun refreshDaily() {

        // Needs both the oldie record and a selected day, and loads nothing otherwise. Each page
        // gets oldie's device, and pages 1 and 2 also get the year from year().
        val oldie = binding?.oldie
        val daily = binding?.daily

        if (oldie == null || daily == null) return

        when (current) {
            0 -> dailyDataFrgmt.refreshDaily(daily)
            1 -> heartFrgmt.heartRateData(daily, oldie.device, year(daily))
            2 -> {
                val bundle = Bundle()
                bundle.putString("deviceId", oldie.device)
                // The sleep page also receives the device id through fresh arguments before each
                // load.
                sleepFrgmt.arguments = bundle
                sleepFrgmt.sleepStageData(daily, oldie.device, year(daily))
            }
            3 -> rolloverFrgmt.rollOverData(daily, oldie.device)
        }
    }

    /**
     * The year of a day of the week shown, which ends on lastTime ("yyyy-MM-dd"): in a week that
     * spans a new year, the days after lastTime's month and day are in the year before. Before any
     * week has come, it is this year.
     */
    fun year(daily: Daily): Int {
        if (!::lastTime.isInitialized) return SimpleDateFormat("yyyy").format(now).toInt()
        val year = lastTime.substring(0, 4).toInt()
        // Comparing zero-padded "MM-dd" text orders by month, then day. A month-day later than
        // lastTime's is taken as a day before the new year.
        return if (daily.date > lastTime.substring(5, 10)) year - 1 else year
    }

    /**
     * Serves the four prebuilt pages by position instead of creating new ones, so the fields of
     * this fragment and the pages on screen are the same instances.
     */
    inner class DailyAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {
        var pages = ArrayList<Fragment>()

        fun addPage(page: Fragment) {
            pages.add(page)
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun createFragment(position: Int): Fragment {
            return pages[position]
        }
    }

    /**
     * Left-axis labels: values below 43200 read "12:00", and all others go through
     * StringUtil.valueToTime.
     */
    class TimeFormatter(): ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            Log.e("TimeFormatter", "getFormattedValue value = ${value} ")
            return value.toString()
        }

        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            if (value < 43200) return "12:00"
            return StringUtil.valueToTime(value.toLong())
        }
    }

    class WeekFormatter(): ValueFormatter() {
        /**
         * Indexes 0 and 8 are blank so the margin slots at x 0 and 8 show no name; 1 to 7 run from
         * Monday to Sunday.
         */
        val days = arrayOf("", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日",
            "")

        override fun getBarLabel(barEntry: BarEntry?): String {

            return super.getBarLabel(barEntry)
        }

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            Log.e("WeekFormatter", "getAxisLabel value = ${value} ,axis = ${(axis as XAxis).mAxisRange}")
            // A value outside 0 to 8 falls back to the number as text.
            return days.getOrNull(value.toInt()) ?: value.toString()
        }

        override fun getBarStackedLabel(
            value: Float,
            stackedEntry: BarEntry?
        ): String {

            Log.e("WeekFormatter", "getBarStackedLabel value = ${value} ,stackedEntry = ${stackedEntry}")
            return super.getBarStackedLabel(value, stackedEntry)
        }
    }

    /**
     * Labels zeroBar. A segment of 0.6 or more shows the weekday for its entry's x, a smaller
     * segment shows nothing, and an entry without x shows "-".
     */
    class ZeroStackedFormatter(): ValueFormatter() {
        val days = arrayOf("", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日",
            "")

        override fun getBarStackedLabel(
            value: Float,
            stackedEntry: BarEntry?
        ): String {
            Log.e("ZeroStackedFormatter", "getBarStackedLabel value = ${value} ,stackIdx = ${stackedEntry?.x}")
            // 面积太小，不显示
            if (value < 0.6f) return ""

            val idx = stackedEntry?.x
            if (idx == null) return "-"

            return days[idx.toInt()]
        }

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            Log.e("ZeroStackedFormatter", "getAxisLabel value = ${value} ")
            return super.getAxisLabel(value, axis)
        }
    }

    /**
     * Axis labels show positive values as whole numbers and leave zero and negative values blank.
     */
    class YFormatter(): ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            Log.e("TimeFormatter", "RollOverFormatter value = ${value} ")
            return value.toString()
        }

        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            if (value > 0) return value.toInt().toString()
            return ""
        }
    }
}
