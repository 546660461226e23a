package com.obsalor.nurse

import android.Manifest.permission
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import backend.NurseServer
import com.obsalor.nurse.app.MainActivity
import com.obsalor.nurse.app.MainFrgmt
import com.obsalor.nurse.app.MainService
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.cookieStore
import com.obsalor.nurse.app.g_checking
import com.obsalor.nurse.login.LoginFrgmt
import com.obsalor.nurse.util.SoundPlayer
import com.obsalor.nurse.monitor.MonitorFrgmt
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Runs the app as a phone would: Robolectric builds NurseApp and MainActivity from the manifest, the
 * backend stand-in runs in-process, and a test only does what the host, the user and the sensors do.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * A new backend is started for every test in startServer and stopped in stopAll.
     */
    lateinit var server: NurseServer
    /**
     * This stays null until launch() runs, so stopAll also copes with a test that never starts the
     * activity.
     */
    var controller: ActivityController<MainActivity>? = null
    val app get() = RuntimeEnvironment.getApplication() as NurseApp
    val activity get() = controller!!.get()

    @Before
    fun startServer() {
        server = NurseServer.start()
        // The flag is process-wide and would otherwise carry over from the previous test in this
        // JVM; click() and typeLogin clear it again before every tap.
        g_checking = false
        // Clearing the store keeps a session cookie from an earlier test from reaching this test's
        // backend.
        cookieStore.clear()
        // A fixed ANDROID_ID gives every test the same device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // Every permission is granted up front, so no permission request stands between launch and
        // the screens under test.
        shadowOf(app).grantPermissions(*PERMISSIONS)
    }

    @After
    fun stopAll() {
        // Each teardown step is wrapped on its own so that one failure still lets the server stop
        // and the sound thread be replaced.
        runCatching { controller?.pause()?.stop()?.destroy() }
        runCatching { app.listener.exit() }
        server.stop()
        // One JVM plays many app starts: the next one gets a new process-wide sound thread, as on a phone
        SoundPlayer.instance.quit()
        SoundPlayer.instance = SoundPlayer("SoundPlayer")
    }

    /** Starts MainActivity and, as the system does once the network is up, sends the connectivity broadcast. */
    fun launch(): MainActivity {
        // The system creates the bound service and hands its binder to the activity
        val service = Robolectric.buildService(MainService::class.java).create().get()
        val intent = Intent(app, MainService::class.java)
        // Without this, Robolectric would not hand the service's binder to the activity when it
        // binds with this intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MainService::class.java), service.onBind(intent))
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        return activity
    }

    /** Runs the main looper, letting its clock move on, until [cond] holds. */
    fun waitFor(what: String, timeoutMs: Long = 15000, cond: () -> Boolean) {
        // The deadline uses wall time, because idleFor moves only Robolectric's clock; the default
        // allows 15 s of real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Every 20 ms of looper clock runs whatever the app posted or delayed on the UI thread
            // up to that point.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // The real pause gives the socket and HTTP threads time to answer.
            Thread.sleep(20)
        }
    }

    /** Waits [ms] without running the main looper, and tells whether [cond] came true meanwhile. */
    fun offUiThread(ms: Long = 2000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        // The main looper is never idled here, so anything posted to the UI thread stays queued; a
        // true result means the change came from another thread.
        while (System.currentTimeMillis() < end) {
            if (cond()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Starts a server on [port] that answers every request with an empty 502, as a broken gateway does. */
    fun emptyErrorPage(port: Int = 0): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).also {
        it.createContext("/") { x -> x.sendResponseHeaders(502, -1); x.close() }
        it.start()
    }

    /**
     * The cast is unchecked, so a wrong T fails where the result is used, not here.
     */
    fun <T> fragment(tag: String): T? {
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentByTag(tag) as T?
    }

    fun loginScreen(): LoginFrgmt {
        launch()
        // binding is non-null only once the fragment's view exists.
        waitFor("login screen") { fragment<LoginFrgmt>("Login")?.binding != null }
        return fragment<LoginFrgmt>("Login")!!
    }

    fun typeLogin(user: String, pwd: String) {
        val b = fragment<LoginFrgmt>("Login")!!.binding!!
        b.username.setText(user)
        b.pwdLayout.password.setText(pwd)
        g_checking = false
        b.btnLogin.performClick()
    }

    /** Logs in through the login screen and waits for the bed grid to fill. */
    fun loginToGrid(user: String = "nurse0"): MonitorFrgmt {
        loginScreen()
        typeLogin(user, "123456")
        // The grid counts as filled once the adapter holds at least one device.
        waitFor("bed grid") { monitor()?.let { it.adapter.devices.isNotEmpty() } == true }
        return monitor()!!
    }

    fun main(): MainFrgmt? = fragment("main")

    /**
     * Any failure while reading monitor counts as no monitor yet, and so does a monitor without a
     * view binding.
     */
    fun monitor(): MonitorFrgmt? = main()?.let { runCatching { it.monitor }.getOrNull() }?.takeIf { it.binding != null }

    fun click(v: View) {
        g_checking = false
        v.performClick()
    }

    companion object {
        val PERMISSIONS = arrayOf(
            permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.READ_PHONE_STATE,
            permission.ACCESS_WIFI_STATE, permission.ACCESS_FINE_LOCATION, permission.BLUETOOTH,
            permission.WRITE_EXTERNAL_STORAGE, permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
            permission.VIBRATE, permission.WAKE_LOCK
        )
    }
}
