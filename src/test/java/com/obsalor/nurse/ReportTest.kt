/*
 * Drives a bed's detail card, its daily report and the report's alert log through the UI, against
 * the in-process backend's data for bed 1. It also checks the week chart's values on a DailyFrgmt
 * that is never attached. Most tests reach the report by tapping the card's alert button and
 * waiting for today's date. Several first assert that an answer stays off the screen while the
 * main looper does not run, then run it. Tests that break the route to the backend swap the
 * JVM-wide ProxySelector and restore it in finally.
 */
package com.obsalor.nurse

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.obsalor.nurse.monitor.Daily
import com.obsalor.nurse.monitor.DailyFrgmt
import com.obsalor.nurse.monitor.DetailFrgmt
import com.obsalor.nurse.monitor.LogFrgmt
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/** Jobs 9 to 15: a bed's detail screen, its daily report with its four tabs, and its alert log. */
class ReportTest : AppTest() {
    /**
     * Local date, compared with the report's MM-dd date text.
     */
    private val today = LocalDate.now()

    private fun mmdd(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("MM-dd"))

    /**
     * Logs in and returns the grid row of bed [id]. It takes the RecyclerView child at the bed's
     * adapter position, so it assumes the rows are laid out in adapter order.
     */
    private fun card(id: String): View {
        val m = loginToGrid()
        return m.binding!!.oldieList.getChildAt(m.adapter.devices.indexOfFirst { it.device == id })
    }

    /** Opens bed 1's daily report from its card and waits for today's record. */
    private fun report(): DailyFrgmt {
        click(card("1").findViewById(R.id.alert))
        waitFor("daily report") { fragment<DailyFrgmt>("daily")?.binding?.date?.text == mmdd(today) }
        return fragment("daily")!!
    }

    /** Taps tab [i] of the report and returns its page's view. */
    private fun tab(r: DailyFrgmt, i: Int): View {
        click(r.binding!!.dailyTab.getChildAt(i))
        // Tab indexes 0 to 3 map to the counts, heart and breath, sleep stage and turn-over pages,
        // in this order.
        return listOf(r.dailyDataFrgmt, r.heartFrgmt, r.sleepFrgmt, r.rolloverFrgmt)[i].view!!
    }

    /** The texts a row shows. */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun detailShowsTheElderAndCloses() {
        click(card("1").findViewById(R.id.detail))
        waitFor("detail") { fragment<DetailFrgmt>("detail")?.view?.isShown == true }
        val b = fragment<DetailFrgmt>("detail")!!.binding!!
        assertEquals("张秀英", b.valueName.text.toString())
        assertEquals("13800000001", b.valuePhone.text.toString())
        click(b.close)
        waitFor("detail closed") { fragment<DetailFrgmt>("detail") == null }
    }

