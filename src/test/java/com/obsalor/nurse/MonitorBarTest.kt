/*
 * Checks two parts of the monitor screen's bar, starting from a logged-in grid. The on-duty switch
 * turns sound, vibration, push and working off together and stores them. The load banner shows
 * progress, then a retry offer when the bed list can't be fetched, and reloads on tap.
 */
package com.obsalor.nurse

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class MonitorBarTest : AppTest() {

    @Test
    fun onDutySwitchTurnsSoundVibrationAndPushOffTogether() {
        val b = loginToGrid().binding!!
        val s = app.settingMgr.setting
        assertTrue(s.stAudio && s.stVibrate && s.stPush && s.stWorking)
        click(b.workingClick)
        assertFalse(b.working.isChecked)
        assertEquals(listOf(false, false, false, false), listOf(s.stAudio, s.stVibrate, s.stPush, s.stWorking))
        // The user's settings file now holds four zero bytes, matching the four settings just
        // turned off.
        assertArrayEquals(byteArrayOf(0, 0, 0, 0), File(app.filesDir, "nurse0.cfg").readBytes())
    }

    @Test
    fun failedDeviceQueryOffersItsRetry() {
        val b = loginToGrid().binding!!
        click(b.more)
        // Opens the next level of the area picker by tapping its first row once that level's rows
        // have arrived.
        fun pick(id: Int) {
            val rows = activity.pop!!.contentView.findViewById<RecyclerView>(id)
            waitFor("area rows") { rows.childCount > 0 }
            click(rows.getChildAt(0))
        }
        pick(R.id.community)
        pick(R.id.tower)
        val banner = b.networkException
        // The host's route to the HTTP server fails for a while (the socket stays up)
        val route = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) {}
        })
        try {
            pick(R.id.storey)
            // Checked before the looper runs again, so the tap itself sets the loading text.
            assertEquals("加载中！", banner.msg.text.toString())
            waitFor("load failed") { banner.msg.text.toString() == "加载失败，点击这里重试！" }
        } finally {
            // Put back in finally so a failed wait leaves no broken route behind, and before the
            // retry tap, which needs the real route.
            ProxySelector.setDefault(route)
        }
        assertTrue(banner.root.isShown)
        assertEquals(0, b.oldieList.childCount)
        click(banner.msg)
        waitFor("bed grid") { b.oldieList.childCount == 2 }
        assertFalse(banner.root.isShown)
    }
}
