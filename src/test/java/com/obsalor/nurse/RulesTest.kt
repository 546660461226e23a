/*
 * Checks the rules the screens rest on, using Device and DeviceModel objects built in memory. It
 * also covers the saved login file and the date, time and text helpers. dev() builds an online bed
 * with its sensor online and no alert, and each test sets only the fields under test. The time
 * test pins the default zone to Asia/Shanghai so that local clock times are fixed.
 */
package com.obsalor.nurse

import com.obsalor.nurse.app.afterDay
import com.obsalor.nurse.app.daySeconds
import com.obsalor.nurse.app.hms
import com.obsalor.nurse.login.Login
import com.obsalor.nurse.monitor.Device
import com.obsalor.nurse.monitor.DeviceModel
import com.obsalor.nurse.util.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone

/** The rules the jobs rest on: alarm types and card texts, the warning count, the saved login, dates and times. */
class RulesTest : AppTest() {

    /**
     * Heart and breath texts and values are fixed, 130 and 8, so whole card texts can be compared.
     */
    private fun dev(id: String = "1", status: Int = 1, sensor: Int = 1, sos: Int = 0, warning: Int = 0,
                    onBed: Int = 0, heart: Int = 0, breathe: Int = 0) = Device().also {
        it.device = id; it.deviceStatus = status; it.sensor = sensor; it.sos = sos; it.warning = warning
        it.onBed = onBed; it.heart.status = heart; it.breathe.status = breathe
        it.heart.desc = "心率异常"; it.heart.value = 130; it.breathe.desc = "呼吸异常"; it.breathe.value = 8
    }

    @Test
    fun warningTypeRanksSosThenLeavingThenBed() {
        // sos 3, 2 and 1 rank 1 to 3, and sos outranks a warning. A warning ranks 4, an on-bed
        // heart alarm 5 and a plain online bed 6.
        assertEquals(1, dev(sos = 3).calcWarningType())
        assertEquals(2, dev(sos = 2).calcWarningType())
        assertEquals(3, dev(sos = 1, warning = 1).calcWarningType())
        assertEquals(4, dev(warning = 1, onBed = 1).calcWarningType())
        assertEquals(5, dev(onBed = 1, heart = 1).calcWarningType())
        assertEquals(6, dev().calcWarningType())
        // sensor offline: alerts still rank, the bed state does not
        assertEquals(2, dev(sensor = 0, sos = 2).calcWarningType())
        assertEquals(4, dev(sensor = 0, warning = 1).calcWarningType())
        assertEquals(0, dev(sensor = 0, onBed = 1).calcWarningType())
        // device offline: no alert counts
        assertEquals(-2, dev(status = 0, sensor = 0, sos = 1).calcWarningType())
        assertEquals(-1, dev(status = 0, sos = 1).calcWarningType())
    }

    @Test
    fun cardTextAndBlinkFollowTheLiveAlarm() {
        fun card(d: Device) = Device.typeString(d) to Device.isWarning(d)
        assertEquals("设备离线" to false, card(dev(status = 0, sos = 2)))
        assertEquals("普通呼叫" to true, card(dev(sos = 1)))
        assertEquals("紧急呼叫" to true, card(dev(sos = 2)))
        assertEquals("语音求救" to true, card(dev(sos = 3, sensor = 0)))
        assertEquals("传感器离线" to false, card(dev(sensor = 0, onBed = 1)))
        assertEquals("正在起床" to true, card(dev(warning = 1, onBed = 1)))
        // Heart wins over breath when both are set.
        assertEquals("心率异常 : 130" to true, card(dev(onBed = 1, heart = 1, breathe = 1)))
        assertEquals("呼吸异常 : 8" to true, card(dev(onBed = 1, breathe = 1)))
        assertEquals("在床" to false, card(dev(onBed = 1)))
        // A heart status with the bed empty shows the off-bed text and does not blink.
        assertEquals("离床" to false, card(dev(heart = 1)))
    }

    @Test
    fun warningCountAndLookupsByDevice() {
        fun count(d: Device) = DeviceModel().apply { devices.add(d) }.warningSize()
        // Counted only for a live alert on an online device whose sensor is online; being on bed
        // alone does not count.
        val counted = listOf(dev(sos = 1), dev(status = 0, sos = 1), dev(warning = 1), dev(sensor = 0, warning = 1),
            dev(onBed = 1, heart = 1), dev(onBed = 1, breathe = 1), dev(onBed = 1)).map { count(it) }
        assertEquals(listOf(1, 0, 1, 0, 1, 1, 0), counted)

        val m = DeviceModel()
        val two = dev("2", sos = 2)
        m.devices.addAll(listOf(dev("1"), two, dev("3", warning = 1)))
        assertEquals(2, m.warningSize())
        // findWarning returns the stored instance itself, and null for an unknown id.
        assertSame(two, m.findWarning("2"))
        assertNull(m.findWarning("9"))
        assertTrue(m.containsWarning("3"))
        assertFalse(m.containsWarning("9"))
    }

