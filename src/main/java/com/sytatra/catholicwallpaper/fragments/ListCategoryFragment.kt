/*
 * Shows a vertical list of categories fetched through GetDataAPI and mixes native-ad rows into it.
 * onCreateView builds the adapter over arrDataSet and starts getData. The getData callback appends
 * the fetched categories to that same list, inserts an ad Category every five positions when
 * PrefManager allows ads, and then tells the adapter that the whole data set changed.
 */
package com.sytatra.catholicwallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytatra.catholicwallpaper.adapters.ListCategoryAdapter
import com.sytatra.catholicwallpaper.databinding.FragmentCategoryBinding
import com.sytatra.catholicwallpaper.models.Category
import com.sytatra.catholicwallpaper.services.GetDataAPI
import com.sytatra.catholicwallpaper.utils.Logs
import com.sytatra.catholicwallpaper.utils.PrefManager
import com.sydafen.admob.Admob

class ListCategoryFragment(private val onClickCategoryListener: ListCategoryAdapter.OnClickCategoryListener) : Fragment() {
    private lateinit var binding: FragmentCategoryBinding
    var arrDataSet: ArrayList<Category> = ArrayList()
    lateinit var adapter: ListCategoryAdapter
    fun ListCategoryFragment() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryBinding.inflate(layoutInflater)
        adapter = ListCategoryAdapter(arrDataSet, onClickCategoryListener)
        // Data arrives asynchronously, so the RecyclerView waits until the adapter holds items
        // before restoring a saved scroll position.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.ryList.adapter = adapter
        binding.ryList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.ryList.isNestedScrollingEnabled = false
        getData()
        return binding.root
    }

    private fun getData() {
        GetDataAPI.getCategory {
            // The list is changed on the UI thread, and only while the fragment is attached.
            activity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                // First ad slot: the next positive multiple of 5 from the current size
                var indexAdmob = arrDataSet.size
                // For example, an empty list starts at 5, and a list of 12 starts at 15.
                while (indexAdmob % 5 != 0 || indexAdmob <= 0) {
                    indexAdmob += 1
                }
                it.forEach {
                    arrDataSet.add(it)
                }
                if (PrefManager.instance!!.getIsShowAds()) {
                    while (true) {
                        // Slots stay below the last index, so no ad ends the list. Loading 12
                        // categories into an empty list inserts ads at 5 and then at 10. It stops
                        // at 15, because 15 is not below 13.
                        if (indexAdmob < arrDataSet.size - 1 && indexAdmob > 0) {
                            // The empty FrameLayout goes to Admob.loadNativeAds and is carried in
                            // the ad row built below.
                            val view = FrameLayout(requireContext())
                            Admob.loadNativeAds(
                                requireContext(),
                                activity,
                                view,
                                "",
                                "",
                                Admob.TypeNativeAds.SMALL
                            )
                            arrDataSet.add(indexAdmob, Category(isAds = true, frameLayout = view))
                            indexAdmob += 5
                            continue
                        }
                        break
                    }
                }
                try {
                    // requireActivity throws when the fragment has been detached; that exception
                    // is caught and logged instead of crashing.
                    requireActivity().runOnUiThread {
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    Logs.Console("${e.message}", "Get Data In News")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: ListCategoryAdapter.OnClickCategoryListener) =
            ListCategoryFragment(param1).apply {
                // The arguments bundle is empty; the listener reaches the fragment only through
                // its constructor.
                arguments = Bundle().apply {
                }
            }
    }
}
