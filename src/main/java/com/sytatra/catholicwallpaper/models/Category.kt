/*
 * Holds a category's id, name, view count and image URI, plus mutable ad flag and attached layout.
 */
package com.sytatra.catholicwallpaper.models

import android.widget.FrameLayout
import java.io.Serializable

data class Category (
    val id: Int = 0,

    val name: String = "",

    val viewCount: Int = 0,

    val uriImage: String = "",

    var isAds: Boolean = false,

    var frameLayout: FrameLayout? = null
): Serializable
