/*
 * Checks the ad module's three formats, interstitial, native and banner, on one activity built and
 * resumed for each test, with empty ad unit ids throughout. Each test lets queued work run through
 * TestEnv.idleFor and then checks what the ad code put on screen or reported.
 */
package com.sytatra.catholicwallpaper

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.sydafen.admob.Admob
import com.sydafen.admob.nativetemplates.TemplateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The ad module's own code, on the ads stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
class AdmobTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun interstitialShowsLoadingDialogThenTheAdAndClosesOncePerShow() {
        Admob.initialize(activity)
        // The interstitial is loaded and given 10 ms before any show.
        Admob.getInstance().loadInterstitialAds(activity, "", "")
        TestEnv.idleFor(10)
        var closed = 0
        // Two rounds check the close callback: round 2 starts with closed at 1 and must end at 2,
        // so a callback fired twice or one left over from round 1 would fail.
        for (show in 1..2) {
            Admob.getInstance().showInterstitialAd(activity) { closed++ }
            val loading = ShadowDialog.getLatestDialog()
            assertTrue(loading.isShowing)
            assertEquals(show - 1, closed)
            TestEnv.idleFor(2000)
            assertTrue(!loading.isShowing)
            assertEquals(show, closed)
        }
    }

    @Test
    fun nativeAdsGoIntoTheirContainerInTheirTemplate() {
        for (type in Admob.TypeNativeAds.values()) {
            val container = FrameLayout(activity)
            Admob.loadNativeAds(activity, activity, container, "", "", type)
            TestEnv.idleFor(10)
            val template = container.getChildAt(0) as TemplateView
            assertEquals("Test ad", template.findViewById<TextView>(com.sydafen.admob.R.id.primary).text)
            // Only the SMALL template has a TextView as its first child, which tells the two
            // layouts apart.
            assertEquals(type == Admob.TypeNativeAds.SMALL, template.getChildAt(0) is TextView)
        }
    }

    @Test
    fun bannerGoesIntoTheFrameAndReportsLoaded() {
        val frame = FrameLayout(activity)
        var loaded = 0
        Admob.loadBanner(activity, frame, "", "", Admob.TypeBannerAds.SMALL, object : Admob.BannerAdListener {
            override fun onAdLoaded() { loaded++ }
            override fun onAdLoadFaild() {}
        })
        // The banner view is in the frame straight after loadBanner, before any idling; the loaded
        // callback comes later.
        assertTrue(frame.getChildAt(0) is AdView)
        TestEnv.idleFor(10)
        assertEquals(1, loaded)
    }
}
