/*
 * Thin wrappers for debug logging under the tag Logs and for showing a long toast.
 */
package com.sytatra.catholicwallpaper.utils

import android.content.Context
import android.util.Log
import android.widget.Toast

object Logs {
    fun Console(msg: String, event: String = "") {
        Log.d("Logs", "$event -> $msg")
    }

    fun Toast(context: Context, msg: String){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
