package com.sytatra.catholicwallpaper

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import apistub.WallpaperApiServer
import com.sytatra.catholicwallpaper.utils.PrefManager
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The host's part: one stand-in API server for the JVM (GetDataAPI reads its base URL once), a
 * device id as a phone has, and the activities that the app asks to start.
 */
object TestEnv {
    /**
     * Port 0 takes a free port. That port is kept so restartServer can reuse it, because
     * GetDataAPI reads the base URL only once.
     */
    private var server: WallpaperApiServer = WallpaperApiServer.start(0, true)
    private val port = server.port()

    init {
        // This runs on first use of TestEnv, so TestEnv must be touched before GetDataAPI first
        // reads this property.
        System.setProperty("api.base.url", server.baseUrl())
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** A fresh device: its id, and PrefManager's instance forgotten with the last test's app. */
    fun device(id: String = "device-1"): String {
        // Clears the static instance so the next PrefManager.instance binds to this test's
        // application.
        PrefManager::class.java.getDeclaredField("prefManager").apply { isAccessible = true }.set(null, null)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
        return id
    }

    /** Restarts the server on the same port, with ads on or off, or leaves it down. */
    fun restartServer(adsOn: Boolean = true, down: Boolean = false) {
        // With down set, the server stays stopped and the app's requests fail to connect.
        server.stop()
        if (!down) server = WallpaperApiServer.start(port, adsOn)
    }

    /** Runs the main looper until the condition holds, while the app's IO threads work. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        // Gives up after 10 seconds. Each pass runs the main thread's posted work, then sleeps 20
        // ms so the IO threads can move on.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Moves the looper clock forward, which runs callbacks posted with a delay of up to ms.
     */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the activity named by an intent, as the system would; its controller moves it on. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): ActivityController<T> {
        val type = Class.forName(intent.component!!.className) as Class<T>
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(type, intent).setup()
    }

    fun <T : Activity> launch(intent: Intent): T = start<T>(intent).get()

    /**
     * Gives null when the app has started nothing since the last call.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The next activity that the app asked to start, started. */
    fun <T : Activity> followStarted(): T = launch(nextStarted()!!)

    /** A private field of the app's, read as the screen holds it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    /** Waits for a GetDataAPI call's callback, which comes on an IO thread. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1)
        var result: T? = null
        call { result = it; latch.countDown() }
        check(latch.await(10, TimeUnit.SECONDS)) { "no callback" }
        // A callback that passes null fails here.
        return result!!
    }
}
