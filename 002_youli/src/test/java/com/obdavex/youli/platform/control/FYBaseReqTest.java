/*
 * Drives FYBaseReq against the PassServer through GetUser, a subclass that records which callback
 * ran. Each send fires one request with a chosen action and token, then waits until outcome holds
 * a key: "success" maps to the reply's data and "failure" to its desc. The cases are a good token,
 * a refused token, an action the server does not answer properly, and the config the application
 * loads at startup.
 */
package com.obdavex.youli.platform.control;

import static org.junit.Assert.assertEquals;

import com.obdavex.youli.platform.YouliTestBase;
import com.obdavex.youli.platform.application.FYAppliction;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FYBaseReqTest extends YouliTestBase {
    /**
     * Filled by GetUser's callbacks. send waits until it is no longer empty, so exactly one
     * callback is expected per request.
     */
    private final Map<String, Object> outcome = new HashMap<>();

    private class GetUser extends FYBaseReq {
        private final String action;
        private final String token;

        GetUser(String action, String token) {
            super(RuntimeEnvironment.getApplication());
            this.action = action;
            this.token = token;
        }

        @Override
        protected String getAction() {
            return action;
        }

        @Override
        protected String getParameterStr() {
            // The token is appended without encoding, which works here because the test tokens are
            // plain ASCII.
            return super.getParameterStr() + "&token=" + token;
        }

        @Override
        protected void success(Map result) {
            outcome.put("success", result.get("data"));
        }

        @Override
        protected void failure(Map result) {
            outcome.put("failure", result.get("desc"));
        }
    }

    private Map<String, Object> send(String action, String token) {
        // Fills FYUserData, but the request sends the token passed to send, not the stored one.
        // That is how "stolen" can be tried.
        setUser("0");
        new GetUser(action, token).execute();
        await(() -> !outcome.isEmpty());
        return outcome;
    }

    @Test
    public void theApplicationFillsTheToolbarConfigFromTheServer() {
        assertEquals(FYAppliction.getInstance(), RuntimeEnvironment.getApplication());
        // forcedRealname 1 and weiboEnable 0 are the values the server supplies at startup. The
        // user center test relies on the Weibo value when it disables the other third-party
        // logins.
        assertEquals(1, FYToolBarConfigHolder.getInstance().getForcedRealname());
        assertEquals(0, FYToolBarConfigHolder.getInstance().getWeiboEnable());
    }

    @Test
    public void aGoodReplyGoesToSuccess() {
        Map data = (Map) send("user/get_user", "tk-7d41c0").get("success");
        assertEquals("13812345678", data.get("phone"));
    }

    @Test
    public void aRefusedReplyGoesToFailure() {
        assertEquals("token invalid", send("user/get_user", "stolen").get("failure"));
    }

    @Test
    public void noReplyGoesToFailureAsANetworkError() {
        // An action the server does not know reaches failure with the fixed network-error text
        // rather than a desc from the server.
        assertEquals("网络异常，请重试", send("no/such/action", "tk-7d41c0").get("failure"));
    }
}
