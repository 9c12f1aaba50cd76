/*
 * Lazily created singleton over the private SharedPreferences file PrefManager. put stores a value
 * by its runtime type; get reads by a companion-object token; two getters read the ad flag and
 * decode key. The file is opened through App.self(), so instance needs App.onCreate to have run
 * first.
 */
package com.sytatra.catholicwallpaper.utils

import android.content.Context
import android.content.SharedPreferences

class PrefManager private constructor() {

    companion object {
        val PREF_MANAGER_NAME = "PrefManager"

        // Is show ADS
        val IS_SHOW_ADS = "ID_ADS"
        val KEY_DECODE = "KEY_DECODE"

        private var prefManager: PrefManager? = null

        // Tạo instance ở lần gọi đầu tiên
        val instance: PrefManager?
            get() {
                if (prefManager == null) {
                    prefManager = PrefManager()
                }
                return prefManager
            }
    }

    var sharedPreferences: SharedPreferences = App.self().getSharedPreferences(PREF_MANAGER_NAME, Context.MODE_PRIVATE)

    fun <T> put(key: String?, data: T) {
        val edit = sharedPreferences.edit()
        // Values of any other type, including null, match no branch and nothing is stored.
        when (data) {
            is String -> edit.putString(key, data)
            is Boolean -> edit.putBoolean(key, data)
            is Float -> edit.putFloat(key, data)
            is Int -> edit.putInt(key, data)
            is Long -> edit.putLong(key, data)
        }
        edit.apply()
    }

    // type là companion object của kiểu cần đọc, vd: String.Companion
    fun <T> get(key: String, type: T): T? {
        when (type) {
            // Missing keys give these defaults: empty string, false or 0; e.g. get("x",
            // Int.Companion) returns 0.
            String.Companion -> return sharedPreferences.getString(key, "") as T
            Boolean.Companion -> return sharedPreferences.getBoolean(key, false) as T
            Float.Companion -> return sharedPreferences.getFloat(key, 0f) as T
            Int.Companion -> return sharedPreferences.getInt(key, 0) as T
            Long.Companion -> return sharedPreferences.getLong(key, 0) as T
            else -> return null
        }
    }

    fun getKeyDecode(keyDefault: String = ""): String? {
        return sharedPreferences.getString(KEY_DECODE, keyDefault)
    }

    // hasShowAds
    fun getIsShowAds(): Boolean {
        // False until something stores true under ID_ADS.
        return sharedPreferences.getBoolean(IS_SHOW_ADS, false)
    }
}
