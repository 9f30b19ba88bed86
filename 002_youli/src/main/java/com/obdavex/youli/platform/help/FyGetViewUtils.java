/*
 * Forwards to findViewById; it returns null when no view there has the id.
 */
package com.obdavex.youli.platform.help;

import android.view.View;

public class FyGetViewUtils {
    public static View findViewId(View view, int id) {
        return view.findViewById(id);
    }
}
