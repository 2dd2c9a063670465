/*
 * Builds a confirmation dialog for leaving the app. Nothing changes unless the user confirms;
 * cancelling only closes the dialog.
 */
package com.sollevik.hljzydxbyy.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.app.AppManager;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.User;

/**
 * Dialogs of the personal center.
 */
public class UtanAlertDialog {

    /** Asks to confirm; confirming clears the login and leaves the app. */
    public static void showExitDialog(Activity activity, final MyApplication app) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_dialog_message)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    // An empty User is saved over the stored login so that the login is already
                    // cleared when the app exits on the next line.
                    app.saveLoginInfo(new User());
                    AppManager.getAppManager().AppExit(app);
                })
                .setNegativeButton(R.string.search_cancle, null)
                .show();
    }
}
