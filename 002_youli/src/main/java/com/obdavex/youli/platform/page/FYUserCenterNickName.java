/*
 * Shows the nickname after a fixed label, for example "昵称：Tom".
 */
package com.obdavex.youli.platform.page;

import com.obdavex.youli.platform.help.FYUserCenterInfo;

/** The user's nickname. */
public class FYUserCenterNickName extends FYUserBaseCenter {
    @Override
    protected String infoText(FYUserCenterInfo info) {
        return "昵称：" + info.getNickname();
    }
}
