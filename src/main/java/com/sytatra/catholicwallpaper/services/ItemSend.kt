/*
 * Body sent by the favorite and unfavorite POST requests.
 */
package com.sytatra.catholicwallpaper.services

class ItemSend (val device_id: String, val wallpaper_id: Int)
