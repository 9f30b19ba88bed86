/*
 * Resolves a resource of the given type by name in the application's own package through
 * Resources.getIdentifier. An unknown name or a wrong type returns 0, which is never a valid
 * resource id, so a misspelt name shows up only when the id is used.
 */
package com.obdavex.youli.platform.help;

import android.content.Context;

/** Resource ids by name, so the SDK's pages need no generated R. */
public class FYReSourceUtil {
    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getAnimId(Context context, String name) {
        return get(context, name, "anim");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }
}
