package com.obsalor.nurse

import android.graphics.Bitmap
import android.graphics.Canvas
import com.obsalor.nurse.login.LoginFrgmt
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app under Robolectric against the backend stand-in, as a phone's launcher
 * would, and writes what the screen shows to target/screen.png. It drives no job.
 * Run with: mvn test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {

    @Test
    fun start() {
        launch()
        waitFor("login screen") { fragment<LoginFrgmt>("Login")?.view?.isShown == true }
        val root = activity.window.decorView
        // NATIVE graphics mode is what makes draw() put real pixels in the bitmap.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The screen is in ${file.absolutePath}")
    }
}
