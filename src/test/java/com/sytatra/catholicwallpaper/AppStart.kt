package com.sytatra.catholicwallpaper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sytatra.catholicwallpaper.activitys.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app from its launcher as a phone would, on the stand-in API server, and
 * writes a picture of the screen that it ends on (README: how to start the app).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        TestEnv.device()
        val app = RuntimeEnvironment.getApplication()
        var activity: Activity = TestEnv.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        println("Started ${activity.javaClass.simpleName}")
        // The launcher only starts the splash screen, so follow it to the activity it started.
        activity = TestEnv.followStarted()
        println("Showing ${activity.javaClass.simpleName}")
        // The splash moves on after about 3 s (HomeTest sees nothing at 2900 ms and Main at 3100
        // ms).
        TestEnv.idleFor(3000)
        activity = TestEnv.followStarted()
        val main = activity as MainActivity
        // Waits until the list holds at least one named wallpaper, not only placeholders.
        TestEnv.waitFor("featured wallpapers") { main.arrDataSet.any { it.name != "" } }
        // Gives the gallery time to lay out and start loading its images.
        TestEnv.idleFor(2500)
        val gallery = activity.findViewById<RecyclerView>(R.id.gallery)
        // The placeholder is square; the wallpapers that the server draws are not (the ad card has none)
        TestEnv.waitFor("images") {
            (0 until gallery.childCount).map { gallery.getChildAt(it) }
                .filter { main.arrDataSet[gallery.getChildAdapterPosition(it)].uriDetailImage != "" }
                .all { it.findViewById<ImageView>(R.id.image).drawable.let { d -> d != null && d.intrinsicWidth != d.intrinsicHeight } }
        }
        println("Showing ${activity.javaClass.simpleName}")
        println("Gallery: " + main.arrDataSet.joinToString { it.name.ifEmpty { "(ad)" } })
        val root = activity.window.decorView
        // The decor view is drawn so the whole window is in the picture, not only the content.
        // Real pixels come from the native graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, so the file lands under the directory the tests run from.
        val file = File("target/home-screen.png")
        // PNG is lossless, so the quality value of 100 does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: ${file.absolutePath}")
    }
}
