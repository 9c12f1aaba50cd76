/*
 * Calls each GetDataAPI method against the local test server and checks what reaches its callback:
 * parsing, paging and order, likes, and the answers given when a request is refused or the server
 * is down. TestEnv.await turns each callback into a returned value, and every test uses the device
 * id registered before it. The ads switch is checked both as a call's answer and as the value
 * stored in PrefManager. Tests that change the server restart it in finally.
 */
package com.sytatra.catholicwallpaper

import com.sytatra.catholicwallpaper.models.Category
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.services.GetDataAPI
import com.sytatra.catholicwallpaper.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetDataAPITest {
    private lateinit var device: String

    @Before
    fun setUp() {
        device = TestEnv.device("device-api")
    }

    /**
     * The call argument starts a request and is handed the callback; wallpapers returns the list
     * that callback receives, and ids keeps only each wallpaper's id.
     */
    private fun wallpapers(call: ((ArrayList<Wallpaper>) -> Unit) -> Unit) = TestEnv.await(call)

    private fun ids(call: ((ArrayList<Wallpaper>) -> Unit) -> Unit) = wallpapers(call).map { it.id }

    private fun showAds() = PrefManager.instance!!.getIsShowAds()

    @Test
    fun everyCallParsesTheServersAnswer() {
        val newest = wallpapers { GetDataAPI.getNewest(1, it) }
        assertEquals(15, newest.size)
        assertEquals(newest.map { it.createAt }.sortedDescending(), newest.map { it.createAt })
        val first = newest[0]
        assertTrue(first.uriThumbnailImage.endsWith("images/${first.id}/thumb.png"))
        assertTrue(first.uriDetailImage.endsWith("images/${first.id}/detail.png"))
        assertTrue(first.uriDownloadImage.endsWith("images/${first.id}/download.png"))
        assertTrue(first.categories.isNotEmpty() && first.categories.all { it.name != "" })
        // Pages hold 15 wallpapers: pages 1 to 4 give 15, 15, 10 and 0, so the newest list ends
        // after 40 and a page past the end is empty rather than an error.
        assertEquals(listOf(15, 10, 0), (2..4).map { page -> wallpapers { GetDataAPI.getNewest(page, it) }.size })
        val views = wallpapers { GetDataAPI.getPopulars(1, it) }.map { it.view }
        assertEquals(views.sortedDescending(), views)

        val categories = TestEnv.await<ArrayList<Category>> { GetDataAPI.getCategory(it) }
        assertEquals(8, categories.size)
        // uriImage is copied from the answer, so only the id, name and count are compared.
        assertEquals(Category(1, "Morning Light", 4210, categories[0].uriImage), categories[0])
        assertTrue(wallpapers { GetDataAPI.getWallpaperByIdCategory(2, 1, it) }.all { w -> w.categories.any { it.id == 2 } })

        assertTrue(wallpapers { GetDataAPI.getFeature(it) }.all { it.feature == 1 })
        // The stored switch reads true here after getFeature, which also stores the server's ad
        // switch, as adSwitchOffIsStored shows.
        assertTrue(showAds())
        assertTrue(TestEnv.await { GetDataAPI.getIsShowAds(it) })

        val detail = TestEnv.await<Wallpaper> { GetDataAPI.getDetail(3, device, it) }
        assertEquals(listOf("Morning Light 3", 3406, 0), listOf(detail.name, detail.view, detail.liked))
        // Liking and then unliking wallpaper 3 for this device shows up both in its saved list and
        // in the liked flag of its detail.
        assertTrue(TestEnv.await { GetDataAPI.likeImage(3, device, it) })
        assertEquals(listOf(3), ids { GetDataAPI.getSave(device, 1, it) })
        assertEquals(1, TestEnv.await<Wallpaper> { GetDataAPI.getDetail(3, device, it) }.liked)
        assertTrue(TestEnv.await { GetDataAPI.unLikeImage(3, device, it) })
        assertEquals(emptyList<Int>(), ids { GetDataAPI.getSave(device, 1, it) })
    }

    @Test
    fun aRefusedRequestStillAnswersWithAnEmptyList() {
        // The server refuses page 0 (400) and an unknown category (404)
        assertEquals(emptyList<Wallpaper>(), wallpapers { GetDataAPI.getNewest(0, it) })
        assertEquals(emptyList<Wallpaper>(), wallpapers { GetDataAPI.getWallpaperByIdCategory(999, 1, it) })
    }

    @Test
    fun adSwitchOffIsStored() {
        TestEnv.restartServer(adsOn = false)
        try {
            // The switch is set to true first, so a false read afterwards shows that the call
            // stored the server's value.
            PrefManager.instance!!.put(PrefManager.IS_SHOW_ADS, true)
            assertFalse(TestEnv.await { GetDataAPI.getIsShowAds(it) })
            assertFalse(showAds())
            PrefManager.instance!!.put(PrefManager.IS_SHOW_ADS, true)
            wallpapers { GetDataAPI.getFeature(it) }
            assertFalse(showAds())
        } finally {
            TestEnv.restartServer()
        }
    }

    @Test
    fun serverDownGivesEmptyListsDefaultWallpaperAndAdsOff() {
        PrefManager.instance!!.put(PrefManager.IS_SHOW_ADS, true)
        TestEnv.restartServer(down = true)
        try {
            val lists = listOf<((ArrayList<Wallpaper>) -> Unit) -> Unit>(
                { GetDataAPI.getNewest(1, it) }, { GetDataAPI.getPopulars(1, it) }, { GetDataAPI.getFeature(it) },
                { GetDataAPI.getWallpaperByIdCategory(1, 1, it) }, { GetDataAPI.getSave(device, 1, it) })
            for (call in lists) assertEquals(emptyList<Wallpaper>(), wallpapers(call))
            assertEquals(emptyList<Category>(), TestEnv.await<ArrayList<Category>> { GetDataAPI.getCategory(it) })
            // The detail falls back to a wallpaper equal to one built with no arguments.
            assertEquals(Wallpaper(), TestEnv.await<Wallpaper> { GetDataAPI.getDetail(3, device, it) })
            assertFalse(TestEnv.await { GetDataAPI.getIsShowAds(it) })
            // The stored switch is left as it was
            assertTrue(showAds())
            // Like and unlike report false when the server cannot be reached.
            assertFalse(TestEnv.await { GetDataAPI.likeImage(3, device, it) })
            assertFalse(TestEnv.await { GetDataAPI.unLikeImage(3, device, it) })
        } finally {
            TestEnv.restartServer()
        }
    }
}
