// Stand-in written for this project for the ToastUtils library: plain short toasts.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static void show(CharSequence text) {
        if (app == null) throw new IllegalStateException("ToastUtils.init was not called");
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }
}
