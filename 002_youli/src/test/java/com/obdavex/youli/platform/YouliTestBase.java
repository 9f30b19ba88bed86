/*
 * Gives Robolectric tests a shared PassServer and a log of what the login listener hears. Before
 * each test it registers a listener that records "success <account>", "cancel" or "failure" into
 * heard. It then waits until the application's toolbar config has arrived. After each test it
 * resets the FYConfig singleton, the login count and the user data, so state held in static
 * singletons does not carry from one test to the next.
 */
package com.obdavex.youli.platform;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.control.FYListenerHolder;
import com.obdavex.youli.platform.control.FYToolBarConfigHolder;
import com.obdavex.youli.platform.model.FYUserData;
import com.obdavex.youli.platform.model.FYUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.util.ReflectionHelpers;

import stubs.PassServer;

/** Starts the sign-in server stand-in on the manifest's port and records what the game hears. */
public abstract class YouliTestBase {
    /**
     * Static, and never stopped here, so one server on port 8787 serves every test class in the
     * JVM.
     */
    protected static PassServer server;
    /**
     * One list per test instance. Entries accumulate in call order, which is how the tests check
     * sequences such as cancel followed by success.
     */
    protected final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The null check keeps a second test class from binding port 8787 again.
        if (server == null) {
            server = new PassServer(8787);
        }
    }

    @Before
    public void listenAndAwaitConfig() {
        FYListenerHolder.getInstence().setListener(new FYListenerHolder.FYLoginListener() {
            public void loginSuccess(FYUserInfo userInfo) {
                heard.add("success " + userInfo.getAccount());
            }

            public void loginCancel() {
                heard.add("cancel");
            }

            public void loginFailure() {
                heard.add("failure");
            }
        });
        // 3 is the loginRealnameCount the server supplies. Waiting for it means the application's
        // config request has answered before any test runs.
        await(() -> FYToolBarConfigHolder.getInstance().getLoginRealnameCount() == 3);
    }

    @After
    public void forgetProcessState() {
        // Clearing the static instance makes the next FYConfig.getInstance build a fresh config.
        ReflectionHelpers.setStaticField(FYConfig.class, "instance", null);
        // Setting the count back to 0 keeps the next test's wait for 3 from passing on the value
        // left by this test.
        ReflectionHelpers.setField(FYToolBarConfigHolder.getInstance(), "loginRealnameCount", 0);
        FYUserData.clear();
    }

    /** Runs the main looper until the requests in flight have answered. */
    protected static void await(BooleanSupplier done) {
        // Allows at most 200 rounds of 25 ms, about 5 seconds. Each round runs the main looper's
        // posted work, then sleeps so the server threads can answer.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition that became true on the last round
        // still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer");
        }
    }

    /**
     * Fills the user with a fixed uuid, username and token. The server accepts the token
     * "tk-7d41c0", as FYBaseReqTest's good reply shows. The argument is the announcement flag: "1"
     * shows the agree row, "0" hides it.
     */
    protected static void setUser(String announcement) {
        FYUserData user = FYUserData.getInstence();
        user.setUuid("u-1001");
        user.setUsername("player01");
        user.setToken("tk-7d41c0");
        user.setAnnouncement(announcement);
    }
}
