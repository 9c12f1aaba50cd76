package com.sydafen.admob;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * Holds one static dialog; build must be called before showDialog or dismiss.
 */
public class DialogLoadInterstitialAd {
    static Dialog dialog;

    public static void build(Activity act) {
        // A dialog still showing from an earlier build is closed before it is replaced.
        if (dialog != null) dialog.dismiss();
        dialog = new Dialog(act);
    }

    public static void showDialog() {
        // requestWindowFeature must come before setContentView or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Touching outside still closes the dialog even though back-press cancel is disabled.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.custom_dialog_loadads);
        dialog.show();
    }

    public static void dismiss() {
        dialog.dismiss();
    }
}
