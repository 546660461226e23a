/*
 * Tests of the settings tab, driven through the app's own views. All but the last test log in to
 * the grid and reach the page through settings(), which taps the navigation item and returns the
 * main screen's settings fragment. Anything that follows a server message or background work is
 * awaited with waitFor rather than asserted at once.
 */
package com.obsalor.nurse

import android.view.View
import androidx.fragment.app.Fragment
import com.obsalor.nurse.app.cookieJar
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.login.LoginFrgmt
import com.obsalor.nurse.setting.Setting
import com.obsalor.nurse.setting.SettingFrgmt
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class SettingTest : AppTest() {

    /**
     * Lists the four flags in one fixed order (audio, vibrate, push, working), which every list
     * assertion here follows.
     */
    private fun flags(s: Setting) = listOf(s.stAudio, s.stVibrate, s.stPush, s.stWorking)

    /** Taps the settings item of the bottom navigation. */
    private fun settings(): SettingFrgmt {
        click(main()!!.navigation.findViewById(R.id.nav_setting))
        return main()!!.setting
    }

    @Test
    fun bottomNavigationAndAlarmBadge() {
        loginToGrid()
        val main = main()!!
        settings()
        assertTrue(main.setting.view!!.isShown)
        assertFalse(main.monitor.view!!.isShown)
        server.sensor("1", mapOf("sos" to 1))
        waitFor("badge") { main.navigation.getBadge(R.id.nav_monitor) != null }
        click(main.navigation.findViewById(R.id.nav_monitor))
        assertTrue(main.monitor.view!!.isShown)
        assertNull(main.navigation.getBadge(R.id.nav_monitor))
    }

    @Test
    fun settingSwitchesFlipTheirFlagAndAreSaved() {
        loginToGrid()
        val b = settings().binding!!
        // Each tap goes to the group row, not the switch, and the wait shows that a row tap flips
        // its switch.
        for (group in listOf(b.audioGroup, b.vibrateGroup, b.pushGroup)) click(group)
        waitFor("switches off") { listOf(b.audioSwitch, b.vibrateSwitch, b.pushSwitch).none { it.isChecked } }
        assertEquals("关", b.pushSwitch.text)
        assertEquals(listOf(false, false, false, true), flags(app.settingMgr.setting))
        // Audio, vibrate and push are now off and working is untouched, and the file holds one
        // byte per flag in the same order as flags().
        assertArrayEquals(byteArrayOf(0, 0, 0, 1), File(app.filesDir, "nurse0.cfg").readBytes())
    }

    @Test
    fun helpAndAboutOpenAndClose() {
        val grid = loginToGrid().binding!!
        val b = settings().binding!!
        // Both pages close through help_back, and the last wait shows the fragment is removed, not
        // merely hidden.
        fun openAndClose(v: View, tag: String) {
            click(v)
            waitFor("$tag shown") { fragment<Fragment>(tag)?.view?.isShown == true }
            click(fragment<Fragment>(tag)!!.view!!.findViewById(R.id.help_back))
            waitFor("$tag closed") { fragment<Fragment>(tag) == null }
        }
        openAndClose(b.helpTxt, "help")
        openAndClose(b.aboutTxt, "about")
        click(main()!!.navigation.findViewById(R.id.nav_monitor))
        openAndClose(grid.about, "about")
    }

    @Test
    fun logoutReturnsToLoginScreen() {
        loginToGrid()
        click(settings().binding!!.exitTxt)
        waitFor("login screen") { fragment<LoginFrgmt>("login")?.view?.isShown == true }
        assertNull(main())
        val client = OkHttpClient.Builder().cookieJar(cookieJar).build()
        waitFor("server logout") {
            // A fresh client that shares the app's cookie jar asks the device API, and the
            // server's not-logged-in text shows the session ended there too.
            client.newCall(Request.Builder().url("$httpHost/api/device/").build()).execute().body!!.string().contains("未登录")
        }
        waitFor("auto login cleared") { File(app.filesDir, "login").readBytes()[0] == 0.toByte() }
    }

    @Test
    fun logoutAnswerThatIsNoJsonIsAFailure() {
        loginToGrid()
        // Something in front of the backend answers with an empty body
        server.stop()
        val gateway = emptyErrorPage(8000)
        var failed: String? = null
        // logout takes the failure callback first, then the success one.
        app.login.logout({ failed = it }, { failed = "succeeded" })
        try {
            waitFor("failure") { failed != null }
        } finally {
            gateway.stop(0)
        }
        assertEquals("退出异常", failed)
    }

    @Test
    fun settingsAreSavedAndLoadedPerUser() {
        val mgr = app.settingMgr
        val s = mgr.setting
        // No user name: nothing is written
        mgr.saveSetting()
        assertTrue(app.filesDir.list()!!.none { it.endsWith(".cfg") })
        // Worked through: user a saves audio and push off, with vibrate and working at their
        // defaults. User b then saves audio and push on, and vibrate and working off. Loading a
        // gives false, true, false, true, so vibrate and working come back from a's file even
        // though the object held false for them.
        s.stName = "a"; s.stAudio = false; s.stPush = false
        mgr.saveSetting()
        s.stName = "b"; s.stAudio = true; s.stPush = true; s.stVibrate = false; s.stWorking = false
        mgr.saveSetting()
        s.stName = "a"
        mgr.loadSetting()
        assertEquals(listOf(false, true, false, true), flags(s))
        s.stName = "b"
        mgr.loadSetting()
        assertEquals(listOf(true, false, true, false), flags(s))
    }
}
