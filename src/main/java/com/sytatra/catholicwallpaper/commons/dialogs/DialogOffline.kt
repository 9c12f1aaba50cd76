/*
 * Shows a title-less offline notice with a dismiss button and a button that opens the system
 * Settings screen through Settings.ACTION_SETTINGS.
 */
package com.sytatra.catholicwallpaper.commons.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.Window
import android.widget.LinearLayout
import com.sytatra.catholicwallpaper.R

class DialogOffline {
    companion object {
        fun showDialogNetwork(activity: Activity?) {
            val dialog = Dialog(activity!!)
            // The transparent window background lets only the layout's own drawn shape show, with
            // no default dialog frame behind it.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_dialog_offline)
            val cancel: LinearLayout = dialog.findViewById(R.id.btnCancel)
            val btnOpenSettings: LinearLayout = dialog.findViewById(R.id.btnOpenSettings)
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            btnOpenSettings.setOnClickListener {
                val intent = Intent(Settings.ACTION_SETTINGS)
                // This click does not dismiss the dialog, so it is still open behind the Settings
                // screen when the user comes back.
                activity.startActivity(intent)
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }
}
