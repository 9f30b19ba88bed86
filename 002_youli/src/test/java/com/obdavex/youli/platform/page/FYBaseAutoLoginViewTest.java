/*
 * Feeds login replies straight to FYBaseAutoLoginView.loginSuceess after placing the page in the
 * announcement activity's fragment layout. Each reply varies the login count and the realname flag
 * against the server config (count 3, names forced). A real-named user with announcement "1" is
 * reported and sent to the announcement activity. A count equal to 3 still lets a user who is not
 * real-named in. A count above 3 with a newly built config cancels the login and opens the
 * real-name form.
 */
package com.obdavex.youli.platform.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obdavex.youli.platform.YouliTestBase;
import com.obdavex.youli.platform.activity.FYAnnouceActivity;
import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.help.FYReSourceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FYBaseAutoLoginViewTest extends YouliTestBase {
    private Activity activity;

    private FYBaseAutoLoginView autoLogin() {
        setUser("0");
        activity = Robolectric.setupActivity(FYAnnouceActivity.class);
        FYBaseAutoLoginView page = new FYBaseAutoLoginView();
        activity.getFragmentManager().beginTransaction()
                .replace(FYReSourceUtil.getId(activity, "fragmentlayout"), page).commit();
        // Fragment commits are posted, so the looper is idled to attach the page before a reply is
        // passed to it.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Every reply carries announcement "1"; only logincount and realname change between tests.
     */
    private static Map<String, String> reply(String logincount, String realname) {
        Map<String, String> reply = new HashMap<>();
        reply.put("account", "player01");
        reply.put("uuid", "u-1001");
        reply.put("nickname", "Tom");
        reply.put("token", "tk-7d41c0");
        reply.put("isvisitor", "0");
        reply.put("realname", realname);
        reply.put("logincount", logincount);
        reply.put("announcement", "1");
        return reply;
    }

    @Test
    public void anAutoLoginWithTheAnnouncementFlagOpensTheAnnouncement() {
        // Count 5 is above the configured 3, but realname "1" lets the user through. The
        // announcement flag then starts FYAnnouceActivity again and finishes the current one.
        autoLogin().loginSuceess(reply("5", "1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FYAnnouceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("success player01"), heard);
    }

    @Test
    public void aCountEqualToTheConfigLetsTheUserIn() {
        // Count "3" equals the configured count, so the user is admitted without the form even
        // though realname is "0".
        autoLogin().loginSuceess(reply("3", "0"));
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("success player01"), heard);
    }

    @Test
    public void forcedRealNameOnAFreshConfigCancelsAndShowsTheForm() {
        FYBaseAutoLoginView page = autoLogin();
        // Drops the FYConfig singleton so that loginSuceess reads a newly built config rather than
        // the one created when the activity started.
        ReflectionHelpers.setStaticField(FYConfig.class, "instance", null);
        page.loginSuceess(reply("5", "0"));
        assertEquals(Arrays.asList("cancel"), heard);
        // The listener hears "cancel" at once, but the form's fragment transaction runs only once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(FYReSourceUtil.getId(activity, "fragmentlayout"))
                instanceof FYRealNameView);
    }
}
