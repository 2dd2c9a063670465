package com.sollevik.hljzydxbyy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/** The id of this device that the home screen registers with the server. */
public class DeviceUtil {
    private final Context context;

    private DeviceUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceUtil getInstance(Context context) {
        return new DeviceUtil(context);
    }

    /**
     * The phone's device id; where the system refuses it or has none, the ANDROID_ID, else an id
     * made once and kept in the preferences. Never null.
     */
    public String getphone() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
            // Newer systems refuse the device id to ordinary apps.
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).apply();
            }
        }
        return id;
    }
}
