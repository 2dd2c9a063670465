package com.sollevik.hljzydxbyy.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so that leaving the app closes them all.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Closes every open screen and ends the process. */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
