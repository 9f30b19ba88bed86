/*
 * Shows the user center's message count and bonus on two lines, for example "消息：2\n奖励：20".
 */
package com.obdavex.youli.platform.page;

import android.app.Activity;

import com.obdavex.youli.platform.help.FYUserCenterInfo;

/** The user's messages and bonus. */
public class FYUserCenterMessage extends FYUserBaseCenter {
    public FYUserCenterMessage(Activity activity) {
    }

    @Override
    protected String infoText(FYUserCenterInfo info) {
        return "消息：" + info.getMsg() + "\n奖励：" + info.getBonus();
    }
}
