/*
 * Offers a choice of home screen, lock screen or both for the wallpaper at the given URI, then
 * loads that image as a Bitmap with Glide and hands it to WallpaperManager. showDialog only wires
 * the three choice buttons to setWallpaper with a type string and dismisses itself right after.
 * The actual set happens later, in the Glide callback, which reports the outcome through
 * DialogSuccess with either a success or a failure message. The image load is tied to the activity
 * passed in, while WallpaperManager is taken from the separate context argument.
 */
package com.sytatra.catholicwallpaper.commons.dialogs

import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.utils.PrefManager
import com.sydafen.admob.Admob

class DialogSetWallPaper {
    companion object {
        fun showDialog(uri: String, activity: Activity?, context: Context) {
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_set_wallpaper_dialog)
            val cancel: TextView = dialog.findViewById(R.id.btnCancel)
            val home_lock: LinearLayout = dialog.findViewById(R.id.btn_set_home_lock)
            val home: LinearLayout = dialog.findViewById(R.id.btn_set_home)
            val lockscreen: LinearLayout = dialog.findViewById(R.id.btn_set_lock)
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            // Each choice passes a type string that setWallpaper matches exactly, and the dialog
            // closes at once, before the image has even loaded.
            home_lock.setOnClickListener {
                setWallpaper(uri, activity, context, "home&lock")
                dialog.dismiss()
            }
            home.setOnClickListener {
                setWallpaper(uri, activity, context, "home")
                dialog.dismiss()
            }
            lockscreen.setOnClickListener {
                setWallpaper(uri, activity, context, "lock")
                dialog.dismiss()
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        /**
         * type is compared only against "home" and "lock"; any other value, "home&lock" included,
         * sets both screens on API 24 and up, and below that type is ignored and plain
         * setBitmap(resource) runs.
         */
        private fun setWallpaper(uri: String, activity: Activity, context: Context, type: String) {
            val wallpaperManager = WallpaperManager.getInstance(context)
            // with(activity) ties this load to that activity's lifecycle.
            Glide.with(activity).asBitmap().load(uri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        try {
                            // The optional interstitial is shown before setBitmap runs, and the
                            // success dialog only once setBitmap has returned.
                            // Throws if PrefManager has no instance; the catch below then reports
                            // the failure, and no wallpaper is set.
                            val mPref = PrefManager.instance!!
                            if (mPref.getIsShowAds()){
                                //show ad interstitial
                                Admob.getInstance().showInterstitialAd(activity, object : Admob.InterstitialListener {
                                    override fun onAdClosed() {

                                    }
                                })
                            }
                            // The flag form of setBitmap, here with a null crop hint and
                            // allowBackup true, exists only from API 24 (N); FLAG_SYSTEM is chosen
                            // for home, FLAG_LOCK for lock, and both flags together otherwise.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                if (type == "home")
                                    wallpaperManager.setBitmap(
                                        resource,
                                        null,
                                        true,
                                        WallpaperManager.FLAG_SYSTEM
                                    )
                                else if (type == "lock")
                                    wallpaperManager.setBitmap(
                                        resource,
                                        null,
                                        true,
                                        WallpaperManager.FLAG_LOCK
                                    )
                                else
                                    wallpaperManager.setBitmap(
                                        resource,
                                        null,
                                        true,
                                        WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM
                                    )
                            } else {
                                wallpaperManager.setBitmap(resource)
                            }
                            // Reached only if setBitmap returned without throwing; any exception
                            // from the pref lookup, the ad call or setBitmap lands in the catch
                            // and shows the failure text instead.
                            DialogSuccess.showDialog(activity, "Set Wallpaper Success")
                        } catch (_: Exception) {
                            DialogSuccess.showDialog(activity, "Set Wallpaper Failed")
                        }
                    }

                    // Nothing keeps the bitmap past onResourceReady, so a cleared load needs no
                    // cleanup here.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // Covers an unloadable URI or a failed download, showing the same failure text
                    // as the catch above.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        DialogSuccess.showDialog(activity, "Set Wallpaper Failed")
                    }
                })
        }
    }
}
