/*
 * Drives DetailActivity through its buttons and card list. The open helper registers a device id,
 * fetches the wallpaper under the device-lookup id, starts the screen with it in the wallpaper
 * extra and waits until it is filled; it replaces controller each time, so controller refers to
 * the latest screen opened. The helpers read views, icon resource ids and the latest dialog's
 * text, and liked reads a device's first page of saved wallpapers from the server. Tests that take
 * the server down restart it in finally.
 */
package com.sytatra.catholicwallpaper

import android.Manifest
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytatra.catholicwallpaper.TestEnv.app
import com.sytatra.catholicwallpaper.activitys.CategoryActivity
import com.sytatra.catholicwallpaper.activitys.DetailActivity
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.services.GetDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private lateinit var controller: ActivityController<DetailActivity>

    private fun open(id: Int, device: String = "device-detail", fromHome: Boolean = false): DetailActivity {
        TestEnv.device(device)
        val wallpaper = TestEnv.await<Wallpaper> { GetDataAPI.getDetail(id, "device-lookup", it) }
        val intent = Intent(app, DetailActivity::class.java).putExtra("wallpaper", wallpaper)
        // isBackCategory marks a screen opened from home; backGoesToTheCategoryWhenOpenedFromHome
        // checks that it sends Back to the category instead of just finishing.
        if (fromHome) intent.putExtra("isBackCategory", true)
        controller = TestEnv.start(intent)
        val detail = controller.get()
        // Both conditions are awaited so every test starts with the name shown and at least one
        // card in the list.
        TestEnv.waitFor("detail") { detail.text(R.id.tv_name) != "" && detail.list().adapter!!.itemCount > 0 }
        return detail
    }

    private fun DetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun DetailActivity.list() = findViewById<RecyclerView>(R.id.ry_list)

    private fun DetailActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Comparing createdFromResId lets the icon checks use drawable resource ids, such as the plain
     * and active hearts, instead of drawable objects.
     */
    private fun DetailActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    private fun liked(device: String) = TestEnv.await<ArrayList<Wallpaper>> { GetDataAPI.getSave(device, 1, it) }.map { it.id }

    private fun latestDialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.toString()

    @Test
    fun showsDetailAndItsCategoryAndLoadsTheSnappedCard() {
        val detail = open(3)
        assertEquals("Morning Light 3", detail.text(R.id.tv_name))
        assertEquals("#Morning Light 3", detail.text(R.id.tv_tag))
        assertEquals("74", detail.text(R.id.tv_like_count))
        assertEquals("3.4k", detail.text(R.id.tv_view_count))
        assertEquals(R.drawable.ic_baseline_favorite_24, detail.icon(R.id.ic_btn_like))

        // The category's first page (15 of 18, under 70: the last page), the wallpaper itself first
        val cards = TestEnv.field<ArrayList<Wallpaper>>(detail, "arrDataSet")
        assertEquals(15, cards.size)
        assertEquals(3, cards[0].id)
        // The real sleep and the idle leave time for any further page request to come back, so an
        // unchanged size of 15 shows that no second page was asked for.
        detail.list().scrollBy(100000, 0)
        Thread.sleep(300)
        TestEnv.idleFor(100)
        assertEquals(15, cards.size)

        detail.list().scrollToPosition(0)
        TestEnv.idleFor(100)
        // A fling from the first card snaps the list onward, and the test waits for the name of
        // cards[1], the card after the opened wallpaper.
        detail.list().fling(8000, 0)
        TestEnv.waitFor("next card's detail") { detail.text(R.id.tv_name) == cards[1].name }

        // Wallpaper 2's 433 views stay as written, while wallpaper 3's 3406 views showed as 3.4k
        // above, so a count under a thousand is not shortened.
        assertEquals("433", open(2).text(R.id.tv_view_count))
    }

    @Test
    fun settingsPanelSlidesWithItsArrow() {
        val detail = open(4)
        val panel = detail.findViewById<View>(R.id.layout_setting)
        detail.click(R.id.btn_on_off_setting)
        TestEnv.idleFor(300)
        // The panel moves up by 250 dp turned into pixels with the screen density, so the check
        // holds at any density; while it is open the arrow points down.
        assertEquals(-250f * app.resources.displayMetrics.density, panel.translationY)
        assertEquals(R.drawable.ic_baseline_arrow_downward_24, detail.icon(R.id.ic_btn_on_off_setting))
        detail.click(R.id.btn_on_off_setting)
        TestEnv.idleFor(300)
        assertEquals(0f, panel.translationY)
        assertEquals(R.drawable.ic_baseline_arrow_upward_24, detail.icon(R.id.ic_btn_on_off_setting))
    }

    @Test
    fun backGoesToTheCategoryWhenOpenedFromHome() {
        val detail = open(4, fromHome = true)
        detail.click(R.id.btnback)
        val intent = TestEnv.nextStarted()!!
        assertEquals(CategoryActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getSerializableExtra("idCategory"))
        // CLEAR_TASK with NEW_TASK replaces the whole task with the category screen, which is why
        // the test checks the flags and that this screen did not finish itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertFalse(detail.isFinishing)

        val plain = open(4)
        // Without isBackCategory the same button finishes the screen.
        plain.click(R.id.btnback)
        assertTrue(plain.isFinishing)

        // System Back goes to the category too, and leaves this screen
        val back = open(4, fromHome = true)
        back.onBackPressed()
        assertEquals(CategoryActivity::class.java.name, TestEnv.nextStarted()!!.component!!.className)
        assertTrue(back.isFinishing)

        // A card whose detail cannot be fetched leaves the wallpaper, and Back, as they were
        val offline = open(4, fromHome = true)
        TestEnv.restartServer(down = true)
        try {
            offline.list().fling(8000, 0)
            Thread.sleep(500)
            TestEnv.idleFor(100)
            offline.onBackPressed()
            assertEquals(1, TestEnv.nextStarted()!!.getSerializableExtra("idCategory"))
        } finally {
            TestEnv.restartServer()
        }
    }

    @Test
    fun likeAndUnlikeFollowTheServer() {
        // A device id of its own keeps this test's likes apart, so the saved list can be expected
        // to hold exactly wallpaper 7.
        val detail = open(7, device = "device-like")
        detail.click(R.id.btn_like)
        TestEnv.waitFor("liked") { detail.icon(R.id.ic_btn_like) == R.drawable.ic_baseline_favorite_24_active }
        assertEquals(listOf(7), liked("device-like"))
        // The server's detail for the same device now reports the wallpaper as liked (1).
        assertEquals(1, TestEnv.await<Wallpaper> { GetDataAPI.getDetail(7, "device-like", it) }.liked)

        // A like that the server cannot take leaves the heart as it is
        TestEnv.restartServer(down = true)
        try {
            detail.click(R.id.btn_like)
            Thread.sleep(500)
            TestEnv.idleFor(100)
            assertEquals(R.drawable.ic_baseline_favorite_24_active, detail.icon(R.id.ic_btn_like))
        } finally {
            TestEnv.restartServer()
        }
        // With the server back, one more click unlikes, which shows that the failed click did not
        // flip the screen's liked state.
        detail.click(R.id.btn_like)
        TestEnv.waitFor("unliked") { detail.icon(R.id.ic_btn_like) == R.drawable.ic_baseline_favorite_24 }
        assertEquals(emptyList<Int>(), liked("device-like"))
    }

    @Test
    fun setWallpaperOnEachTarget() {
        val detail = open(8)
        // An image that cannot be fetched (not yet in Glide's cache), or a device that cannot
        // write it, is reported as a failure
        fun setHomeFails() {
            detail.click(R.id.btnSetWallpaper)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_set_home).performClick()
            // The result dialog appears after the image work ends, so the test waits for a dialog
            // holding tv_content rather than reading the latest dialog at once.
            TestEnv.waitFor("failure dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content) != null }
            assertEquals("Set Wallpaper Failed", latestDialogText())
        }
        TestEnv.restartServer(down = true)
        try {
            setHomeFails()
        } finally {
            TestEnv.restartServer()
        }
        // The flag makes the wallpaper manager shadow fail its write; the reset in finally keeps
        // that from reaching the loop below.
        WallpaperManagerShadow.failing = true
        try {
            setHomeFails()
        } finally {
            WallpaperManagerShadow.reset()
        }
        // Each triple is the button, whether the home screen (FLAG_SYSTEM) should be set and
        // whether the lock screen (FLAG_LOCK) should be; for example btn_set_lock expects
        // FLAG_LOCK alone among the stored targets.
        for ((button, home, lock) in listOf(Triple(R.id.btn_set_home, true, false), Triple(R.id.btn_set_lock, false, true), Triple(R.id.btn_set_home_lock, true, true))) {
            // Resetting each round lets the wait below see this round's write alone.
            WallpaperManagerShadow.reset()
            detail.click(R.id.btnSetWallpaper)
            val choice = ShadowDialog.getLatestDialog()
            choice.findViewById<View>(button).performClick()
            assertFalse(choice.isShowing)
            TestEnv.waitFor("wallpaper set") { WallpaperManagerShadow.wallpapers.isNotEmpty() }
            assertEquals(home, WallpaperManager.FLAG_SYSTEM in WallpaperManagerShadow.wallpapers)
            assertEquals(lock, WallpaperManager.FLAG_LOCK in WallpaperManagerShadow.wallpapers)
            assertEquals("Set Wallpaper Success", latestDialogText())
        }
        detail.click(R.id.btnSetWallpaper)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun downloadAsksForStorageThenEnqueuesAndReportsCompletion() {
        val detail = open(9)
        // The user leaves the app and comes back first
        controller.pause().stop().restart().start().resume()
        val downloads = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        detail.click(R.id.btnDownload)
        // The first click only requests WRITE_EXTERNAL_STORAGE; the zero request count shows
        // nothing is queued before the permission is granted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).lastRequestedPermission.requestedPermissions.single())
        assertEquals(0, downloads.requestCount)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric does not answer the permission request itself, so the test grants the
        // permission and then delivers the result by hand with request code 1.
        detail.onRequestPermissionsResult(1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, downloads.requestCount)
        assertEquals("Image download start.", ShadowToast.getTextOfLatestToast())
        // enqueue holds the download id, used both to look up the queued request and as the id in
        // the completion broadcast below.
        val id = TestEnv.field<Long>(detail, "enqueue")
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(id))
        assertTrue(request.uri.toString().endsWith("images/9/download.png"))
        val target = File(request.destination.path!!)
        // The file goes to the public Pictures folder under a numeric name ending in .jpg,
        // although the source is download.png.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path, target.parent)
        assertTrue(target.name.matches(Regex("\\d+\\.jpg")))

        // Marking the request successful and sending ACTION_DOWNLOAD_COMPLETE with its id plays
        // the part of the system's download finishing, which brings up the success dialog.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        TestEnv.idleFor(100)
        assertEquals("Download Wallpaper Success", latestDialogText())

        detail.click(R.id.btnDownload)
        assertEquals(2, downloads.requestCount)
    }

    @Test
    fun shareSendsTheImageThroughTheFileProvider() {
        val detail = open(10)
        detail.click(R.id.btnShare)
        var sent: Intent? = null
        // The share intent starts after the image is fetched and written, so the test polls
        // nextStarted until one appears.
        TestEnv.waitFor("share") { sent = TestEnv.nextStarted(); sent != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals("image/png", sent!!.type)
        val uri = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.sytatra.catholicwallpaper.fileprovider", uri.authority)
        // The image is written as images/shared_image.png in the cache folder and sent as a
        // content URI under the app's FileProvider authority.
        assertTrue(File(detail.cacheDir, "images/shared_image.png").length() > 0)

        // A fetch that fails shows the error dialog and shares nothing
        val other = open(11)
        TestEnv.restartServer(down = true)
        try {
            other.click(R.id.btnShare)
            TestEnv.waitFor("error dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content) != null }
            assertEquals("The file is in error, please reload later", latestDialogText())
            assertNull(TestEnv.nextStarted())
        } finally {
            TestEnv.restartServer()
        }
    }

    @Test
    fun rateOpensTheStorePage() {
        val detail = open(12)
        detail.click(R.id.btnRating)
        val intent = TestEnv.nextStarted()
        assertNotNull(intent)
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.sytatra.catholicwallpaper", intent.dataString)
    }
}
