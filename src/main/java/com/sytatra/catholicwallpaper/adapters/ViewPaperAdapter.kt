/*
 * Serves a caller-built list of fragments to a ViewPager2, one page per entry, returning the very
 * instance stored at each position instead of creating a new one.
 */
package com.sytatra.catholicwallpaper.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class ViewPaperAdapter(
    val fragmentManager: FragmentManager, lifecycle: Lifecycle,
    private val arrFragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return arrFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return arrFragments[position]
    }
}
