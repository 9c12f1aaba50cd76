/*
 * Reads the display metrics of the given context or activity; convertDpToPixel scales by the
 * density, so 250 dp is 500 px at density 2.
 */
package com.sytatra.catholicwallpaper.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue

object ViewUtil {
    fun convertDpToPixel(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    // Screen width in pixels
    fun getWidth(activity: Activity): Int {
        return activity.resources.displayMetrics.widthPixels
    }

    // Screen height in pixels
    fun getHeight(activity: Activity): Int {
        return activity.resources.displayMetrics.heightPixels
    }
}
