package com.renmetro.trustedaccess

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.renmetro.trustedaccess.activity.LaunchActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the server stand-in, runs the app from its launcher activity
 * as Android would, follows the activities it starts, then prints the texts of the screen in front
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule val server = ServerRule()

    @Test
    fun start() {
        var front: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        while (true) {
            front = Screens.follow(front)?.get() ?: break
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = front.window.decorView
        println("Screen: ${front.javaClass.simpleName}")
        Screens.textViews(root).forEach { view ->
            val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
            if (text.isNotEmpty()) println("  [${view.javaClass.simpleName}] $text")
        }
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Wrote target/screen.png")
        } catch (e: Throwable) {
            println("No PNG: ${e.message}")
        }
    }
}
