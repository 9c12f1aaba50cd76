/*
 * Runs the home flow under Robolectric against the local test server: the launcher's way through
 * the splash to MainActivity, the featured gallery with its ad card, the buttons, drawer, links
 * and dialogs, and the offline start. startMain waits until every placeholder card has been
 * replaced. Screens opened are checked through the class name of the next started intent, and
 * tests that change the server restart it in finally.
 */
package com.sytatra.catholicwallpaper

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.LottieAnimationView
import com.sytatra.catholicwallpaper.TestEnv.app
import com.sytatra.catholicwallpaper.activitys.CategoryActivity
import com.sytatra.catholicwallpaper.activitys.DetailActivity
import com.sytatra.catholicwallpaper.activitys.MainActivity
import com.sytatra.catholicwallpaper.activitys.NewestActivity
import com.sytatra.catholicwallpaper.activitys.SaveActivity
import com.sytatra.catholicwallpaper.activitys.SplashScreenActivity
import com.sytatra.catholicwallpaper.activitys.SplashbackgroundActivity
import com.sytatra.catholicwallpaper.adapters.ListFeatureAdapter
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.utils.GalleryRecyclerView
import com.sytatra.catholicwallpaper.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun startMain(): MainActivity {
        TestEnv.device()
        val main = TestEnv.launch<MainActivity>(Intent(app, MainActivity::class.java))
        // Placeholder cards have an empty name and are not selected, while the ad card has an
        // empty name but is selected, so the wait ends once no card is left both unnamed and
        // unselected.
        TestEnv.waitFor("featured") { main.arrDataSet.none { it.name == "" && !it.isSelected } }
        return main
    }

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** Ends the drawer's slide, which the drawer steps from its draw pass. */
    private fun settle(drawer: DrawerLayout) {
        // Four rounds of 300 ms idling, each followed by one scroll step by hand, give the slide
        // 1200 ms to finish.
        repeat(4) {
            TestEnv.idleFor(300)
            drawer.computeScroll()
        }
    }

    /**
     * Fails the test when no activity was started or the intent has no component.
     */
    private fun startedClass() = TestEnv.nextStarted()!!.component!!.className

    @Test
    fun launcherGoesThroughSplashToMain() {
        TestEnv.device()
        val launcher = TestEnv.launch<SplashbackgroundActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The launcher screen finishes at once and hands over to the splash screen.
        assertTrue(launcher.isFinishing)
        val splash = TestEnv.followStarted<SplashScreenActivity>()
        // Nothing is started after 2900 ms, but MainActivity is started by 3100 ms, which pins the
        // splash delay between those two times.
        TestEnv.idleFor(2900)
        assertEquals(null, TestEnv.nextStarted())
        TestEnv.idleFor(200)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, startedClass())
    }

    @Test
    fun galleryShowsFeaturedWithAdCardAtThreeAndOpensDetail() {
        val main = startMain()
        // 8 featured wallpapers from the catalogue and the ad card, in the featured order
        assertEquals(9, main.arrDataSet.size)
        assertTrue(PrefManager.instance!!.getIsShowAds())
        // The ad card is the one marked selected, and it is the fourth card, index 3.
        assertEquals(listOf(3), main.arrDataSet.indices.filter { main.arrDataSet[it].isSelected })
        assertEquals("Morning Light 1", main.arrDataSet[0].name)
        // The home screen sets its own status bar colour.
        assertEquals(Color.parseColor("#33FEC3C9"), main.window.statusBarColor)

        val gallery: GalleryRecyclerView = main.findViewById(R.id.gallery)
        // Idling 500 ms lets the gallery lay out and snap before the scales are read.
        TestEnv.idleFor(500)
        val scales = (0 until gallery.childCount).map { gallery.getChildAt(it).scaleX }
        assertTrue("centre card at full size: $scales", scales.contains(1f))
        // Cards off centre are shrunk, but not below 0.8 of full size.
        assertTrue("side cards shrunk: $scales", scales.any { it < 1f && it >= 0.8f })

        // A card that held the ad and is reused for a wallpaper shows the wallpaper, and back
        // on a card without an image it shows the loader
        val adapter = gallery.adapter as ListFeatureAdapter
        // One holder of view type 0 is bound in turn to rows 3, 4 and 3, the way the list reuses a
        // card for the ad and for a wallpaper.
        val holder = adapter.createViewHolder(gallery, 0)
        for (row in listOf(3, 4, 3)) adapter.bindViewHolder(holder, row)
        assertEquals(View.VISIBLE, holder.ainLoading.visibility)
        adapter.bindViewHolder(holder, 4)
        // Bound to wallpaper row 4 again, the card hides the ad frame and shows the name, tag and
        // like count.
        val views = listOf(holder.frameNativeAd, holder.tvName, holder.tvTag, holder.layoutLikeCount)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE), views.map { it.visibility })

        val card = gallery.getChildAt(0)
        card.performClick()
        val intent = TestEnv.nextStarted()!!
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        // The intent carries the wallpaper at the clicked card's adapter position, along with
        // isBackCategory set to true.
        assertEquals(main.arrDataSet[gallery.getChildAdapterPosition(card)], intent.getSerializableExtra("wallpaper"))
        assertEquals(true, intent.getSerializableExtra("isBackCategory"))
    }

    @Test
    fun galleryHasNoAdCardWithAdsOff() {
        // With the server's ad switch off, the gallery holds only the 8 wallpapers and no selected
        // ad card.
        TestEnv.restartServer(adsOn = false)
        try {
            val main = startMain()
            assertEquals(8, main.arrDataSet.size)
            assertTrue(main.arrDataSet.none(Wallpaper::isSelected))
            assertFalse(PrefManager.instance!!.getIsShowAds())
        } finally {
            TestEnv.restartServer()
        }
    }

    @Test
    fun buttonsDrawerDialogsAndLinks() {
        val main = startMain()
        main.click(R.id.btn_newest)
        assertEquals(NewestActivity::class.java.name, startedClass())
        main.click(R.id.btn_category)
        assertEquals(CategoryActivity::class.java.name, startedClass())
        main.click(R.id.btn_save)
        assertEquals(SaveActivity::class.java.name, startedClass())

        // The drawer is the first child of the content view.
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        // Each menu item is tried with a freshly opened drawer: open, settle, pick the item,
        // settle again, then check the screen started and that the drawer closed.
        for ((item, screen) in listOf(R.id.nav_explore to NewestActivity::class.java, R.id.nav_category to CategoryActivity::class.java, R.id.nav_save to SaveActivity::class.java)) {
            main.click(R.id.btn_menu)
            settle(drawer)
            assertTrue(drawer.isDrawerOpen(Gravity.RIGHT))
            main.click(item)
            settle(drawer)
            assertEquals(screen.name, startedClass())
            assertFalse(drawer.isDrawerOpen(Gravity.RIGHT))
        }

        main.click(R.id.fanpage)
        assertEquals(Intent.ACTION_VIEW, TestEnv.nextStarted()!!.action)
        main.click(R.id.btnRating)
        assertEquals("https://play.google.com/store/apps/details?id=com.sytatra.catholicwallpaper", TestEnv.nextStarted()!!.dataString)
        main.click(R.id.btn_share)
        // Sharing the app goes through a chooser, so the text/plain intent is read from its
        // EXTRA_INTENT.
        val chooser = TestEnv.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("com.sytatra.catholicwallpaper"))

        main.click(R.id.btnAbout)
        val about = ShadowDialog.getLatestDialog()
        assertTrue(about.isShowing)
        about.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(about.isShowing)

        // The first Back shows the toast and leaves the screen open; a second press is what the
        // toast asks for.
        main.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
    }

    @Test
    fun offlineDialogOpensSettingsAndCardsShowLoading() {
        TestEnv.device()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // With no active network and the server down, MainActivity shows its offline dialog on
        // launch.
        shadowOf(cm).setActiveNetworkInfo(null)
        TestEnv.restartServer(down = true)
        try {
            val main = TestEnv.launch<MainActivity>(Intent(app, MainActivity::class.java))
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.btnOpenSettings).performClick()
            assertEquals(Settings.ACTION_SETTINGS, TestEnv.nextStarted()!!.action)
            dialog.findViewById<View>(R.id.btnCancel).performClick()
            assertFalse(dialog.isShowing)

            // The placeholder cards stay, each with its loading animation
            val gallery: GalleryRecyclerView = main.findViewById(R.id.gallery)
            val loaders = { (0 until gallery.childCount).map { gallery.getChildAt(it).findViewById<LottieAnimationView>(R.id.ain_loading) } }
            // The loaders are read again on each poll, since the gallery's children can change
            // while it lays out.
            TestEnv.waitFor("loading animations") { loaders().isNotEmpty() && loaders().all { it.composition != null } }
            // Without data the gallery keeps its 5 placeholder cards.
            assertEquals(5, main.arrDataSet.size)
            assertTrue(loaders().all { it.visibility == View.VISIBLE })
        } finally {
            TestEnv.restartServer()
        }
    }
}
