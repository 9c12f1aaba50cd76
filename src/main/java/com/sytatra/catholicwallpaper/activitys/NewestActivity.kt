/*
 * Shows two image lists as swipeable tabs. Two ListImageFragment instances, built with 1 and 2, go
 * to ViewPaperAdapter, which backs the pager. TabLayoutMediator then keeps the tab strip in step
 * with the pager and labels each tab by its position. The back button only closes the activity.
 */
package com.sytatra.catholicwallpaper.activitys

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sytatra.catholicwallpaper.adapters.ViewPaperAdapter
import com.sytatra.catholicwallpaper.databinding.ActivityNewestBinding
import com.sytatra.catholicwallpaper.fragments.ListImageFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jaeger.library.StatusBarUtil

class NewestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, Color.parseColor("#33FEC3C9"))
        val newsFragment = ListImageFragment(1)
        val popularsFragment = ListImageFragment(2)


        // The order of this list sets pager positions: index 0 gets the "News" label and index 1
        // gets "Populars". Reordering it means changing the when block below as well.
        val arrFragments = arrayListOf<Fragment>(
            newsFragment,
            popularsFragment)

        val adapter = ViewPaperAdapter(
            supportFragmentManager,
            lifecycle, arrFragments)

        // The adapter must be set before TabLayoutMediator.attach() runs, because attach fails on
        // a pager that has no adapter.
        binding.vpaper.adapter = adapter

        TabLayoutMediator(
            binding.tabLayout,
            binding.vpaper
        ) { tab, position ->
            when(position){
                0 -> tab.text = "News"
                1 -> tab.text = "Populars"
                else -> null
            }

        }.attach()

        binding.btnBack.setOnClickListener { finish() }
    }
}
