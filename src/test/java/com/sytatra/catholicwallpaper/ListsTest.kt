/*
 * Robolectric tests that drive the newest, category and saved list screens against the API server
 * that TestEnv starts, and check paging, inserted ad rows, sort order and navigation. Each test
 * first calls TestEnv.device() to drop PrefManager's singleton and set the device id. It then
 * launches an activity and polls with waitFor, because data arrives on IO threads and the main
 * looper has to be run by hand. The helpers find an activity's image-list fragment by its type and
 * read that fragment's private list by reflection, taking entries with isSelected set as ad rows.
 */
package com.sytatra.catholicwallpaper

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sytatra.catholicwallpaper.TestEnv.app
import com.sytatra.catholicwallpaper.activitys.CategoryActivity
import com.sytatra.catholicwallpaper.activitys.DetailActivity
import com.sytatra.catholicwallpaper.activitys.MainActivity
import com.sytatra.catholicwallpaper.activitys.NewestActivity
import com.sytatra.catholicwallpaper.activitys.SaveActivity
import com.sytatra.catholicwallpaper.fragments.ListCategoryFragment
import com.sytatra.catholicwallpaper.fragments.ListImageFragment
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.services.GetDataAPI
import com.sytatra.catholicwallpaper.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    /**
     * single throws unless exactly one fragment has the type; the tests use 1 for news, 2 for
     * populars, 3 for a category's wallpapers and 4 for saved ones.
     */
    private fun FragmentActivity.images(type: Int) =
        supportFragmentManager.fragments.filterIsInstance<ListImageFragment>().single { it.type == type }

    /**
     * Read by reflection, so renaming arrDataSet breaks these tests only at run time.
     */
    private fun ListImageFragment.data() = TestEnv.field<ArrayList<Wallpaper>>(this, "arrDataSet")

    /**
     * Assumes the fragment's root view is the RecyclerView itself.
     */
    private fun ListImageFragment.list() = requireView() as RecyclerView

    private fun adRows(data: List<Wallpaper>) = data.indices.filter { data[it].isSelected }

    private fun FragmentActivity.title() = findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun newestTabsPageToTheEndWithAdRowsAndOpenDetail() {
        TestEnv.device()
        val newest = TestEnv.launch<NewestActivity>(Intent(app, NewestActivity::class.java))
        val tabs = newest.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("News", "Populars"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val news = newest.images(1)
        // 16 rows are 15 wallpapers from the first page plus one ad row.
        TestEnv.waitFor("page 1") { news.data().size == 16 }
        assertEquals(listOf(11), adRows(news.data()))
        // Ad rows are dropped first, because they take no part in the server's created_at order.
        val dates = news.data().filter { !it.isSelected }.map { it.createAt }
        assertEquals(dates.sortedDescending(), dates)

        // Lets layout run; without it, the view holder for position 0 can be null and the !!
        // throws.
        TestEnv.idleFor(100)
        news.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Only pops the intent the app asked to start; no DetailActivity is created.
        val detail = TestEnv.nextStarted()!!
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(news.data()[0], detail.getSerializableExtra("wallpaper"))

        // Scrolled to the bottom: page 2 (15), then page 3 (10, under 11: the last one)
        for (size in listOf(32, 43)) {
            // A scroll far past the end reaches the bottom, which asks for the next page. Totals:
            // 16 + 15 + 1 ad = 32, then 32 + 10 + 1 ad = 43.
            news.list().scrollBy(0, 1000000)
            TestEnv.waitFor("next page") { news.data().size == size }
        }
        // One ad row for every 12 rows: positions 11, 23 and 35.
        assertEquals(listOf(11, 23, 35), adRows(news.data()))
        // Leaving the bottom and coming back must not load more after a short last page. The sleep
        // gives any wrongly sent request time to return before the size is checked.
        news.list().scrollBy(0, -500)
        news.list().scrollBy(0, 1000000)
        Thread.sleep(300)
        TestEnv.idleFor(100)
        assertEquals(43, news.data().size)

        // false switches pages without animation; idling lets the switch settle before images(2)
        // looks for the fragment.
        newest.findViewById<ViewPager2>(R.id.vpaper).setCurrentItem(1, false)
        TestEnv.idleFor(100)
        val popular = newest.images(2)
        TestEnv.waitFor("populars") { popular.data().size == 16 }
        val views = popular.data().filter { !it.isSelected }.map { it.view }
        // Populars come in descending view count, ad rows aside.
        assertEquals(views.sortedDescending(), views)

        newest.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(newest.isFinishing)
    }

    @Test
    fun categoriesOpenOneAndStepBack() {
        TestEnv.device()
        val screen = TestEnv.launch<CategoryActivity>(Intent(app, CategoryActivity::class.java))
        val categories = screen.supportFragmentManager.fragments.single() as ListCategoryFragment
        // With the ads preference unset after device(), the list holds the 8 categories and no ad
        // row.
        TestEnv.waitFor("categories") { categories.arrDataSet.size == 8 }
        TestEnv.idleFor(100)
        (categories.requireView() as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.image).performClick()
        TestEnv.idleFor(100)
        assertEquals("Quiet Hills", screen.title())
        val wallpapers = screen.images(3)
        TestEnv.waitFor("category 2") { wallpapers.data().size == 8 }
        assertTrue(wallpapers.data().all { w -> w.categories.any { it.id == 2 } })

        // Back first returns from the wallpapers to the category list and its "Category" title,
        // and leaves the activity open.
        screen.onBackPressed()
        TestEnv.idleFor(100)
        assertEquals("Category", screen.title())
        assertTrue(screen.supportFragmentManager.fragments.single() is ListCategoryFragment)
        screen.findViewById<View>(R.id.btn_back).performClick()
        val main = TestEnv.nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Masks the flags so that only CLEAR_TOP is checked and any other flags are allowed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    @Test
    fun categoryListHasAdRowEveryFiveWithAdsOn() {
        TestEnv.device()
        // Set after device() and before launch, so the new PrefManager instance holds the value
        // when the fragment builds its list.
        PrefManager.instance!!.put(PrefManager.IS_SHOW_ADS, true)
        val screen = TestEnv.launch<CategoryActivity>(Intent(app, CategoryActivity::class.java))
        val categories = screen.supportFragmentManager.fragments.single() as ListCategoryFragment
        // 9 rows are 8 categories plus one ad row, placed at index 5.
        TestEnv.waitFor("categories") { categories.arrDataSet.size == 9 }
        assertEquals(listOf(5), categories.arrDataSet.indices.filter { categories.arrDataSet[it].isAds })
        assertTrue(categories.arrDataSet[5].frameLayout != null)
    }

    @Test
    fun categoryStartedWithItsIdShowsItsWallpapersFirst() {
        TestEnv.device()
        // The idCategory extra opens category 1's wallpapers at once; 16 is 15 wallpapers plus an
        // ad row.
        val screen = TestEnv.launch<CategoryActivity>(Intent(app, CategoryActivity::class.java).putExtra("idCategory", 1))
        val wallpapers = screen.images(3)
        TestEnv.waitFor("category 1") { wallpapers.data().size == 16 }
        screen.onBackPressed()
        TestEnv.idleFor(100)
        // Even when opened straight on a category, back leads to the list rather than finishing.
        assertTrue(screen.supportFragmentManager.fragments.single() is ListCategoryFragment)
    }

    @Test
    fun savedShowsThisDevicesFavourites() {
        val device = TestEnv.device("device-saved")
        // await blocks until each like's callback reports true. The like from "device-other" must
        // not show up in this device's list.
        for (id in listOf(5, 9)) assertTrue(TestEnv.await { GetDataAPI.likeImage(id, device, it) })
        assertTrue(TestEnv.await { GetDataAPI.likeImage(12, "device-other", it) })
        val saved = TestEnv.launch<SaveActivity>(Intent(app, SaveActivity::class.java))
        val list = saved.images(4)
        TestEnv.waitFor("saved") { list.data().size == 2 }
        // Two rows and no ad row; the ids come in the order they were liked.
        assertEquals(listOf(5, 9), list.data().map { it.id })
    }
}
