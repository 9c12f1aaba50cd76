/*
 * Reads the device's ANDROID_ID and shows one ListImageFragment, built with 4, null and that ID,
 * inside the frame container. The back button closes the screen.
 */
package com.sytatra.catholicwallpaper.activitys

import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.databinding.ActivitySaveBinding
import com.sytatra.catholicwallpaper.fragments.ListImageFragment
import com.jaeger.library.StatusBarUtil

class SaveActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySaveBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, Color.parseColor("#33FEC3C9"))

        // The secure ANDROID_ID is passed as the fragment's third argument, so the list is keyed
        // to this device.
        val deviceID = Settings.Secure.getString(
            getContentResolver(),
            Settings.Secure.ANDROID_ID
        )

        makeCurrentFragment(
            ListImageFragment(4, null, deviceID)
        )

        binding.btnBack.setOnClickListener {
            finish()
        }
    }



    /**
     * replace clears whatever fragment sits in R.id.frame before adding the new one, so repeated
     * calls leave one fragment there. The commit runs asynchronously, and the expression returns
     * the transaction.
     */
    private fun makeCurrentFragment(fragment: Fragment) =
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.frame, fragment)
            commit()
        }

}
