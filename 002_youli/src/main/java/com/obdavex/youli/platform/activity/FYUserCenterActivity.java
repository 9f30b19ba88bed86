/*
 * Inflates its layout and finds its container by resource name through FYReSourceUtil, then adds a
 * new FYUserCenter fragment.
 */
package com.obdavex.youli.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.page.FYUserCenter;

/** Hosts the user center in the container userfragmentlayout. */
public class FYUserCenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FYReSourceUtil.getLayoutId(this, "fyusercenteractivity"));
        // On recreation the fragment manager restores the page itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(FYReSourceUtil.getId(this, "userfragmentlayout"), new FYUserCenter()).commit();
        }
    }
}
