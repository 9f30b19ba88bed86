/*
 * Inflates its layout and finds its container by resource name through FYReSourceUtil, then adds a
 * new FYAnnouceLoginPage fragment.
 */
package com.obdavex.youli.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.page.FYAnnouceLoginPage;

/** Hosts the announcement page in the container fragmentlayout. */
public class FYAnnouceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FYReSourceUtil.getLayoutId(this, "fyfragmentactivity"));
        // On recreation the fragment manager restores the page itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(FYReSourceUtil.getId(this, "fragmentlayout"), new FYAnnouceLoginPage()).commit();
        }
    }
}
