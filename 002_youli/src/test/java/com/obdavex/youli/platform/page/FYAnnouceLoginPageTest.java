/*
 * Exercises the announcement activity: the signed URL it loads, the progress bar driven by page
 * start and finish, the agree tick row, and both close controls. The flag given to setUser is the
 * user's announcement value. Closing with the tick set finishes the activity and posts
 * announcement/remind, after which the user's flag becomes "0". Closing with the tick cleared
 * posts nothing.
 */
package com.obdavex.youli.platform.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.obdavex.youli.platform.YouliTestBase;
import com.obdavex.youli.platform.activity.FYAnnouceActivity;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.model.FYUserData;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FYAnnouceLoginPageTest extends YouliTestBase {
    private Activity activity;

    /**
     * Looks views up in the activity by resource name, through the same lookup the production code
     * uses.
     */
    private View view(String name) {
        return activity.findViewById(FYReSourceUtil.getId(activity, name));
    }

    private void open(String announcement) {
        setUser(announcement);
        activity = Robolectric.setupActivity(FYAnnouceActivity.class);
    }

    @Test
    public void showsTheSignedPageAndRemindsWhenTickedOnClose() throws Exception {
        open("1");
        WebView web = (WebView) view("loadwebview");
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:8787/announcement?app_id=10001&"));
        // Fetches the loaded URL from the server directly, to check that the signed request
        // returns the announcement page.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("公告"));

        View progress = view("fyannoucementmainLayout_progress_bar");
        // Calls the installed WebViewClient's callbacks by hand, so the progress bar changes only
        // through the listener the activity set.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());

        // The agree row starts visible but the tick inside it starts hidden. Clicking the label
        // shows the tick.
        assertEquals(View.VISIBLE, view("fyRebtnYesView").getVisibility());
        assertEquals(View.GONE, view("fyRebtnYes").getVisibility());
        view("fyLabCheckAndAgree").performClick();
        assertEquals(View.VISIBLE, view("fyRebtnYes").getVisibility());
        view("fyannoucementclose").performClick();
        assertTrue(activity.isFinishing());
        // The remind request answers asynchronously. Success is visible as the stored announcement
        // flag changing from "1" to "0".
        await(() -> "0".equals(FYUserData.getInstence().getAnnouncement()));
        assertTrue(server.received.contains("announcement/remind"));
    }

    @Test
    public void theTickTogglesAndCloseUntickedPostsNothing() {
        open("1");
        // Clears the server's log so the final assertion sees only requests caused by this test's
        // clicks.
        server.received.clear();
        view("fyRebtnYesView").performClick();
        // A row click sets the tick and a click on the tick clears it, so the tick ends up hidden.
        view("fyRebtnYes").performClick();
        assertEquals(View.GONE, view("fyRebtnYes").getVisibility());
        // The close layout closes the activity just as the close button does.
        view("fyannoucementcloselayout").performClick();
        assertTrue(activity.isFinishing());
        assertFalse(server.received.contains("announcement/remind"));
    }

    @Test
    public void flagZeroHidesTheAgreeRow() {
        // With flag "0" both the tick row and its label are hidden.
        open("0");
        assertEquals(View.GONE, view("fyRebtnYesView").getVisibility());
        assertEquals(View.GONE, view("fyLabCheckAndAgree").getVisibility());
    }
}
