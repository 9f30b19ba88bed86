package com.obdavex.youli.platform.main;

import com.obdavex.youli.platform.application.FYAppliction;
import com.obdavex.youli.platform.help.FYUserDataStorage;
import com.obdavex.youli.platform.model.FYUserData;

/** The SDK's entry for the game. */
public class FYPlatform {
    private static final FYPlatform instance = new FYPlatform();

    public static FYPlatform getInstance() {
        return instance;
    }

    /** Forgets the current user and its stored copy. */
    public void fyLogout() {
        FYUserData.clear();
        FYUserDataStorage.clearUser(FYAppliction.getInstance());
    }
}
