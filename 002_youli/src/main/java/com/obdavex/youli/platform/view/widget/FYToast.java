/*
 * Shows text in a short Toast on the given context. The tests read that text back through
 * ShadowToast.getTextOfLatestToast.
 */
package com.obdavex.youli.platform.view.widget;

import android.content.Context;
import android.widget.Toast;

public class FYToast {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
