/*
 * Shows a title-less message dialog over a transparent window, with the given text in tv_content.
 * Both the success and the failure outcome of setting a wallpaper come through it, and only the
 * text differs between them.
 */
package com.sytatra.catholicwallpaper.commons.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.sytatra.catholicwallpaper.R

class DialogSuccess {
    companion object {
        fun showDialog(activity: Activity, content: String) {
            val dialog = Dialog(activity)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_dialog_success)
            val cancel: LinearLayout = dialog.findViewById(R.id.btnCancel)
            val txtContent: TextView = dialog.findViewById(R.id.tv_content)
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            // The text is shown exactly as passed in, with no formatting applied.
            txtContent.text = content
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }
}
