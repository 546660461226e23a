package com.obsalor.nurse

import com.obsalor.nurse.login.LoginFrgmt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartLoginTest : AppTest() {

    @Test
    fun startShowsSplashThenLoginScreen() {
        launch()
        assertTrue(fragment<Any>("splash") != null)
        waitFor("login screen") { fragment<LoginFrgmt>("Login")?.view?.isShown == true }
    }

    @Test
    fun loginOpensTheBedGrid() {
        val monitor = loginToGrid()
        assertEquals("王护士", app.login.name)
        assertTrue(monitor.adapter.devices.size >= 2)
    }
}
