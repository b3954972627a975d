/*
 * Wraps a private SharedPreferences file holding the server base URL, which has a built-in default
 * while the key is unset, and reads the device's ANDROID_ID from secure settings on each call.
 */
package com.tormera.touchongirl;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class SPUtility {

    public static final String PREFS = "SPUtility";
    public static final String SERVER_URL = "server_url";

    Context context;
    SharedPreferences sharedPrefs;

    public SPUtility(Context context) {
        this.context = context;
        sharedPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getServerUrl() {
        // Callers append paths such as "service/get_category" directly, so any stored URL must end
        // in a slash.
        return sharedPrefs.getString(SERVER_URL, "http://203.0.113.10/touch_on_girl_simulator2020/");
    }
}
