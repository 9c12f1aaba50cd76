/*
 * Runs the home screen: a gallery carousel of featured wallpapers, buttons and right-side drawer
 * entries that open the Newest, Category and Save screens, plus rating, sharing and about actions.
 * The gallery starts with five empty Wallpaper placeholders so it has items to lay out. getData
 * replaces them with the fetched feature list on the UI thread and, when ads are enabled, inserts
 * an extra entry at index 3. Exiting takes two back presses within two seconds.
 */
package com.sytatra.catholicwallpaper.activitys

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.Toast
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.sytatra.catholicwallpaper.adapters.ListFeatureAdapter
import com.sytatra.catholicwallpaper.commons.dialogs.DialogAbout
import com.sytatra.catholicwallpaper.commons.dialogs.DialogOffline
import com.sytatra.catholicwallpaper.databinding.ActivityMainBinding
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.services.GetDataAPI
import com.sytatra.catholicwallpaper.utils.BaseFun
import com.sytatra.catholicwallpaper.utils.Constraints
import com.sytatra.catholicwallpaper.utils.GalleryRecyclerView
import com.sytatra.catholicwallpaper.utils.Logs
import com.sytatra.catholicwallpaper.utils.PrefManager
import com.google.android.material.navigation.NavigationView
import com.jaeger.library.StatusBarUtil
import com.sydafen.admob.Admob

class MainActivity : AppCompatActivity(), GalleryRecyclerView.OnViewSelectedListener {
    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    private lateinit var toolbar: Toolbar
    private lateinit var drawer: DrawerLayout
    private lateinit var navigationLayout: NavigationView
    private var stateButtonOnOffMenu = false
    /**
     * getData edits this list and then calls notifyDataSetChanged on adapter, so the carousel
     * redraws from the changed list.
     */
    internal var arrDataSet: ArrayList<Wallpaper> = ArrayList()
    internal lateinit var adapter: ListFeatureAdapter
    private lateinit var binding: ActivityMainBinding
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, Color.parseColor("#33FEC3C9"))
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Admob.initialize(baseContext)
        // The offline dialog does not stop setup, and getData is still called below.
        if (!BaseFun.isNetworkAvailable(baseContext)) {
            DialogOffline.showDialogNetwork(this)
        }
         binding.btnNewest.setOnClickListener {
             val i = Intent(baseContext, NewestActivity::class.java)
             startActivity(i)
         }
        binding.btnCategory.setOnClickListener {
            val i = Intent(baseContext, CategoryActivity::class.java)
            startActivity(i)
        }
        binding.btnSave.setOnClickListener {
            val i = Intent(baseContext, SaveActivity::class.java)
            startActivity(i)
        }

        // Placeholder items shown until the feature list is loaded
        arrDataSet.add(Wallpaper())
        arrDataSet.add(Wallpaper())
        arrDataSet.add(Wallpaper())
        arrDataSet.add(Wallpaper())
        arrDataSet.add(Wallpaper())
        // Five placeholders leave indices 0 to 4, matching the five removals in getData.
        adapter = ListFeatureAdapter(arrDataSet, this)




        binding.btnMenu.setOnClickListener {
            // The drawer opens from the right edge, and each drawer entry closes it with the same
            // gravity.
            binding.drawer.openDrawer(Gravity.RIGHT)
        }

        binding.navCategory.setOnClickListener {
            val i = Intent(baseContext, CategoryActivity::class.java)
            startActivity(i)
            binding.drawer.closeDrawer(Gravity.RIGHT)
        }
        binding.fanpage.setOnClickListener {
            val browserIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://fanpage.example/app")
                )
            startActivity(browserIntent)
        }
        binding.navExplore.setOnClickListener {
            val i = Intent(baseContext, NewestActivity::class.java)
            startActivity(i)
            binding.drawer.closeDrawer(Gravity.RIGHT)
        }
        binding.navSave.setOnClickListener {
            val i = Intent(baseContext, SaveActivity::class.java)
            startActivity(i)
            binding.drawer.closeDrawer(Gravity.RIGHT)
        }
        binding.btnAbout.setOnClickListener {
            DialogAbout.showDialog(this)
        }
        // getData is called before the gallery gets its adapter, and its callback edits arrDataSet
        // through runOnUiThread.
        getData()
        binding.gallery.setCanAlpha(true)
        binding.gallery.setCanScale(true)
        binding.gallery.setBaseScale(0.8f)
        binding.gallery.setBaseAlpha(1.0f)
        binding.gallery.setAdapter(adapter)
        binding.gallery.setOnViewSelectedListener(this)
        // Position 2 is the middle of the five placeholders, so the carousel starts centred.
        binding.gallery.setSelectPosition(2)
        binding.btnRating.setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constraints.LINK_CHPLAY + packageName)
                )
            startActivity(browserIntent)
        }
        binding.btnShare.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                Constraints.LINK_CHPLAY + packageName
            )
            sendIntent.type = "text/plain"
            // A null title leaves the chooser's title to the system.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // A second press within 2 s ends the app: finishAffinity closes this task's activities
            // and System.exit stops the process.
            this.finishAffinity()
            System.exit(0);
            super.onBackPressed()
        }
        // A first press arms the flag and shows the toast, and the flag resets after 2000 ms.
        // Presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast again.
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
        Handler().postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
    }
    override fun onSelected(view: View?, position: Int) {
    }

    private fun getData() {
        GetDataAPI.getFeature {
            // An empty result leaves the five placeholders in place.
            if (it.size > 0){
                // Exceptions inside the block reach this catch only when runOnUiThread runs it at
                // once, which it does when called on the UI thread. Otherwise the block runs
                // later, outside this try.
                try {
                    // The list is changed on the UI thread, where the adapter reads it.
                    runOnUiThread {
                        // Drop the five placeholder items
                        for (i in 0..4){
                            // Removing index 0 five times drops the five placeholders added in
                            // onCreate.
                            arrDataSet.removeAt(0)
                        }
                        for (item in it) {
                            arrDataSet.add(item)
                        }
                        // PrefManager.instance must be set before this runs, or the !! throws.
                        if (PrefManager.instance!!.getIsShowAds()) {
                            Admob.getInstance().loadInterstitialAds(baseContext, Constraints.KEY_INTERSTITIAL_ADS, "")
                            // The extra Wallpaper, built with true and empty fields, goes in only
                            // when more than four items are present. With six features it becomes
                            // the fourth of seven entries.
                            if (arrDataSet.size > 4)
                                arrDataSet.add(3,
                                    Wallpaper(0, "", "", "", "", 0, 0, 0, "", arrayListOf(), 0, true, 0, null))
                        }

                        adapter.notifyDataSetChanged()
                    }

                } catch (exception: Exception) {
                    Logs.Console(exception.message.toString(), "Get Data In News")
                }
            }
        }

    }
}
