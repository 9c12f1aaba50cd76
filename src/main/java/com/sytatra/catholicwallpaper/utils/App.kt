/*
 * Exposes the running Application statically; self() fails if called before onCreate stores it.
 */
package com.sytatra.catholicwallpaper.utils

import android.app.Application

class App: Application() {
    companion object {
        private lateinit var mSelf: App
        fun self(): App = mSelf
    }
    override fun onCreate() {
        super.onCreate()
        mSelf = this
    }
}