    @Test
    fun dailyReportWeeksAndTappedBar() {
        val b = report().binding!!
        assertEquals("101房 张秀英 起居规律", b.title.text.toString())
        assertTrue(b.chartTitle.text.contains("本周"))
        // with(MONDAY) stays in the current Monday-to-Sunday week, so this is the Monday before
        // it, and last week's report ends on monday + 6.
        val monday = today.with(DayOfWeek.MONDAY).minusWeeks(1)
        click(b.lastWeek)
        // the week's answer reaches the chart only on the UI thread
        val cleared = b.weekChart.data
        // Keeps the data object from right after the tap and checks it is still the same one after
        // two seconds in which the looper does not run.
        assertFalse(offUiThread { b.weekChart.data !== cleared })
        waitFor("last week") { b.date.text == mmdd(monday.plusDays(6)) }
        assertTrue(b.chartTitle.text.contains("${mmdd(monday)} 至 ${mmdd(monday.plusDays(6))}"))
        // the user taps Wednesday's bar
        val chart = b.weekChart
        // The entry with x of 3 in the second data set is the bar tapped; the wait below expects
        // it to select monday + 2.
        val bar = chart.data.getDataSetByIndex(1).let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it) }.first { it.x == 3f } }
        // The bar's pixel x comes from the chart's own transform, and a down and an up at the same
        // instant, at mid height, make the tap.
        val x = chart.getPosition(bar, YAxis.AxisDependency.LEFT).x
        val t = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, chart.height / 2f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, chart.height / 2f, 0))
        waitFor("Wednesday") { b.date.text == mmdd(monday.plusDays(2)) }
        click(b.nextWeek)
        waitFor("this week") { b.date.text == mmdd(today) && b.chartTitle.text.contains("本周") }
    }

    @Test
    fun dailyCountsTabAndItsHint() {
        val r = report()
        val d = r.dailyDataFrgmt.binding!!
        // today's record of bed 1 has two turn-overs
        waitFor("counts") { d.textView4.text == "2 次" }
        assertEquals(View.GONE, d.toast.visibility)
        click(d.qs)
        assertEquals(View.VISIBLE, d.toast.visibility)
        assertEquals(View.VISIBLE, d.toastClose.visibility)
        // Tapping dayTime also hides the hint.
        click(d.dayTime)
        assertEquals(View.GONE, d.toast.visibility)
        click(d.qs)
        click(d.toastClose)
        assertEquals(View.GONE, d.toast.visibility)
        assertEquals(View.GONE, d.toastClose.visibility)
    }

    @Test
    fun heartBreatheTabDrawsBothCurves() {
        val chart = tab(report(), 1).findViewById<LineChart>(R.id.heart_rate_chart)
        // the day's curves reach the chart only on the UI thread
        val empty = chart.data
        assertFalse(offUiThread { chart.data !== empty })
        waitFor("curves") { chart.data?.dataSetCount == 2 && chart.data.getDataSetByIndex(0).entryCount > 0 }
        val heart = chart.data.getDataSetByIndex(0)
        val breathe = chart.data.getDataSetByIndex(1)
        // Twelve points per curve; bed 1's first heart and breath values are 67 and 15.
        assertEquals(12, heart.entryCount)
        assertEquals(67f, heart.getEntryForIndex(0).y)
        assertEquals(15f, breathe.getEntryForIndex(0).y)
    }

    @Test
    fun sleepStageTabShowsStages() {
        val r = report()
        val list = tab(r, 2).findViewById<RecyclerView>(R.id.stageList)
        // the day's stages reach the list only on the UI thread
        assertFalse(offUiThread { r.sleepFrgmt.sleepAdapter.stages.isNotEmpty() })
        // today's sleep of bed 1 has seven stages
        waitFor("stages") { list.childCount == 7 }
        val w = app.resources.getDimension(R.dimen.stage_width)
        // A stage's width is stage_width per 3600 s, so the first stage's 5160 s gives 1.4333
        // times it, truncated by toInt: a 100 px width would give 143.
        assertEquals((w * 5160 / 3600).toInt(), list.getChildAt(0).findViewById<View>(R.id.baseline).layoutParams.width)
    }

    @Test
    fun sleepStageDebugReportsAnErrorPage() {
        val v = tab(report(), 2)
        // a proxy on the way to the backend answers with an empty error page
        val proxy = emptyErrorPage()
        val route = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, proxy.address))
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) {}
        })
        try {
            click(v.findViewById(R.id.sleep_test))
            waitFor("failure shown") { ShadowToast.getTextOfLatestToast() == "调试失败" }
        } finally {
            // Runs on success and failure alike, so the route and the extra server never outlive
            // the test.
            ProxySelector.setDefault(route)
            proxy.stop(0)
        }
    }

    @Test
    fun rolloverTabShowsTurnOvers() {
        val v = tab(report(), 3)
        waitFor("turn-overs") { v.findViewById<TextView>(R.id.rollover_count).text == "翻身次数：2" }
        // RolloverFrgmt.rollOverData turns each type 2 record into its start and end in hms,
        // joined by newlines; the two lines are the two turn-overs counted above.
        assertEquals("00:06:00 - 00:07:00\n04:35:00 - 04:36:00", v.findViewById<TextView>(R.id.rollover_list).text.toString())
    }

    @Test
    fun alertLogPages() {
        click(report().binding!!.logTitle)
        // Page 1 of 4, with 16 rows.
        waitFor("log") { fragment<LogFrgmt>("log")?.binding?.run { page.text == "1/4" && alertList.childCount == 16 } == true }
        val log = fragment<LogFrgmt>("log")!!
        val b = log.binding!!
        // The server's log times for bed 1, reversed, so that index 0 is the first row of page 1
        // and index 16 the first row of page 2.
        val logs = server.logs("1").map { it["time"].asString }.reversed()
        fun firstTime() = texts(b.alertList.getChildAt(0))
        assertTrue(logs[0] in firstTime())
        click(b.right)
        // the page's rows reach the list only on the UI thread
        val shown = log.adapter.alertArray.first()
        assertFalse(offUiThread { log.adapter.alertArray.firstOrNull() !== shown })
        waitFor("page 2") { b.page.text == "2/4" && logs[16] in firstTime() }
        click(b.left)
        waitFor("page 1") { b.page.text == "1/4" && logs[0] in firstTime() }
    }

    @Test
    fun weekChartGroupsRecordsInFoursUpToTheTop() {
        // Never attached to an activity; only dailyDataToValues is used, with now set.
        val f = DailyFrgmt().apply { now = Date() }
        // a report day runs noon to noon: hours from 12 on fall on the day before
        fun at(hm: String) = LocalTime.parse(hm).let { LocalDate.of(2021, 1, if (it.hour >= 12) 10 else 11).atTime(it) }
            .atZone(ZoneId.systemDefault()).toEpochSecond()
        val day = Daily().apply { date = "01-11" }
        // Each record reads as type, start and end.
        for (r in listOf("1 21:00 23:00", "2 23:00 23:01", "0 23:01 23:30", "1 00:00 02:00", "0 02:00 02:30",
                "1 02:30 05:00", "2 05:00 05:01", "1 05:01 06:00", "2 06:00 06:01")) {
            val (t, s, e) = r.split(" ")
            day.record.add(Daily.Record().apply { type = t.toInt(); start = at(s); end = at(e) })
        }
        // each group: gap from the stack's top, on bed, turn-over, other; the last one fills up to noon
        val groups = floatArrayOf(75600f, 7200f, 60f, 1740f, 1800f, 7200f, 0f, 0f, 0f, 0f, 0f, 1800f,
            0f, 9000f, 60f, 0f, 0f, 3540f, 60f, 0f, 21540f, 0f, 0f, 0f)
        // The 24 values sum to 129600. The first group, 75600 + 7200 + 60 + 1740, reaches 84600
        // (23:30). The next gap of 1800 brings the top to 86400 (00:00). The last gap of 21540
        // runs from 108060 (06:01) to 129600.
        assertArrayEquals(groups, f.dailyDataToValues(day), 0f)
        // the next bar starts again from the bottom
        assertArrayEquals(groups, f.dailyDataToValues(day), 0f)
        // With no records, one group's gap fills all 129600 s.
        assertArrayEquals(floatArrayOf(129600f, 0f, 0f, 0f), f.dailyDataToValues(Daily().apply { date = "01-12" }), 0f)
    }
}
