/*
 * Describes a wallpaper: three image URIs, counts, its categories, and mutable selection, position
 * and layout state.
 */
package com.sytatra.catholicwallpaper.models

import android.widget.FrameLayout
import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor exists; position starts at -1.
 */
data class Wallpaper (

    val id: Int = 0,

    val name: String = "",

    val uriThumbnailImage: String = "",

    val uriDetailImage: String = "",

    val uriDownloadImage: String = "",

    val likeCount: Int = 0,

    val view: Int = 0,

    val feature: Int = 0,

    var createAt: String = "",

    val categories: ArrayList<Category> = arrayListOf(),

    val liked: Int = 0,

    var isSelected: Boolean = false,

    var position: Int = -1,

    var frameLayout: FrameLayout? = null

): Serializable
