package com.sytatra.catholicwallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The device's wallpaper service under Robolectric (robolectric.properties): Robolectric 4.18.1's
 * own shadow names an SDK 36 class, so WallpaperManager cannot load on SDK 35 with it.
 */
@Implements(WallpaperManager::class)
class WallpaperManagerShadow {
    @Implementation
    protected fun setBitmap(bitmap: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        // The failure is thrown before any bitmap is stored.
        if (failing) throw IOException("the wallpaper could not be written")
        // which can hold both flags, and each set flag gets the bitmap.
        for (flag in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) {
            if (which and flag != 0) wallpapers[flag] = bitmap
        }
        // This is the number of screens holding a bitmap, from 1 to 2 once something is set.
        return wallpapers.size
    }

    companion object {
        /** The bitmap on each screen, by FLAG_SYSTEM and FLAG_LOCK. */
        val wallpapers = HashMap<Int, Bitmap>()

        /** Set to fail as a device does when it cannot write the wallpaper. */
        var failing = false

        @Resetter
        @JvmStatic
        fun reset() {
            // These statics live across tests, so they must be cleared here or a bitmap or failure
            // would leak into the next test.
            wallpapers.clear()
            failing = false
        }
    }
}