    @Test
    fun savedLoginIsReadBackForAutomaticLogin() {
        // Before any save, auto reads false.
        assertFalse(Login(app).auto)
        fun saveAndLoad(auto: Boolean, uname: String): Login {
            val file = File(app.filesDir, "login")
            // Deleting the file first keeps the wait below from passing on the previous call's
            // file.
            file.delete()
            Login(app).apply {
                this.auto = auto; name = "王护士"; watchArea = 2; role = 1; area = "看护区"; id = 7
                this.uname = uname; passwd = "123456"
            }.save()
            // the password is written last, on the saving thread
            waitFor("login saved") { Login(app).passwd == "123456" }
            return Login(app)
        }
        val l = saveAndLoad(true, "nurse1")
        assertTrue(l.auto)
        assertEquals(listOf("王护士", "看护区", "nurse1", "123456"), listOf(l.name, l.area, l.uname, l.passwd))
        // After the save and reload, the listener's watchArea is 2 as well.
        assertEquals(listOf(2, 1, 7, 2), listOf(l.watchArea, l.role, l.id, app.listener.watchArea))
        assertFalse("logged out", saveAndLoad(false, "nurse1").auto)
        // auto reads back false when it was saved false or when the user name is empty.
        assertFalse("no user name", saveAndLoad(true, "").auto)
    }

    private val shanghai = ZoneId.of("Asia/Shanghai")

    private fun at(day: Int, h: Int, m: Int, s: Int) =
        Date(ZonedDateTime.of(2024, 5, day, h, m, s, 0, shanghai).toInstant().toEpochMilli())

    @Test
    fun nightRunsFromNoonToNoonInLocalTime() {
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so it is set for this test only and restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone(shanghai))
        try {
            // Seconds count from midnight of the day before. 12:00 on the 1st gives 43200,
            // 21:01:01 gives 75661, and 11:59:59 on the 2nd gives 86400 + 43199 = 129599.
            assertEquals(43200f, at(1, 12, 0, 0).daySeconds())
            assertEquals(75661f, at(1, 21, 1, 1).daySeconds())
            assertEquals(129599f, at(2, 11, 59, 59).daySeconds())
            assertEquals("09:05:07", at(2, 9, 5, 7).hms())
            assertEquals("21:45:30", at(1, 21, 45, 30).hms())
            // Report day 05-01 ends at noon on 1 May. At 13:00 that day the time is after it, at
            // 08:00 it is not, and at 08:00 on the 2nd it is.
            assertTrue(at(1, 8, 0, 0).afterDay("04-30"))
            assertTrue(at(2, 8, 0, 0).afterDay("05-01"))
            assertTrue(at(1, 13, 0, 0).afterDay("05-01"))
            assertFalse(at(1, 8, 0, 0).afterDay("05-01"))
            assertFalse(at(1, 8, 0, 0).afterDay("06-01"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun durationsAndClockTimesAsTheScreensShowThem() {
        // 3725 s is 1 h 2 min 5 s. From an hour up, the seconds drop; under an hour, minutes and
        // seconds show, both with two digits.
        assertEquals("01时02分", StringUtil.howLong(3725f))
        assertEquals("02分05秒", StringUtil.howLong(125f))
        // howLongString pads only the first unit, except under a minute, where 5 s becomes 00分05秒.
        assertEquals(listOf("01时2分", "10时0分", "01分5秒", "10分0秒", "00分05秒", "00分45秒"),
            listOf(3725L, 36000L, 65L, 600L, 5L, 45L).map { StringUtil.howLongString(it) })
        // seconds of the night wrap to the clock: marker with seconds, axis without
        assertEquals("02:30:15", StringUtil.valueToTime(95415f))
        // 95415 minus 86400 is 9015 s, which gives the 02:30:15 above; 75600 is 21 × 3600.
        assertEquals("21:00", StringUtil.valueToTime(75600L))
        // weekString shows 3 as it is and 0 as a dash.
        assertEquals(listOf("3", "-"), listOf(3, 0).map { StringUtil.weekString(it) })
        assertEquals(listOf("看护区", "未填写"), listOf(0, 9).map { StringUtil.areaToString(it) })
    }
}
