/*
 * An eagerly created singleton holding at most one game listener. setListener replaces the
 * previous listener, and getListener returns null until one is set, so callers must check before
 * notifying it.
 */
package com.obdavex.youli.platform.control;

import com.obdavex.youli.platform.model.FYUserInfo;

/** Holds the game's login listener. */
public class FYListenerHolder {
    private static final FYListenerHolder instence = new FYListenerHolder();
    private FYLoginListener listener;

    /** What the game hears of a login. */
    public interface FYLoginListener {
        void loginSuccess(FYUserInfo userInfo);

        void loginCancel();

        void loginFailure();
    }

    public static FYListenerHolder getInstence() {
        return instence;
    }

    public FYLoginListener getListener() {
        return listener;
    }

    public void setListener(FYLoginListener listener) {
        this.listener = listener;
    }
}
