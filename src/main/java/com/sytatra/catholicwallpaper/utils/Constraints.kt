/*
 * Shared constants: the request header the API calls send, the preferences file name, store and
 * page addresses, and ad unit keys.
 */
package com.sytatra.catholicwallpaper.utils

object Constraints {


    const val HEADER = "X-Authorization:YOUR_API_KEY"
    const val PREFS_NAME = "data_prefs"

    const val LINKFANPAGE = "https://www.fanpage.example/app-page"
    const val LINK_CHPLAY = "https://play.google.com/store/apps/details?id="
    const val KEY_INTERSTITIAL_ADS = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    const val KEY_NATIVE_ADS = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"
    const val KEY_BANNER_ADS = "ca-app-pub-3940256099942544/6300978111"
}
