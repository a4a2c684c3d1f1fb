/*
 * Each instance owns one ProgressDialog, built at construction with a fixed message. show and
 * dismiss only toggle that same dialog, so one instance can be shown again after a dismiss.
 */
package com.syviza.tools.minecraft_app_2.Utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading indicator a screen shows while its ad decision is pending: a modal dialog the user
 * cannot cancel.
 */
public class AdLoader2 {
    ProgressDialog dialog;

    public AdLoader2(Context context) {
        // The dialog is built once here, so repeated show calls reuse it rather than stacking new
        // dialogs; showing needs a window, which an Activity context supplies.
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Safe to call when the dialog is not showing; it then does nothing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
