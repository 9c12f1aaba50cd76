/*
 * Shows the splash layout, then starts MainActivity after 3000 ms and finishes itself, so pressing
 * Back in MainActivity does not return to the splash.
 */
package com.sytatra.catholicwallpaper.activitys

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.jaeger.library.StatusBarUtil

class SplashScreenActivity : AppCompatActivity() {
    private var arrDataSet: ArrayList<Wallpaper> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        setContentView(R.layout.activity_splash_screen)
        // The no-argument Handler binds to the current thread's looper, which here is the main
        // thread, so the delayed block can start activities.
        Handler().postDelayed({
            val intent = Intent(baseContext, MainActivity::class.java)
            startActivity(intent)
            finish()
        }, 3000)
    }

}
