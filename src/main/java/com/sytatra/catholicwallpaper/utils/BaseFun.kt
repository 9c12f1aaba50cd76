package com.sytatra.catholicwallpaper.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import java.util.Date

object BaseFun {
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is read twice; a null on either read counts as offline through the
        // first check.
        if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected) {
            return true
        }
        return false
    }

    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // This logs before the lookup, so it prints even when the package is missing.
            Logs.Console("Rtrue")
            // Flag 0 asks only for basic package info; a missing package throws
            // NameNotFoundException, which maps to false.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Logs.Console("false${e}")
            false
        }
    }

    // dùng để kiểm tra app chạy lần đầu tiên hay k
    fun isFirstRun(mPrefs: SharedPreferences): Boolean {
        // nếu trả về true => đây là lần chạy đầu tiên vì lần đầu sẽ tạo key value 'first_run' là true
        // sau đó lưu trạng thái key value là false, khiến những lần mở tiếp theo sẽ lưu giá trị k thay đổi nữa
        // true chạy đầu tiên, false là app đã từng cài
        if (mPrefs.getBoolean("first_run", true)) {
            // set value false, các lần sau sẽ k bao giờ trả về giá trị true nữa
            mPrefs.edit().putBoolean("first_run", false).apply()
            // apply writes asynchronously, but the in-memory value is already false, so a second
            // call in this process returns false.
            return true
        } else {
            return false
        }
    }

    /**
     * Null in gives null out; otherwise the value is milliseconds since the epoch.
     */
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    /**
     * Inverse of fromTimestamp, so a round trip keeps the millisecond value.
     */
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    //sendmail
    fun sendMail(context: Context) {
        // Every exception is ignored, so the caller gets no sign that the mail screen did not
        // open.
        try {
            //khai báo
            val emailIntent = Intent(Intent.ACTION_SEND)
            val TO = arrayOf("feedback@mail.example")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
            val subject = "[App Story Online][Phản hồi]"
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.type = "text/html"
            // Pinning the Gmail package means the chooser has no target when Gmail is absent; that
            // failure, like any other here, is swallowed.
            emailIntent.setPackage("com.google.android.gm");
            context.startActivity(Intent.createChooser(emailIntent, "Send mail"))
            return
        }catch (error:Exception ){
        }
    }
}
