package com.sollevik.hljzydxbyy.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.bean.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The application: persisted properties, the login info and the network state. Properties live in
 * the preferences of the running application, so a reference kept in a static stays usable.
 */
public class MyApplication extends Application {
    private static MyApplication context;
    /** A local image file that QQ shares attach. */
    public static String ImagePath;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ToastUtils.init(this);
        ImagePath = shareImage();
    }

    /** The launcher icon as a file, copied once, for the shares that attach an image. */
    private String shareImage() {
        File image = new File(getFilesDir(), "share_image.png");
        if (!image.isFile()) {
            try (InputStream in = getResources().openRawResource(R.mipmap.ic_launcher);
                 OutputStream out = new FileOutputStream(image)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return image.getAbsolutePath();
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The start-up update check; on until the settings switch turns it off. */
    public boolean isCheckUp() {
        return !"false".equals(getProperty("checkup"));
    }

    public String getProperty(String key) {
        return preferences().getString(key, null);
    }

    public void setProperty(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** The logged-in user; uid "0" when nobody is logged in. */
    public User getLoginInfo() {
        SharedPreferences p = preferences();
        User user = new User();
        user.setUid(p.getString("user.uid", "0"));
        user.setUname(p.getString("user.uname", ""));
        user.setUtelphone(p.getString("user.utelphone", ""));
        user.setUpwd(p.getString("user.upwd", ""));
        user.setUface(p.getString("user.uface", ""));
        return user;
    }

    public void saveLoginInfo(User user) {
        preferences().edit()
                .putString("user.uid", user.getUid() == null ? "0" : user.getUid())
                .putString("user.uname", user.getUname())
                .putString("user.utelphone", user.getUtelphone())
                .putString("user.upwd", user.getUpwd())
                .putString("user.uface", user.getUface())
                .apply();
    }
}
