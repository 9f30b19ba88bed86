package com.obdavex.youli.platform.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obdavex.youli.platform.YouliTestBase;
import com.obdavex.youli.platform.activity.FYAnnouceActivity;
import com.obdavex.youli.platform.help.FYReSourceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FYBaseAutoLoginViewTest extends YouliTestBase {
    private Activity activity;

    private FYBaseAutoLoginView autoLogin() {
        setUser("0");
        activity = Robolectric.setupActivity(FYAnnouceActivity.class);
        FYBaseAutoLoginView page = new FYBaseAutoLoginView();
        activity.getFragmentManager().beginTransaction()
                .replace(FYReSourceUtil.getId(activity, "fragmentlayout"), page).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static Map<String, String> reply(String logincount) {
        Map<String, String> reply = new HashMap<>();
        reply.put("account", "player01");
        reply.put("uuid", "u-1001");
        reply.put("nickname", "Tom");
        reply.put("token", "tk-7d41c0");
        reply.put("isvisitor", "0");
        reply.put("realname", "1");
        reply.put("logincount", logincount);
        reply.put("announcement", "1");
        return reply;
    }

    @Test
    public void anAutoLoginWithTheAnnouncementFlagOpensTheAnnouncement() {
        autoLogin().loginSuceess(reply("5"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FYAnnouceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("success player01"), heard);
    }

    @Test
    public void aCountEqualToTheConfigTakesNoBranch() {
        autoLogin().loginSuceess(reply("3"));
        assertEquals(Arrays.asList(), heard);
        autoLogin().loginSuceess(reply("2"));
        assertEquals(Arrays.asList("success player01"), heard);
    }
}
