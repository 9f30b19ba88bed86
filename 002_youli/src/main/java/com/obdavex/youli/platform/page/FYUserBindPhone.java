package com.obdavex.youli.platform.page;

import com.obdavex.youli.platform.help.FYUserCenterInfo;

/** Binding a phone: the account has none yet. */
public class FYUserBindPhone extends FYUserBaseCenter {
    @Override
    protected String infoText(FYUserCenterInfo info) {
        return "未绑定手机";
    }
}
