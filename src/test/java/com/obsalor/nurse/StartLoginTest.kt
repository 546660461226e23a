package com.obsalor.nurse

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.obsalor.nurse.app.cookieStore
import com.obsalor.nurse.connection.Listener
import com.obsalor.nurse.login.Login
import com.obsalor.nurse.login.LoginFrgmt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

class StartLoginTest : AppTest() {

    @Test
    fun startShowsSplashThenLoginScreen() {
        launch()
        // Checked straight after launch, before any wait lets the splash go.
        assertTrue(fragment<Any>("splash") != null)
        waitFor("login screen") { fragment<LoginFrgmt>("Login")?.view?.isShown == true }
    }

    @Test
    fun permissionsAskedAtStartThenLoginOnceTheNetworkIsUp() {
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        network.setActiveNetworkInfo(null)
        shadowOf(app).denyPermissions(*PERMISSIONS)
        launch()
        // The user grants all while there is no network
        shadowOf(app).grantPermissions(*PERMISSIONS)
        // The grant is delivered straight to the activity, as the system's permission dialog
        // would.
        activity.onRequestPermissionsResult(8902, PERMISSIONS, IntArray(PERMISSIONS.size) { PackageManager.PERMISSION_GRANTED })
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Changing the shadow sends no connectivity event; the broadcast is what the app reacts
        // to.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor("login screen") { fragment<LoginFrgmt>("Login")?.view?.isShown == true }
        // Permissions taken back, the activity is recreated while it asks: the request ends with no results
        shadowOf(app).denyPermissions(*PERMISSIONS)
        controller!!.recreate()
        waitFor("refused") { activity.findViewById<TextView>(R.id.splash_welcome)?.text.toString() == "权限被拒绝了! ︶︿︶" }
    }

    @Test
    fun loginOpensTheBedGrid() {
        val monitor = loginToGrid()
        assertEquals("王护士", app.login.name)
        assertTrue(monitor.adapter.devices.size >= 2)
    }

    @Test
    fun loginErrorsAreRefusedWithTheirMessage() {
        loginScreen()
        Snackbar.lastText = null
        // A blank name counts as empty.
        typeLogin(" ", "123456")
        assertEquals("用户名为空！", Snackbar.lastText)
        typeLogin("nurse0", "")
        assertEquals("密码为空！", Snackbar.lastText)
        typeLogin("nurse0", "654321")
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "密码错误" }
        // A refused login keeps the login screen and opens no main screen.
        assertTrue(fragment<LoginFrgmt>("Login")!!.view!!.isShown)
        assertNull(main())
    }

    @Test
    fun nextStartLogsInFromTheSavedLogin() {
        loginToGrid("nurse1")
        waitFor("login saved") { Login(app).auto }
        // The next start is a new process: no socket, no cookies, and NurseApp's login read from the file
        controller!!.pause().stop().destroy()
        // Each of these replaces state that a new process would not have.
        app.listener.exit()
        cookieStore.clear()
        app.listener = Listener(app)
        app.login = Login(app)
        launch()
        waitFor("bed grid") { monitor()?.adapter?.devices?.isNotEmpty() == true }
        assertNull(fragment<LoginFrgmt>("Login"))
        // The name comes from the server for nurse1, not the 王护士 of nurse0, so it proves a fresh
        // login.
        assertEquals("李护士", app.login.name)
    }
}
