/*
 * Opens FYUserCenterActivity for the user set up by the base class and checks the center page
 * shown in userfragmentlayout. The tests cover the rows filled from the user request, the error
 * view on a refused token, each row's sub-page and back control, the dialogs for a missing phone
 * or missing third-party logins, the announcement dialog and logout. The helpers wait for the rows
 * before each click and settle the looper for a second after it. Dialogs are looked up under the
 * empty tag.
 */
package com.obdavex.youli.platform.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdavex.youli.platform.YouliTestBase;
import com.obdavex.youli.platform.activity.FYUserCenterActivity;
import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.control.FYToolBarConfigHolder;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.help.FYUserCenterInfo;
import com.obdavex.youli.platform.model.FYUserData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FYUserCenterTest extends YouliTestBase {
    private Activity activity;

    private int id(String name) {
        return FYReSourceUtil.getId(activity, name);
    }

    /**
     * Whatever fragment currently fills the center's layout: the center itself, or a sub-page
     * after a row click.
     */
    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(id("userfragmentlayout"));
    }

    private View centerView(String name) {
        return shown().getView().findViewById(id(name));
    }

    private void settle() {
        // Advances the looper clock by a second, so delayed posts run as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the center of the logged-in user and waits until its rows are filled. */
    private void open() {
        // Announcement flag "1". The token is the one the server accepts, so the user request
        // succeeds.
        setUser("1");
        activity = Robolectric.setupActivity(FYUserCenterActivity.class);
        awaitRows();
    }

    /**
     * The rows count as filled once the center is shown with a view and its network error view is
     * hidden.
     */
    private void awaitRows() {
        await(() -> shown() instanceof FYUserCenter && shown().getView() != null
                && centerView("neterrorview").getVisibility() == View.GONE);
    }

    /**
     * Clicks a row and checks the sub-page class and its text. It then clicks back and expects the
     * center again, which leaves the page ready for the next call.
     */
    private void opens(String row, Class<?> page, String text) {
        awaitRows();
        centerView(row).performClick();
        settle();
        assertEquals(page, shown().getClass());
        assertEquals(text, ((TextView) centerView("fyuserinfotext")).getText().toString());
        centerView("fyuserinfoback").performClick();
        settle();
        assertEquals(FYUserCenter.class, shown().getClass());
    }

    private DialogFragment dialog() {
        settle();
        // Dialogs in this activity are shown under the empty tag, and the lookup returns null once
        // one has been dismissed.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
    }

    @Test
    public void theUserRequestFillsTheMaskedRows() {
        open();
        FYUserCenterInfo info = FYUserCenterInfo.getInstance();
        // The masked phone keeps the first four and last four digits: "13812345678" becomes
        // "1381***5678". The full number stays available from getPhonestring.
        assertEquals("1381***5678", info.getPhone());
        assertEquals("13812345678", info.getPhonestring());
        // The masked name keeps only its first character followed by "***".
        assertEquals(info.getNameString().charAt(0) + "***", info.getName());
        assertEquals("1***", info.getIdnity());
        assertEquals(View.VISIBLE, centerView("usercenterlayout").getVisibility());
        assertEquals("1381***5678", ((TextView) centerView("bindphoneText")).getText().toString());
        // With a phone bound, the phone row offers to change it.
        assertEquals("更换手机", ((TextView) centerView("bindphonetextString")).getText().toString());
        assertEquals("Tom", ((TextView) centerView("userinputText")).getText().toString());
        assertEquals("已认证", ((TextView) centerView("realnameText")).getText().toString());
        // The message row shows 20, the same value the message page lists as the bonus.
        assertEquals("20", ((TextView) centerView("msginputText")).getText().toString());
    }

    @Test
    public void aRefusedTokenLeavesTheErrorViewAndToasts() {
        setUser("1");
        // The server refuses "tk-expired", so the user request fails.
        FYUserData.getInstence().setToken("tk-expired");
        activity = Robolectric.setupActivity(FYUserCenterActivity.class);
        // This toast uses an ASCII comma and differs from the network-error text that
        // FYBaseReqTest expects.
        await(() -> "网络异常,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, centerView("neterrorview").getVisibility());
        assertEquals(View.GONE, centerView("usercenterlayout").getVisibility());
    }

    @Test
    public void eachRowOpensItsPageAndBackReturns() {
        open();
        // Each call returns to the center, so the rows are clicked one after another on the same
        // activity.
        opens("account_personal_usercenter_layout", FYUserCenterNickName.class, "昵称：Tom");
        opens("account_msg_usercenter_layout", FYUserCenterMessage.class, "消息：2\n奖励：20");
        opens("account_bindphone_usercenter_layout", FYUserUpdatePhone.class, "已绑定手机：1381***5678");
        opens("account_bindthirdlogin_usercenter_layout", FYUserBindThridLogin.class, "QQ：1\n微博：0\n微信：0");
        FYUserCenterInfo info = FYUserCenterInfo.getInstance();
        // The masked name comes from the server reply, so the expected text is read from the info
        // instead of being fixed.
        opens("account_realname_usercenter_layout", FYUserRealName.class,
                "姓名：" + info.getName() + "\n身份证：1***");
        opens("account_mdpwd_usercenter_layout", FYModiyPwd.class, "修改密码，验证手机：1381***5678");
    }

    @Test
    public void noPhoneAndNoThirdLoginShowTheirDialogs() {
        open();
        // A blank phone makes the phone row open FYUserBindPhone instead of FYUserUpdatePhone.
        FYUserCenterInfo.getInstance().setPhone("");
        opens("account_bindphone_usercenter_layout", FYUserBindPhone.class, "未绑定手机");
        awaitRows();
        // The phone is blanked again right before the click, so the password row sees no phone.
        FYUserCenterInfo.getInstance().setPhone("");
        // With no phone, the password row shows a tip dialog instead of opening FYModiyPwd. The
        // dialog's pwdok control closes it.
        centerView("account_mdpwd_usercenter_layout").performClick();
        DialogFragment tip = dialog();
        assertTrue(tip.isAdded());
        tip.getView().findViewById(id("pwdok")).performClick();
        assertNull(dialog());

        // Weibo is already 0 from the server config, so turning off QQ and WeChat leaves no
        // third-party login enabled.
        ReflectionHelpers.setField(FYToolBarConfigHolder.getInstance(), "qqEnable", 0);
        ReflectionHelpers.setField(FYToolBarConfigHolder.getInstance(), "weixinEnable", 0);
        centerView("account_bindthirdlogin_usercenter_layout").performClick();
        // With no third-party login enabled, the row shows a notice dialog and the center stays on
        // screen.
        DialogFragment notice = dialog();
        assertEquals(FYUserCenter.class, shown().getClass());
        notice.getView().findViewById(id("showthirddialogBarok")).performClick();
        assertNull(dialog());
    }

    @Test
    public void announcementRowOpensTheDialogAndTheRightButtonCloses() {
        open();
        // The announcement row opens FYAnnouceDialog, the dialog that loads the server's
        // announcement page.
        centerView("account_personal_announcement").performClick();
        assertTrue(dialog() instanceof FYAnnouceDialog);
        // The right button of the center finishes the whole activity.
        centerView("userRightBtn").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutForgetsTheUserAndFinishes() {
        open();
        // The flag is set first so the test can see logout clear it.
        FYConfig.getInstance(activity).setUserLoginout(true);
        // Logout drops the token, empties the "fyuser" preferences, clears the logout flag and
        // finishes the activity.
        centerView("account_logout").performClick();
        assertNull(FYUserData.getInstence().getToken());
        assertTrue(activity.getSharedPreferences("fyuser", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(FYConfig.getInstance(activity).getUserLoginout());
        assertTrue(activity.isFinishing());
    }
}
