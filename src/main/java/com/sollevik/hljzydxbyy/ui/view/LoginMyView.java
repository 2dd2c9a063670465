package com.sollevik.hljzydxbyy.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sollevik.hljzydxbyy.R;

/**
 * The dialog that asks a logged-out user to log in. CustomView is the view of the last dialog
 * built, holding its login, later and close buttons.
 */
public class LoginMyView {
    public static View CustomView;

    public static AlertDialog.Builder myBuilder(Context context) {
        CustomView = LayoutInflater.from(context).inflate(R.layout.login_dialog, null);
        return new AlertDialog.Builder(context).setView(CustomView);
    }
}
