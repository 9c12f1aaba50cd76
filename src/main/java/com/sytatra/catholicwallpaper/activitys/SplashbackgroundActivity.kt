/*
 * A trampoline with no layout of its own. It makes the status bar transparent, starts
 * SplashScreenActivity straight away and finishes.
 */
package com.sytatra.catholicwallpaper.activitys

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaeger.library.StatusBarUtil

class SplashbackgroundActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        startActivity(Intent(this, SplashScreenActivity::class.java))
        finish()
    }
}
