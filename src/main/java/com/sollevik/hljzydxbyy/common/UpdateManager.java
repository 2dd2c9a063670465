/*
 * Checks the server for a newer build and offers its download. checkAppUpdate sends a GetVersion
 * request through one shared client. On result code "200" it compares the answer's versionCode
 * with the installed package's versionCode. If the server's is larger and offer is set, it shows a
 * dialog whose positive button opens the download address in a viewer app. Network failures and
 * unreadable answers end silently.
 */
package com.sollevik.hljzydxbyy.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.app.constans.HttpConstants;

import org.apache.http.Header;

/** Asks the server for the newest version and offers it when it is newer than the running app. */
public class UpdateManager {
    /**
     * A single shared instance, so every caller goes through the same AsyncHttpClient.
     */
    private static final UpdateManager INSTANCE = new UpdateManager();
    private final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public static UpdateManager getUpdateManager() {
        return INSTANCE;
    }

    /**
     * When the server's versionCode is above the app's, shows a dialog (only if offer is true)
     * whose button opens the downloadUrl; when the app is current, nothing happens.
     */
    public void checkAppUpdate(final Context context, final boolean offer) {
        asyncHttpClient.get(HttpConstants.Get_Version, HttpConstants.Get_Version("1", "1"),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Missing fields, non-JSON text and a failed package lookup all throw
                        // inside this block and end in the empty catch below, so the user sees
                        // nothing.
                        try {
                            JsonObject answer = JsonParser.parseString(new String(responseBody)).getAsJsonObject();
                            if (!"200".equals(answer.get("resultcode").getAsString())) {
                                return;
                            }
                            JsonObject version = answer.getAsJsonObject("resultvalue").getAsJsonObject("version");
                            // The installed build's versionCode; e.g. installed 5 with server 6
                            // shows the dialog, while server 5 or 4 does not.
                            int current = context.getPackageManager()
                                    .getPackageInfo(context.getPackageName(), 0).versionCode;
                            if (offer && version.get("versionCode").getAsInt() > current) {
                                showDialog(context, version.get("versionName").getAsString(),
                                        version.get("downloadUrl").getAsString());
                            }
                        } catch (Exception e) {
                            // an unreadable answer offers nothing
                        }
                    }

                    // Network and HTTP errors show nothing, just as an up-to-date app does.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    }
                });
    }

    /**
     * The message string takes the version name as its format argument; the later button has no
     * listener, so it only closes the dialog.
     */
    private void showDialog(final Context context, String versionName, final String downloadUrl) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.home_update_title)
                .setMessage(context.getString(R.string.home_update_msg, versionName))
                .setPositiveButton(R.string.home_update_ok, (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
                .setNegativeButton(R.string.home_update_later, null)
                .show();
    }
}
