/*
 * Shows the about dialog over the given activity without a title bar; the user closes it through
 * btnCancel or by touching outside the window.
 */
package com.sytatra.catholicwallpaper.commons.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.LinearLayout
import com.sytatra.catholicwallpaper.R

class DialogAbout {
    companion object {
        fun showDialog(activity: Activity?) {
            // A null activity throws here, before anything is shown.
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_layout_dialog_about)
            val cancel: LinearLayout = dialog.findViewById(R.id.btnCancel)
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }
}
