/*
 * A lazily created singleton bound to the application context. The manifest meta-data bundle is
 * read once in the constructor and serves every lookup after that. The device id is read anew on
 * each call, and the two flags are kept in the private "fyconfig" preferences with false as their
 * default.
 */
package com.obdavex.youli.platform.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * The SDK's settings: app id, channel id, app key and the sign-in server's address from the
 * manifest's meta-data, the device id, and the real-name and login states kept in preferences.
 */
public class FYConfig {
    private static FYConfig instance;
    private final Context context;
    private final Bundle meta;
    private final SharedPreferences preferences;

    private FYConfig(Context context) {
        this.context = context;
        Bundle data = null;
        try {
            data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed lookup or an app without meta-data leaves an empty bundle, so every getter
        // returns its fallback instead of failing.
        meta = data == null ? new Bundle() : data;
        preferences = context.getSharedPreferences("fyconfig", Context.MODE_PRIVATE);
    }

    public static synchronized FYConfig getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the singleton does not hold on to the activity
            // that first asked for it.
            instance = new FYConfig(context.getApplicationContext());
        }
        return instance;
    }

    private String meta(String name, String fallback) {
        Object value = meta.get(name);
        // Manifest values that look numeric come back as numbers, so String.valueOf turns an
        // Integer 12345 into "12345".
        return value == null ? fallback : String.valueOf(value);
    }

    public String getAppId() {
        return meta("FY_APPID", "");
    }

    public String getChannelId() {
        return meta("FY_CHANNELID", "");
    }

    public String getAppKey() {
        return meta("FY_APPKEY", "");
    }

    /** The sign-in server's address, ending with '/'. */
    public String getServerUrl() {
        return meta("FY_SERVER", "https://pass.example/");
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setIsRealName(boolean isRealName) {
        // apply writes to disk in the background, yet getIsRealName sees the new value at once.
        preferences.edit().putBoolean("isRealName", isRealName).apply();
    }

    public boolean getIsRealName() {
        return preferences.getBoolean("isRealName", false);
    }

    public void setUserLoginout(boolean userLoginout) {
        preferences.edit().putBoolean("userLoginout", userLoginout).apply();
    }

    public boolean getUserLoginout() {
        return preferences.getBoolean("userLoginout", false);
    }
}
