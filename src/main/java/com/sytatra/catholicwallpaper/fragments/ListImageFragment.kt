package com.sytatra.catholicwallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sytatra.catholicwallpaper.adapters.ListWallpaperAdapter
import com.sytatra.catholicwallpaper.databinding.FragmentListImageBinding
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.services.GetDataAPI
import com.sytatra.catholicwallpaper.utils.PrefManager
import com.sydafen.admob.Admob

/**
 * A simple [Fragment] subclass.
 * Use the [ListImageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ListImageFragment(val type: Int, val id: Int? = -1, val deviceID: String? = "") : Fragment() {
    private lateinit var binding: FragmentListImageBinding
    private var arrDataSet = ArrayList<Wallpaper>()
    private lateinit var adapter: ListWallpaperAdapter
    private var nextPage: Int = 1
    private var isLoading: Boolean = false

    fun ListImageFragment() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListImageBinding.inflate(layoutInflater)
        adapter = ListWallpaperAdapter(arrDataSet, requireActivity())
        binding.ryList.adapter = adapter
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        binding.ryList.layoutManager = staggeredGridLayoutManager
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.ryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires on every scroll event at the bottom edge; getData sends no request while
                // a page is on its way.
                if (!recyclerView.canScrollVertically(1)) {
                    getData()
                }
            }
        })

        binding.ryList.isNestedScrollingEnabled = false
        getData()
        return binding.root
    }

    private fun getData() {
        // nextPage is -1 once the last page has been loaded
        if (nextPage != -1 && !isLoading) {
            isLoading = true
            // Type 1 loads newest, 2 popular, 3 by category id, 4 saved items for a device; any
            // other value loads nothing.
            if (type == 1) {
                loadNewest()
            } else if (type == 2) {
                loadPopulars()
            } else if (type == 3) {
                if (id != null) {
                    loadWallpaperByIDCategory(id)
                }
            } else if (type == 4) {
                // With no device id there is no request, and nextPage stays unchanged.
                if (deviceID != null && deviceID != "") {
                    loadSave(deviceID)
                }
            }
        }

    }


    private fun loadNewest() {
        // The page is advanced when the request is sent, not when its data arrives, so the next
        // call asks for the following page. The data is handled on the UI thread, and only while
        // the fragment is attached.
        GetDataAPI.getNewest(nextPage++) {
            activity?.runOnUiThread { if (isAdded) processData(it) }
        }
    }

    private fun loadPopulars() {
        GetDataAPI.getPopulars(nextPage++) {
            activity?.runOnUiThread { if (isAdded) processData(it) }
        }
    }

    private fun loadWallpaperByIDCategory(id: Int) {
        GetDataAPI.getWallpaperByIdCategory(id, nextPage++) {
            activity?.runOnUiThread { if (isAdded) processData(it) }
        }
    }

    private fun loadSave(deviceID: String) {
        GetDataAPI.getSave(deviceID, nextPage++) {
            activity?.runOnUiThread { if (isAdded) processData(it) }
        }
    }

    private fun processData(it: ArrayList<Wallpaper>) {
        isLoading = false
        // First ad slot: the next positive multiple of 12 from the current size
        var indexAdmob = arrDataSet.size;
        // Same rule as the category list, with a step of 12: an empty list gives 12, and a size of
        // 13 gives 24.
        while (indexAdmob % 12 != 0 || indexAdmob <= 0) {
            indexAdmob += 1
        }
        // A page of fewer than 11 items counts as the last one, so later scrolls send no request.
        if (it.size < 11) {
            nextPage = -1
        }
        it.forEach {
            arrDataSet.add(it)
        }
        // Slots at or past the last index are skipped, so the list never ends on an ad.
        while (indexAdmob < arrDataSet.size - 1 && indexAdmob > 0) {
            val view = FrameLayout(requireContext())
            // When ads are off, the placeholder row is still added, but its FrameLayout is left
            // empty.
            if (PrefManager.instance!!.getIsShowAds()) {
                Admob.loadNativeAds(
                    requireContext(),
                    activity,
                    view,
                    "",
                    "",
                    Admob.TypeNativeAds.MEDIUM
                )
            }
            // The insert goes one position before the slot. With 30 items the slots are 12 and 24,
            // and the ad rows end up at indices 11 and 23.
            arrDataSet.add(
                indexAdmob - 1,
                Wallpaper(isSelected = true, frameLayout = view)
            )
            indexAdmob += 12
        }
        try {
            // Notified on the UI thread.
            requireActivity().runOnUiThread {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ListImageFragment(-1, -1).apply {
                arguments = Bundle().apply {
                }
            }
    }
}
