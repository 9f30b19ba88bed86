/*
 * Writes seven fields of an FYUserData to one of two private preference files under the same keys,
 * in the background through apply. clearUser empties only the current-user file, so the fast-login
 * copy remains. isvisitor, isRealName, logincount and announcement are not stored.
 */
package com.obdavex.youli.platform.help;

import android.content.Context;

import com.obdavex.youli.platform.model.FYUserData;

/** Keeps the current user and the fast-login user in preferences. */
public class FYUserDataStorage {
    public static final String USER = "fyuser";
    public static final String FAST_LOGIN_USER = "fyfastloginuser";

    /**
     * A null field removes its key rather than storing a value, so a later read of that key gets
     * its default.
     */
    private static void save(Context context, String name, FYUserData user) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
                .putString("uuid", user.getUuid())
                .putString("account", user.getAccount())
                .putString("username", user.getUsername())
                .putString("nickname", user.getNickname())
                .putString("token", user.getToken())
                .putString("sessionid", user.getSessionid())
                .putString("time", user.getTime())
                .apply();
    }

    public static void saveUser(Context context, FYUserData user) {
        save(context, USER, user);
    }

    public static void saveFastLoginUser(Context context, FYUserData user) {
        save(context, FAST_LOGIN_USER, user);
    }

    public static void clearUser(Context context) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
