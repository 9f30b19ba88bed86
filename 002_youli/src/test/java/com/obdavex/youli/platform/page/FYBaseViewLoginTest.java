/*
 * Each test treats the fragment the announcement activity shows in fragmentlayout as the login
 * page. It passes that page a reply map through loginSuceess or loginFailure. It then checks what
 * the listener heard, whether the activity finished, the latest toast, the stored preferences and
 * which fragment is shown. Visitor outcomes depend on the toolbar fields forcedRealname and
 * vistorRealname, which one test lowers to 0 by reflection.
 */
package com.obdavex.youli.platform.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.obdavex.youli.platform.YouliTestBase;
import com.obdavex.youli.platform.activity.FYAnnouceActivity;
import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.control.FYToolBarConfigHolder;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.model.FYUserData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Login replies on a login page in its host activity, with the server's config (count 3, forced). */
@RunWith(RobolectricTestRunner.class)
public class FYBaseViewLoginTest extends YouliTestBase {
    private Activity activity;

    /**
     * Starts a new activity on every call. heard keeps growing across calls within one test.
     */
    private FYBaseView loginPage() {
        setUser("0");
        activity = Robolectric.setupActivity(FYAnnouceActivity.class);
        return (FYBaseView) page();
    }

    /**
     * Idles the looper first, so any fragment replacement already posted is visible.
     */
    private Fragment page() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(FYReSourceUtil.getId(activity, "fragmentlayout"));
    }

    private static Map<String, String> reply(String account, String isvisitor, String realname, String logincount) {
        Map<String, String> reply = new HashMap<>();
        reply.put("account", account);
        reply.put("uuid", "u-1001");
        reply.put("nickname", "Tom");
        reply.put("token", "tk-7d41c0");
        reply.put("sessionid", "s-1");
        reply.put("isvisitor", isvisitor);
        reply.put("realname", realname);
        reply.put("logincount", logincount);
        reply.put("announcement", "1");
        return reply;
    }

    @Test
    public void aLoginUnderTheCountIsSavedGreetedAndReported() {
        // Count "3" is not above the configured 3, so a user who is not real-named is still
        // admitted. The greeting toast uses the nickname. The token is saved in both the "fyuser"
        // and "fyfastloginuser" preference files.
        loginPage().loginSuceess(reply("player01", "0", "0", "3"));
        assertEquals(Arrays.asList("success player01"), heard);
        assertTrue(activity.isFinishing());
        assertEquals("欢迎回来，Tom", ShadowToast.getTextOfLatestToast());
        for (String stored : new String[] {"fyuser", "fyfastloginuser"}) {
            assertEquals("tk-7d41c0", activity.getSharedPreferences(stored, Context.MODE_PRIVATE).getString("token", null));
        }
    }

    @Test
    public void thirdPartyAccountsShowTheNickname() {
        // With account "qq12345" the listener hears the nickname "Tom", and FYUserData's account
        // is replaced by it too.
        loginPage().loginSuceess(reply("qq12345", "0", "1", "5"));
        assertEquals(Arrays.asList("success Tom"), heard);
        assertEquals("Tom", FYUserData.getInstence().getAccount());
    }

    @Test
    public void forcedRealNameHoldsTheLoginUntilTheFormCompletes() {
        // Count 5 is above 3, realname is "0" and names are forced. The login is reported only as
        // "cancel", the activity stays open, and the real-name form replaces the page.
        loginPage().loginSuceess(reply("player01", "0", "0", "5"));
        assertEquals(Arrays.asList("cancel"), heard);
        assertFalse(activity.isFinishing());
        Fragment form = page();
        assertTrue(form instanceof FYRealNameView);

        // Submitting with both fields empty shows the toast and sends nothing.
        form.getView().findViewById(FYReSourceUtil.getId(activity, "fyrealname_submit")).performClick();
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getView().findViewById(FYReSourceUtil.getId(activity, "fyrealname_name"))).setText("李四");
        ((EditText) form.getView().findViewById(FYReSourceUtil.getId(activity, "fyrealname_identity"))).setText("110101199202022345");
        form.getView().findViewById(FYReSourceUtil.getId(activity, "fyrealname_submit")).performClick();
        // The real-name request goes to the server, and its success finishes the activity.
        await(activity::isFinishing);
        // The held login is reported only after the form succeeds, so "success" follows the
        // earlier "cancel".
        assertEquals(Arrays.asList("cancel", "success player01"), heard);
        // The form's success also persists the real-name state in FYConfig.
        assertTrue(FYConfig.getInstance(activity).getIsRealName());
    }

    @Test
    public void visitorsAndUnforcedRealNameLetTheUserIn() {
        // A visitor with count 5 gets the form while both forcedRealname and vistorRealname keep
        // their server values.
        loginPage().loginSuceess(reply("guest1", "1", "0", "5"));
        assertEquals(Arrays.asList("cancel"), heard);
        assertTrue(page() instanceof FYRealNameView);

        // With forcedRealname at 0 the visitor is reported as a success, but the form is still
        // shown.
        ReflectionHelpers.setField(FYToolBarConfigHolder.getInstance(), "forcedRealname", 0);
        loginPage().loginSuceess(reply("guest1", "1", "0", "5"));
        assertEquals(Arrays.asList("cancel", "success guest1"), heard);
        assertTrue(page() instanceof FYRealNameView);

        // With vistorRealname also at 0 the visitor gets no form and the activity finishes.
        ReflectionHelpers.setField(FYToolBarConfigHolder.getInstance(), "vistorRealname", 0);
        loginPage().loginSuceess(reply("guest1", "1", "0", "5"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailureShowsItsDescAndIsReported() {
        Map<String, String> failure = new HashMap<>();
        failure.put("desc", "密码错误");
        // The failure's desc is shown as a toast and the listener hears "failure".
        loginPage().loginFailure(failure);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("failure"), heard);
    }
}
