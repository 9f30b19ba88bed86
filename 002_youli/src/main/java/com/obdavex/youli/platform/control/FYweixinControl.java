/*
 * An eagerly created singleton whose check asks the PackageManager for the info of package
 * com.tencent.mm and counts NameNotFoundException as not installed.
 */
package com.obdavex.youli.platform.control;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether WeChat is installed. */
public class FYweixinControl {
    private static final FYweixinControl instance = new FYweixinControl();

    public static FYweixinControl getInstance() {
        return instance;
    }

    public boolean IsWXIntalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
