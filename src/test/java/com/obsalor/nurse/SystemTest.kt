/*
 * System tests of app-wide behaviour under Robolectric: the back key and quitting, the offline
 * bar, the notifications prompt, the update offer and install, pushes that reload the grid, crash
 * and file logs, starting without external storage, and socket messages that come together or in
 * parts. Each test drives the activity or the server helper and then waits on the outcome: view
 * visibility, Robolectric shadows of toasts, dialogs and started activities, or files the app
 * writes. network() sets the active network on the ConnectivityManager shadow before it broadcasts
 * the change, so a receiver that reads the network on that broadcast sees the new value.
 */
package com.obsalor.nurse

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.obsalor.nurse.login.LoginFrgmt
import com.obsalor.nurse.util.LogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File

class SystemTest : AppTest() {

    /**
     * Waits rather than asserts; with yes false, any visibility but VISIBLE passes, so GONE and
     * INVISIBLE both count as hidden.
     */
    private fun shown(v: View, yes: Boolean = true) = waitFor(if (yes) "shown" else "hidden") { (v.visibility == View.VISIBLE) == yes }

    private fun network(info: NetworkInfo?) {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @Test
    fun backClosesPopupThenScreenThenQuitsWithLogout() {
        val monitor = loginToGrid()
        click(monitor.binding!!.more)
        assertTrue(activity.pop!!.isShowing)
        activity.onBackPressed()
        assertFalse(activity.pop!!.isShowing)

        click(monitor.binding!!.oldieList.getChildAt(0).findViewById(R.id.detail))
        waitFor("detail") { fragment<Fragment>("detail")?.view?.isShown == true }
        activity.onBackPressed()
        assertNull(fragment<Fragment>("detail"))

        // With no popup or page left, the first back only shows the exit toast, and the app
        // finishes on the second.
        activity.onBackPressed()
        assertEquals(app.getString(R.string.exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val exitLog = File(Environment.getExternalStorageDirectory(), "exit.log")
        // Quitting also logs out, which shows in the exit log and in the listener's login flag.
        waitFor("logout") { exitLog.readText().contains("scocket exit succeed") }
        assertFalse(app.listener.login)
    }

    @Test
    fun networkLossShowsBarThatClosesAndHidesOnReturn() {
        launch()
        val bar = activity.findViewById<View>(R.id.net_state)
        shown(bar, false)
        network(null)
        shown(bar)
        // Closing the bar hides it, but the next loss shows it again, and a connected Wi-Fi
        // network then hides it.
        click(bar.findViewById(R.id.net_close))
        shown(bar, false)
        network(null)
        shown(bar)
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shown(bar, false)
    }

    @Test
    fun notificationsOffPromptOpensSettingsOrCloses() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        loginToGrid()
        val prompt = main()!!.view!!.findViewById<View>(R.id.notifyBinding)
        shown(prompt)
        click(prompt.findViewById(R.id.notify_open))
        // The open button starts the app's notification settings for a result and hides the
        // prompt.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.action)
        assertEquals(app.packageName, settings.intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        shown(prompt, false)
        // back from settings with notifications still off
        shadowOf(activity).receiveResult(settings.intent, 0, null)
        assertEquals(app.getString(R.string.notify_failed), Snackbar.lastText)

        // the app started again: the prompt is back, and its close button hides it
        controller!!.recreate()
        // After recreate the activity is new, so the test waits for the grid to fill before it
        // looks the prompt up again.
        waitFor("grid again") { monitor()?.adapter?.devices?.isNotEmpty() == true }
        val again = main()!!.view!!.findViewById<View>(R.id.notifyBinding)
        shown(again)
        click(again.findViewById(R.id.notify_close))
        shown(again, false)
    }

    @Test
    fun newVersionIsOfferedDownloadedAndOpened() {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        assertEquals(1, info.versionCode)
        assertEquals("1.0", info.versionName)
        // The app is signed with its key; the first package served is signed with another
        val pm = shadowOf(app.packageManager)
        // The installed package is signed with one key and the first archive served with another,
        // so the offer is accepted but nothing may be installed.
        pm.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a1b"))
        val apk = File(app.getExternalFilesDir(""), "update.apk")
        fun signed(key: String) = pm.setPackageArchiveInfo(apk.path, PackageInfo().also { it.packageName = app.packageName; it.signatures = arrayOf(Signature(key)) })
        signed("2c3d")
        loginToGrid()
        waitFor("update dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("有新的版本，是否下载并安装？", shadowOf(dialog).message)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // 47 is the length of the text checked at the end of the test, so the wait ends once the
        // whole download is written.
        waitFor("download") { apk.length() == 47L }
        // The pause gives the app time to start an install if it would; none starts, and the
        // update is not marked finished.
        Thread.sleep(300)
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertFalse(app.update.newVersionFinished())
        // The next check offers it again, now signed with the app's key
        signed("0a1b")
        main()!!.checkNewVersion()
        // The dialogs are compared by identity, so only a new dialog ends the wait.
        waitFor("update dialog") { ShadowAlertDialog.getLatestAlertDialog() !== dialog }
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor("install") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The URI comes from FileProvider.getUriForFile: ext is the name of the paths entry whose
        // root holds the file, followed by the file's path below that root.
        assertEquals("content://com.obsalor.nurse.fileprovider/ext/update.apk", install.data.toString())
        assertEquals("PK-stand-in package of the nurse app, version 2", apk.readText())
        waitFor("marked finished") { app.update.newVersionFinished() }
    }

    @Test
    fun openedPushReloadsTheGridFromTheServer() {
        val monitor = loginToGrid()
        // Copied so that the check below can compare the device objects by identity.
        val before = monitor.adapter.devices.toList()
        // a reading the socket does not bring to the card: bed 2 is empty
        server.vitals("2", 80, 20)
        assertEquals(0, monitor.adapter.findOldieByDevice("2")!!.heart.value)
        MobPush.openNotification(app, MobPushNotifyMessage("离床提醒", "1号床离床"))
        waitFor("grid reloaded") {
            // The same count with not one object kept means the grid was rebuilt from a new server
            // load, not patched in place. The card then shows the heart rate of 80 that the socket
            // never brought.
            monitor.adapter.devices.size == before.size && monitor.adapter.devices.none { d -> before.any { it === d } }
        }
        assertEquals(80, monitor.adapter.findOldieByDevice("2")!!.heart.value)
    }

    @Test
    fun crashAndFileLogsAreWritten() {
        launch()
        val log = File(Environment.getExternalStorageDirectory(), "jkyfns.log")
        waitFor("file log") { log.exists() && log.readText().contains("NetReceiver listener [net] --- net changed") }

        val crasher = Thread { throw IllegalStateException("bed sensor gone") }
        crasher.name = "crasher"
        crasher.start()
        // The uncaught-exception handler runs on the dying thread, so once join returns the crash
        // log is already written.
        crasher.join()
        val crash = File(app.getExternalFilesDir(""), "crash.log").readText()
        assertTrue(crash.contains("Thread      : name = crasher"))
        assertTrue(crash.contains("app version : 1.0"))
        assertTrue(crash.contains("IllegalStateException: bed sensor gone"))
    }

    @Test
    fun withoutStorageTheAppStartsAndLogsToLogcatOnly() {
        // Removing external storage before launch must still let the app reach login, with file
        // logging off.
        Environment.getExternalStorageDirectory().deleteRecursively()
        launch()
        waitFor("login screen") { fragment<LoginFrgmt>("Login")?.view?.isShown == true }
        assertFalse(LogUtil.TO_FILE)
    }

    @Test
    fun socketMessagesBackToBackAreEachDispatched() {
        val monitor = loginToGrid()
        // The reader waits on the grid's lock after the first message, so the others queue up
        // and arrive back to back in one read.
        synchronized(monitor) {
            server.vitals("1", 71, 17)
            server.vitalAlarm("2", "heart_ex", 130)
            server.vitals("3", 72, 19)
        }
        val devices = monitor.adapter
        waitFor("all three") {
            devices.findOldieByDevice("1")?.heart?.value == 71 && devices.findOldieByDevice("3")?.breathe?.value == 19
        }
        // Device 2's alarm came between the two readings, so finding it applied after both shows
        // that no message of the batch was lost.
        val d2 = devices.findOldieByDevice("2")!!
        assertEquals(1, d2.heart.status)
        assertEquals(130, d2.heart.value)
        assertEquals("心率异常", d2.heart.desc)
    }

    @Test
    fun socketMessageSplitAcrossReadsIsDispatched() {
        val card = loginToGrid().adapter.findOldieByDevice("1")!!
        server.split = true
        server.vitals("1", 73, 18)
        // on the card as shown, not on one reloaded after a reconnect
        waitFor("rates") { card.heart.value == 73 && card.breathe.value == 18 }
    }
}
