/*
 * Robolectric tests of the utility objects: BaseFun's network, package, first-run, date and mail
 * helpers, PrefManager's typed get and put, and Logs' logcat and toast output. Each test works on
 * the Robolectric application that TestEnv exposes.
 */
package com.sytatra.catholicwallpaper

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import com.sytatra.catholicwallpaper.TestEnv.app
import com.sytatra.catholicwallpaper.utils.BaseFun
import com.sytatra.catholicwallpaper.utils.Constraints
import com.sytatra.catholicwallpaper.utils.Logs
import com.sytatra.catholicwallpaper.utils.PrefManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun baseFunChecksAndMail() {
        assertTrue(BaseFun.isNetworkAvailable(app))
        // With no active network info, isNetworkAvailable turns false.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(BaseFun.isNetworkAvailable(app))

        assertTrue(BaseFun.isPackageInstalled(app.packageName, app.packageManager))
        assertFalse(BaseFun.isPackageInstalled("com.example.absent", app.packageManager))

        val prefs = app.getSharedPreferences(Constraints.PREFS_NAME, 0)
        // The first call gives true and the second false, so the call itself records the run in
        // these preferences.
        assertEquals(listOf(true, false), listOf(BaseFun.isFirstRun(prefs), BaseFun.isFirstRun(prefs)))

        // Dates convert to and from epoch milliseconds without loss, and null stays null in both
        // directions.
        assertEquals(1234L, BaseFun.dateToTimestamp(BaseFun.fromTimestamp(1234L)))
        assertEquals(Date(99L), BaseFun.fromTimestamp(99L))
        assertNull(BaseFun.fromTimestamp(null))
        assertNull(BaseFun.dateToTimestamp(null))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // sendMail starts a chooser; the SEND intent it wraps names one mail package and one
        // recipient.
        BaseFun.sendMail(activity)
        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("com.google.android.gm", mail.`package`)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun prefManagerPutsAndGetsEachType() {
        // device() drops the old PrefManager singleton, so every key below starts unset.
        TestEnv.device()
        val prefs = PrefManager.instance!!
        // The second argument picks the type through the companion objects of String, Boolean,
        // Float, Int and Long. Unset keys give "", false, 0f, 0 and 0L; any other kind of object
        // gives null.
        assertEquals(listOf("", false, 0f, 0, 0L), listOf(prefs.get("s", String), prefs.get("b", Boolean), prefs.get("f", Float), prefs.get("i", Int), prefs.get("l", Long)))
        assertNull(prefs.get("s", Any()))
        prefs.put("s", "text")
        prefs.put("b", true)
        prefs.put("f", 1.5f)
        prefs.put("i", 7)
        prefs.put("l", 8L)
        assertEquals(listOf("text", true, 1.5f, 7, 8L), listOf(prefs.get("s", String), prefs.get("b", Boolean), prefs.get("f", Float), prefs.get("i", Int), prefs.get("l", Long)))
        assertEquals("fallback", prefs.getKeyDecode("fallback"))
        prefs.put(PrefManager.IS_SHOW_ADS, true)
        assertTrue(prefs.getIsShowAds())
    }

    @Test
    fun logsGoToLogcatAndToast() {
        Logs.Console("message", "event")
        // Console writes under the tag "Logs" as "event -> message".
        assertEquals("event -> message", ShadowLog.getLogsForTag("Logs").last().msg)
        Logs.Toast(app, "shown")
        assertEquals("shown", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
