/*
 * Logs debug text under the tag FYSDK; a null message is logged as "null".
 */
package com.obdavex.youli.platform.help;

import android.util.Log;

public class FYLogUtils {
    public static void d(String msg) {
        Log.d("FYSDK", String.valueOf(msg));
    }
}
