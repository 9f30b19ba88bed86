package com.obdavex.youli.platform.application;

import android.app.Application;

import com.obdavex.youli.platform.control.FYToolBarConfigHolder;

/** The SDK's Application: keeps its instance and asks the server for the toolbar config. */
public class FYAppliction extends Application {
    private static FYAppliction instance;

    public static FYAppliction getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new FYToolBarConfigHolder.FYToolBarConfigReq(this).execute();
    }
}
