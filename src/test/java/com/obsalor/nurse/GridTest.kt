package com.obsalor.nurse

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.databinding.DataBindingUtil
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.databinding.OldieItemBinding
import com.obsalor.nurse.monitor.Device
import com.obsalor.nurse.util.SoundPool
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class GridTest : AppTest() {

    private fun cards(): List<OldieItemBinding> {
        val list = monitor()?.binding?.oldieList ?: return emptyList()
        // Each visible row is read through its data binding.
        return (0 until list.childCount).map { DataBindingUtil.bind<OldieItemBinding>(list.getChildAt(it))!! }
    }

    private fun names() = cards().map { it.oldieName.text.toString() }

    private fun card(name: String) = cards().firstOrNull { it.oldieName.text.toString() == name }

    /** The alarm text the card shows, or null while it shows none. */
    private fun alarm(name: String) = card(name)?.warning?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /**
     * This gives the drawable resource that the sensor icon's background was made from.
     */
    private fun sensorImage(name: String) = shadowOf(card(name)!!.sensor.background).createdFromResId

    /**
     * The alarm notification is posted under id 1001.
     */
    private fun notice() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(1001)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun gridShowsTheNursesFloorOverTheSocketSession() {
        loginToGrid("nurse1")
        // nurse1 watches floor 111 only; the list is asked for once the socket login is answered
        waitFor("cards") { names() == listOf("张秀英", "刘建国") }
        assertEquals("1层 - 102房", card("刘建国")!!.oldieFloor.text.toString())
        // The clock moves on and 29 of the beat timer's 1-s ticks pass: the heartbeat goes out, its answer comes in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // lastBeat is read after the idle, so an earlier beat does not satisfy the wait.
        val before = app.listener.lastBeat
        // Setting the counter directly skips 29 s of real waiting.
        app.listener.tick = 29
        waitFor("heartbeat answer") { app.listener.lastBeat > before }
    }

    @Test
    fun afterADroppedConnectionANetworkChangeLogsInAgain() {
        val monitor = loginToGrid()
        // The check is by identity: a reload that builds new Device objects counts even when their
        // values match.
        fun reloadedSince(before: List<Device>) =
            monitor.adapter.devices.let { now -> now.size == before.size && now.none { d -> before.any { it === d } } }
        // The connection drops, as on a heartbeat timeout: the listener connects again, the grid reloads
        var before = monitor.adapter.devices.toList()
        app.listener.interrupt()
        waitFor("reconnected") { reloadedSince(before) }
        // Then the network changes: the listener logs in once more, and its answer reloads the list on the UI thread
        before = monitor.adapter.devices.toList()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idling runs the app's receiver for the broadcast.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(offUiThread { monitor.adapter.devices != before })
        waitFor("logged in again") { reloadedSince(before) }
    }

    @Test
    fun callFromTheBedAlarmsTheCardUntilCleared() {
        loginToGrid()
        waitFor("cards") { names().size == 4 }
        server.sensor("2", mapOf("sos" to 1))
        // The calling bed moves to the top of the grid.
        waitFor("call on top") { names().firstOrNull() == "刘建国" && alarm("刘建国") == "普通呼叫" }
        // callCt counts the calls still sounding and drops back to 0 once the call clears.
        assertTrue(SoundPool.callCt > 0)
        waitFor("vibration") { shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds == 500L }
        waitFor("notification") { notice() == "您有( 1 )条消息需要处理！" }
        server.sensor("2", mapOf("sos" to 0))
        waitFor("quiet card") { card("刘建国") != null && alarm("刘建国") == null }
        assertEquals(0, SoundPool.callCt)
        waitFor("notification") { notice() == "您有( 0 )条消息需要处理！" }
    }

    @Test
    fun liveRatesShowOnTheCard() {
        loginToGrid()
        server.vitals("1", 80, 20)
        waitFor("rates") { card("张秀英")?.run { heartRate.text.toString() == "80 次/分" && breatheRate.text.toString() == "20 次/分" } == true }
    }

    @Test
    fun heartAndBreathAlarmsShowAsSuch() {
        loginToGrid()
        server.vitalAlarm("1", "heart_ex", 130)
        server.vitalAlarm("3", "breathe_ex", 40)
        waitFor("alarms") { alarm("张秀英") == "心率异常 : 130" && alarm("陈桂兰") == "呼吸异常 : 40" }
        // Both alarming beds lead the grid, in this order.
        assertEquals(listOf("陈桂兰", "张秀英"), names().take(2))
        assertEquals(R.drawable.heart_ex, sensorImage("张秀英"))
        assertEquals(R.drawable.breathe_ex, sensorImage("陈桂兰"))
    }

    @Test
    fun tapOnAnAlarmingCardClearsItOnTheServer() {
        loginToGrid()
        server.sensor("2", mapOf("sos" to 1))
        waitFor("call") { alarm("刘建国") == "普通呼叫" }
        // Tapping the sensor icon of an alarming card acknowledges the alarm.
        click(card("刘建国")!!.sensor)
        waitFor("cleared on the server") { server.device("2")["sos"].asInt == 0 }
        // The acknowledgement is stored as the bed's latest log entry.
        assertEquals(1, server.logs("2").last()["logType"].asInt)
        waitFor("quiet card") { card("刘建国") != null && alarm("刘建国") == null }
    }

    @Test
    fun tapOnAQuietCardLeavesAnotherBedsAlarm() {
        loginToGrid()
        server.sensor("2", mapOf("sos" to 1))
        waitFor("call") { alarm("刘建国") == "普通呼叫" }
        // New rates redraw the grid: the row that showed the call now shows a quiet bed
        server.vitals("1", 80, 20)
        waitFor("rates") { card("张秀英")?.heartRate?.text.toString() == "80 次/分" }
        // Only the cards that show no alarm are tapped; none of these taps may clear bed 2's call.
        cards().filter { it.warning.visibility != View.VISIBLE }.forEach { click(it.sensor) }
        // The pause gives any request a real second to reach the server before the check that
        // nothing was sent.
        Thread.sleep(1000)
        assertEquals(1, server.device("2")["sos"].asInt)
    }

    @Test
    fun pulseOfFreshRatesStaysOnItsBed() {
        // Frames move the clock only when the test does
        ShadowChoreographer.setPaused(true)
        loginToGrid()
        server.vitals("1", 80, 20)
        waitFor("pulse") { cards().any { it.contentHeart.animation != null } }
        // A heart alarm of another bed reorders the grid before her breath pulse, 500 ms on, begins
        val list = monitor()!!.adapter.devices
        server.vitalAlarm("3", "heart_ex", 130)
        // The socket's thread moves the bed up and posts the redraw; the clock stands meanwhile
        for (i in 0 until 250) if (list[0].device != "3") Thread.sleep(20)
        Thread.sleep(200)
        // 30 × 20 ms = 600 ms of clock runs the posted redraw and passes the 500 ms mark at which
        // the breath pulse starts.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // Only her bed has fresh rates
        assertTrue(cards().filter { it.device?.device != "1" }.all { it.contentBreathe.animation == null })
    }

    @Test
    fun failedAcknowledgementShowsItsMessage() {
        loginToGrid()
        server.sensor("2", mapOf("sos" to 1))
        waitFor("call") { alarm("刘建国") == "普通呼叫" }
        // The backend ends the nurse's session: it refuses
        OkHttpClient().newCall(Request.Builder().url("$httpHost/api/logout/")
            .header("Cookie", "sessionid=" + app.listener.cookie).build()).execute().close()
        click(card("刘建国")!!.sensor)
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "解除失败" }
        // The backend is down
        ShadowToast.reset()
        server.stop()
        click(card("刘建国")!!.sensor)
        waitFor("unreachable") { ShadowToast.getTextOfLatestToast() == "解除失败" }
    }
}
