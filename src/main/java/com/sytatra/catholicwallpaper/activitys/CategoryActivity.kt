/*
 * Shows either the category list or one category's images in the R.id.frame container, and swaps
 * fragments as the user picks a category or goes back. statebackButton records which view is
 * showing. At 2, back returns to the category list and resets the state to 1. At 1, back opens
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.sytatra.catholicwallpaper.activitys

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.adapters.ListCategoryAdapter
import com.sytatra.catholicwallpaper.databinding.ActivityCategoryBinding
import com.sytatra.catholicwallpaper.fragments.ListCategoryFragment
import com.sytatra.catholicwallpaper.fragments.ListImageFragment
import com.sytatra.catholicwallpaper.models.Category
import com.sytatra.catholicwallpaper.services.GetDataAPI
import com.jaeger.library.StatusBarUtil

class CategoryActivity:AppCompatActivity(), ListCategoryAdapter.OnClickCategoryListener {
    /**
     * 1 while the category list is shown, 2 while an image list is shown; processBackEvent
     * branches on it.
     */
    private var statebackButton = 1
    private var arrDataSet: ArrayList<Category> = ArrayList()
    private lateinit var binding: ActivityCategoryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, Color.parseColor("#33FEC3C9"))
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.hasExtra("idCategory")) {
            // hasExtra rules out a missing extra, but the value must still be an Int for this cast
            // to succeed.
            val id = intent.getSerializableExtra("idCategory") as Int
            makeCurrentFragment(ListImageFragment(3, id))
            statebackButton = 2
        } else {
            // The activity implements OnClickCategoryListener and is passed in here.
            makeCurrentFragment(ListCategoryFragment(this))
        }
        findViewById<RelativeLayout>(R.id.btn_back).setOnClickListener {
            processBackEvent()
        }

    }

    /**
     * Replaces whatever fragment holds R.id.frame and commits at once, so the returned transaction
     * is already committed.
     */
    private fun makeCurrentFragment(fragment: Fragment):FragmentTransaction {
        val fm: FragmentTransaction = supportFragmentManager.beginTransaction()
        fm.replace(R.id.frame, fragment)
        fm.commit()
        return  fm
    }

    override fun onClickCategory(category: Category) {
        makeCurrentFragment(ListImageFragment(3, category.id))
        binding.tvTitle.text = category.name
        statebackButton = 2
    }

    override fun onBackPressed() {
        // The hardware back key goes through the same state handling as the on-screen back button.
        processBackEvent()
    }
    private fun getData() {
        // Appends each received Category to arrDataSet without clearing it first, so each call
        // adds the full list again.
        GetDataAPI.getCategory {
            for (item in it) {
                arrDataSet.add(item)
            }
        }
    }
    private fun processBackEvent() {
        when (statebackButton) {
            1 -> {
                val i = Intent(baseContext, MainActivity::class.java)
                // CLEAR_TOP closes the activities above an existing MainActivity in the task
                // instead of stacking a new copy on top.
                i.flags = FLAG_ACTIVITY_CLEAR_TOP
                startActivity(i)
            }

            2 -> {
                makeCurrentFragment(ListCategoryFragment(this))
                statebackButton = 1
                binding.tvTitle.text = "Category"
            }

            else -> {
                val i = Intent(baseContext, MainActivity::class.java)
                i.flags = FLAG_ACTIVITY_CLEAR_TOP
                startActivity(i)
            }
        }
    }

}
