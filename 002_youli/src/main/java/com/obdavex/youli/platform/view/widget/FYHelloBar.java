package com.obdavex.youli.platform.view.widget;

import android.app.Activity;
import android.content.Context;

/** The welcome shown after a login. */
public class FYHelloBar {
    public static void show(Activity activity, Context context, String nickname) {
        FYToast.show(context, "欢迎回来，" + nickname);
    }
}
